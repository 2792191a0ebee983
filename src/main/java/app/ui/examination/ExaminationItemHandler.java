package app.ui.examination;

/**
 * The row listener ExaminationFragment gives its adapter; ExaminationClickListener reads the
 * fragment from it to open a paper.
 */
public class ExaminationItemHandler implements ExaminationAdapter.ItemListener {

    /** The fragment, under the name ExaminationClickListener reads it by. */
    public final ExaminationFragment this$0;

    public ExaminationItemHandler(ExaminationFragment fragment) {
        this.this$0 = fragment;
    }
}
