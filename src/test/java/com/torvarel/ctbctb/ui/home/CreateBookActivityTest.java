/*
 * Covers CreateBookActivity for a fresh signed-in pupil: grade and subject rows chosen from picker
 * dialogs the activity fills from the server, a typed title, then a tap on create. The first test
 * starts from MainActivity's empty books tab and opens the activity with the intent that tab
 * fires. It then expects the new book as the single row, with its title, grade and subject names.
 * The second test checks the missing-input toast, that no book reached the server, and the toast
 * when a second book reuses a title. The create and pick helpers drive the picker through its
 * pickerView.
 */
package com.torvarel.ctbctb.ui.home;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.databinding.CreateBookBinding;
import app.databinding.CtjItemBinding;
import app.mistakes.MistakeListAdapter;
import app.mistakes.MistakeListFragment;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** 创建错题本: grade and subject from the server's lists, the book posted and shown in the books tab. */
@RunWith(RobolectricTestRunner.class)
public class CreateBookActivityTest {
    private String mobile;

    @Before
    public void setUp() {
        StubServer.start().reset();
        // Each test uses a new mobile, so the account starts with no books and titles can repeat
        // across tests.
        mobile = newMobile();
        signIn(mobile);
    }

    @Test
    public void bookCreatedFromTheTabShowsInTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ctj).performClick();
        MistakeListFragment tab = main.ctjFragment;
        // The visible empty layout shows that the tab has loaded an empty book list before the
        // open button is used.
        await(() -> tab.emptyLayout.getVisibility() == View.VISIBLE);
        tab.binding.openButton.performClick();
        // The intent started by the tab's open button is reused, so the activity gets exactly the
        // extras the tab sends.
        Intent open = shadowOf(main).getNextStartedActivity();
        CreateBookActivity activity = Robolectric.buildActivity(CreateBookActivity.class, open).setup().get();

        create(activity, 1, 1, "数学错题");   // 二年级, 数学
        // The activity finishes only after a successful create, so isFinishing marks that the
        // server accepted the book.
        await(activity::isFinishing);
        assertEquals("错题本创建成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.ctj).performClick();
        // After the tab is selected again, the adapter is awaited until it holds exactly the one
        // new book.
        await(() -> tab.adapter.getItemCount() == 1);
        CtjItemBinding row = (CtjItemBinding) ((MistakeListAdapter.BookViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("数学错题", row.titleText.getText().toString());
        assertEquals("二年级", row.gradeNameText.getText().toString());
        assertEquals("数学", row.subjectNameText.getText().toString());
        assertEquals(View.GONE, tab.emptyLayout.getVisibility());
    }

    @Test
    public void incompleteInputAndARefusedTitleShowTheirToasts() {
        CreateBookActivity activity = Robolectric.buildActivity(CreateBookActivity.class).setup().get();
        ((CreateBookBinding) activity.binding).createButton.performClick();
        // Nothing has been picked or typed, so the activity refuses locally; the server check
        // confirms that no book was posted.
        assertEquals("请输入完整信息后再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.start().bookTitles(mobile).isEmpty());

        create(activity, 0, 0, "语文错题");
        await(activity::isFinishing);
        // A second activity with the same grade, subject and title: the server refuses it, the
        // duplicate toast appears and this activity stays open.
        CreateBookActivity again = Robolectric.buildActivity(CreateBookActivity.class).setup().get();
        create(again, 0, 0, "语文错题");
        await(() -> "已存在同名的错题本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** Picks the grade and subject rows from the server's lists, types the title and taps create. */
    private static void create(CreateBookActivity activity, int grade, int subject, String title) {
        pick(activity, activity.binding.gradeButton, grade);
        pick(activity, activity.binding.subjectButton, subject);
        type(activity.binding.titleInput, title);
        ((CreateBookBinding) activity.binding).createButton.performClick();
    }

    private static void pick(CreateBookActivity activity, View button, int row) {
        // pickerView is set to null first, so the wait below can only end on the dialog this click
        // creates, not on one left over from the previous pick.
        activity.picker.pickerView = null;
        button.performClick();
        await(() -> activity.picker.pickerView != null && activity.picker.pickerView.isShowing());
        // The row indexes the server's list from 0, so 1 with 1 gives 二年级 and 数学, as the first
        // test's rows show.
        activity.picker.pickerView.setSelectOptions(row);
        // tv_finish is the dialog's confirm view; tapping it applies the selected row to the
        // activity.
        activity.picker.pickerView.findViewById(R.id.tv_finish).performClick();
    }
}
