/*
 * Opens CombinationActivity for a tapped paper row, passing the full title plus the subject and
 * paper parts cut from it.
 */
package app.ui.examination;

import android.content.Intent;
import android.view.View;

import com.torvarel.ctbctb.entity.Examination;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;

public class ExaminationClickListener implements View.OnClickListener {

    public final ExaminationAdapter adapter;
    public final Examination examination;

    public ExaminationClickListener(final ExaminationAdapter adapter, Examination examination) {
        this.adapter = adapter;
        this.examination = examination;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            if (examination != null) {
                String title = examination.getTitle();
                // itemListener must be an ExaminationItemHandler, whose fragment supplies the
                // context and starts the activity.
                ExaminationItemHandler handler = (ExaminationItemHandler) adapter.itemListener;
                Intent intent = new Intent(handler.fragment.context, CombinationActivity.class);
                intent.putExtra("REQUEST_TYPE", "CKTJ");
                intent.putExtra("TJ_TITLE", title);
                // Only titles with a dash open the screen. Split with limit 2 cuts at the first
                // dash, so "Algebra-Final-A" gives subject Algebra and paper title Final-A. A
                // title without a dash does nothing.
                if (title.contains("-")) {
                    String[] str = title.split("-", 2);
                    intent.putExtra("PAPER_TITLE", str[1]);
                    intent.putExtra("SUBJECT_NAME", str[0]);
                    handler.fragment.startActivity(intent);
                }
            }
        }
    }
}
