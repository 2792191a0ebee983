/*
 * Opens QuestionDetailActivity for a tapped question row, passing its title, image path and answer
 * as intent extras and starting it from the activity held by the adapter's listener. A tap does
 * nothing while the adapter's listener is null.
 */
package app.question.list;

import android.content.Intent;
import android.view.View;

import com.torvarel.ctbctb.entity.Question;
import com.torvarel.ctbctb.ui.question.QuestionActivity;
import com.torvarel.ctbctb.ui.question.QuestionDetailActivity;

/**
 * question click listener.
 */
public class QuestionClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final Question question;

    public QuestionClickListener(QuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {

        // Read at click time, so a listener set after the row was bound still applies.
        QuestionAdapter.QuestionSelectListener listener = adapter.listener;
        if (listener != null) {
            // the listener is the question activity's; open the detail page from that activity
            QuestionActivity.SelectListener activityListener = (QuestionActivity.SelectListener) listener;
            Intent intent = new Intent(activityListener.activity, QuestionDetailActivity.class);
            intent.putExtra("question_title", question.getQuestionTitle());
            intent.putExtra("question_image", question.getImagePath());
            intent.putExtra("question_answer", question.getAnswer());
            activityListener.activity.startActivity(intent);
        }
    }
}
