package app.ui.examination;

/**
 * The row listener ExaminationFragment gives its adapter; ExaminationClickListener reads the
 * fragment from it to open a paper.
 */
public class ExaminationItemHandler implements ExaminationAdapter.ItemListener {

    /** The fragment that ExaminationClickListener opens a paper from. */
    public final ExaminationFragment fragment;

    public ExaminationItemHandler(ExaminationFragment fragment) {
        this.fragment = fragment;
    }
}
