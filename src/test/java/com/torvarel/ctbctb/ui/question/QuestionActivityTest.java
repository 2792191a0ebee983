/*
 * Before each test the stub server is reset, and a fresh pupil creates a book with two questions
 * through the app's synchronous client. The book is then opened the way a user would open it. The
 * books-tab fragment is hosted in a plain FragmentActivity, its one row is tapped, and the intent
 * that tap starts builds the question screen, where manage mode is switched on. The tests then use
 * the combine, delete and select-all controls and compare the list with the server's state.
 */
package com.torvarel.ctbctb.ui.question;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.QuestionListBinding;
import app.download.progress.HttpClientUtils;
import app.mistakes.MistakeListFragment;
import app.question.list.QuestionAdapter;

import com.google.gson.JsonParser;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A book's questions: opened from the books tab, checked questions combined into a paper or deleted. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    private String mobile;
    private QuestionActivity activity;
    private QuestionListBinding binding;

    @Before
    public void openTheBookFromTheTab() {
        // The stub server is shared by all tests, and it is reset here before the wait for exactly
        // one book row below.
        StubServer.start().reset();
        mobile = newMobile();
        signIn(mobile);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // HttpClientUtils needs a context before its first request, and the host activity serves
        // as that context.
        HttpClientUtils.context = host;
        String created = HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", "数学本", "gradeId", "120", "subjectId", "2"));
        // The create reply's data.id is the book id. It is sent with each question and expected in
        // the intent the tab starts.
        String bookId = JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        for (String title : List.of("题一", "题二")) {
            HttpClientUtils.INSTANCE.postFormSync("/api/book/upload/question", Map.of("bookId", bookId, "questionTitle", title, "questionType", "选择题", "mastery", "3"));
        }
        MistakeListFragment tab = new MistakeListFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Lets the fragment's list request finish and lay out its single row before the row is
        // clicked.
        await(() -> tab.recyclerView.getChildCount() == 1);
        tab.recyclerView.getChildAt(0).findViewById(R.id.line1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(bookId, open.getStringExtra("BOOKS_ID"));
        activity = Robolectric.buildActivity(QuestionActivity.class, open).setup().get();
        binding = (QuestionListBinding) activity.binding;
        await(() -> activity.questions.getItemCount() == 2);
        // The bottom bar turning visible is the sign that manage mode is on.
        activity.findViewById(R.id.qxgs).performClick();   // 管理: the check boxes and the bottom bar
        await(() -> binding.bottomLayout.getVisibility() == View.VISIBLE);
    }

    /** The row once its check box shows: the manage switch's list diff binds the rows to new holders. */
    private QuestionAdapter.QuestionViewHolder checkableRow(int position) {
        // A one-slot array lets the lambda pass out the holder it finds on the pass where the
        // condition holds.
        QuestionAdapter.QuestionViewHolder[] row = new QuestionAdapter.QuestionViewHolder[1];
        await(() -> {
            row[0] = (QuestionAdapter.QuestionViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
            return row[0] != null && row[0].binding.checkBox.getVisibility() == View.VISIBLE;
        });
        return row[0];
    }

    @Test
    public void withNoneCheckedCombineAndDeleteOnlyAsk() {
        // With nothing checked, each button only shows a toast: no screen is started and both
        // questions stay on the server.
        binding.combineButton.performClick();
        assertEquals("请选择需要组合的试题", ShadowToast.getTextOfLatestToast());
        binding.deleteButton.performClick();
        assertEquals("请选择需要删除的试题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, StubServer.start().questionTitles(mobile, "数学本").size());
    }

    @Test
    public void selectAllCombinesEveryQuestionIntoAPaper() {
        binding.selectAllCheckBox.performClick();
        // Waits until the last item is checked, so select-all has reached the whole list before
        // combine reads it.
        await(() -> activity.questions.getCurrentList().get(1).isHasChecked());
        binding.combineButton.performClick();
        Intent paper = shadowOf(activity).getNextStartedActivity();
        assertEquals(CombinationActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("CTJTJ", paper.getStringExtra("REQUEST_TYPE"));
        assertEquals("数学", paper.getStringExtra("SUBJECT_NAME"));
        // QUESTION_ID holds the ids joined by commas, so two parts means both questions went into
        // the paper.
        assertEquals(2, paper.getStringExtra("QUESTION_ID").split(",").length);
    }

    @Test
    public void theCheckedQuestionIsDeletedAndTheListRefreshes() {
        QuestionAdapter.QuestionViewHolder first = checkableRow(0);
        first.binding.checkBox.performClick();   // 题二, the newest
        binding.deleteButton.performClick();
        // The toast comes from the server's reply. After it, the list reloads and must shrink to
        // the remaining 题一.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("题一"), StubServer.start().questionTitles(mobile, "数学本"));
        await(() -> activity.questions.getItemCount() == 1);
        assertEquals("题一", activity.questions.getCurrentList().get(0).getQuestionTitle());
    }

    @Test
    public void aQuestionDeletedElsewhereShowsTheFailureAndTheListRefreshes() {
        QuestionAdapter.QuestionViewHolder first = checkableRow(0);
        first.binding.checkBox.performClick();   // 题二, then deleted on another device
        // The checked question is deleted directly on the server first. The app's delete request
        // then gets the failure, yet the list still reloads, down to one item.
        HttpClientUtils.INSTANCE.postFormSync("/api/book/delete/question", Map.of("questionId", activity.questions.getCurrentList().get(0).getId()));
        binding.deleteButton.performClick();
        await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> activity.questions.getItemCount() == 1);
        assertEquals("题一", activity.questions.getCurrentList().get(0).getQuestionTitle());
    }
}
