/*
 * Click handler for one list row. When the adapter has a listener, it gets the hosting fragment
 * from that listener, packs the row's book id, title, subject and grade into an Intent, and opens
 * QuestionActivity from that fragment.
 */
package app.mistakes;

import android.content.Intent;
import android.view.View;

import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.ui.question.QuestionActivity;

public class MistakeItemClickListener implements View.OnClickListener {
    public final MistakeListAdapter adapter;
    public final Ctj book;

    public MistakeItemClickListener(MistakeListAdapter adapter,Ctj book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The cast assumes the listener is a MistakeListFragment.ItemListener; any other
            // implementation throws ClassCastException.
            MistakeListFragment fragment = ((MistakeListFragment.ItemListener) adapter.listener).fragment;
            Intent intent = new Intent(fragment.context,QuestionActivity.class);
            intent.putExtra("BOOKS_ID", book.getId());
            intent.putExtra("BOOKS_NAME", book.getTitle());
            intent.putExtra("SUBJECT_NAME", book.getSubjectName());
            // Subject and grade ids are turned into text by concatenation, so the receiver reads
            // them as String extras.
            intent.putExtra("SUBJECT_ID", ""+book.getSubjectId() );
            intent.putExtra("GRADE_NAME", book.getGradeName());
            intent.putExtra("GRADE_ID",  ""+book.getGradeId());
            fragment.startActivity(intent);
        }
    }
}
