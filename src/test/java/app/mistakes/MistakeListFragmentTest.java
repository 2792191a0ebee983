/*
 * Tests MistakeListFragment, hosted in a plain FragmentActivity, for a freshly signed-in mobile on
 * the stub server. Books are made with synchronous form posts. The tests then poll with await
 * until the adapter reaches the expected count, because the list loads after the fragment is
 * attached. Covered are the refresh broadcast replacing the empty view, an activity recreation
 * restoring the fragment with its books, the subject filter picker, and a hand-built horizontal
 * swipe that deletes a book on the server.
 */
package app.mistakes;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.download.progress.HttpClientUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Ctj;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The 错题本 tab: the refresh broadcast, the subject filter and swipe-to-delete, against the server. */
@RunWith(RobolectricTestRunner.class)
public class MistakeListFragmentTest {
    private String mobile;
    private FragmentActivity activity;
    private MistakeListFragment fragment;

    @Before
    public void setUp() {
        StubServer.start().reset();
        mobile = newMobile();
        signIn(mobile);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The request helper's static context is set so book() can post.
        HttpClientUtils.context = activity;
    }

    private void showTab() {
        fragment = new MistakeListFragment(activity);
        // commitNow attaches the fragment synchronously, so its views and adapter exist when
        // showTab returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static void book(String title, int subjectId) {
        // Every book gets grade 110, and the subject id is sent as a string.
        HttpClientUtils.INSTANCE.postFormSync("/api/book/create", Map.of("title", title, "gradeId", "110", "subjectId", "" + subjectId));
    }

    @Test
    public void refreshBroadcastShowsANewBookInPlaceOfTheEmptyView() {
        showTab();
        // Waiting for the empty view first means the later count comes from the broadcast, not
        // from the first load.
        await(() -> fragment.emptyLayout.getVisibility() == View.VISIBLE);
        book("语文本", 1);
        // The book was made after the first load, so only this broadcast can bring it into the
        // list.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.torvarel.ctbctb.REFRESH_DATA_ACTION"));
        await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
    }

    @Test
    public void theTabIsRecreatedWithItsBooks() {
        book("语文本", 1);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MistakeListFragment(controller.get())).commitNow();
        controller.recreate();   // as on rotation: the system makes the fragment anew
        // After recreation, the fragment manager holds a new fragment, so it is looked up by its
        // container rather than kept from before.
        MistakeListFragment again = (MistakeListFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> again.adapter.getItemCount() == 1);
        assertEquals(View.GONE, again.emptyLayout.getVisibility());
    }

    @Test
    public void subjectFilterKeepsTheBooksOfThatSubject() {
        book("语文本", 1);
        book("数学本", 2);
        showTab();
        await(() -> fragment.adapter.getItemCount() == 2);
        // The click opens the filter picker that the binding holds as presenter.
        fragment.binding.subjectText.performClick();
        MistakeListFragment.FilterPicker picker = fragment.binding.presenter;
        picker.optionsPicker.setSelectOptions(2);   // 全部, 语文, 数学
        // The finish button confirms the selected option and applies the filter.
        picker.optionsPicker.findViewById(R.id.tv_finish).performClick();
        await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("数学", fragment.binding.subjectText.getText().toString());
        assertEquals("数学本", ((Ctj) fragment.adapter.getCurrentList().get(0)).getTitle());
    }

    @Test
    public void swipingARowDeletesTheBook() {
        book("语文本", 1);
        book("数学本", 2);
        showTab();
        await(() -> fragment.adapter.getItemCount() == 2);
        View row = fragment.recyclerView.getChildAt(0);   // the newest: 数学本
        // The touch height is the row's vertical centre, so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The x positions move right from 10 to 300, with events 20 ms apart.
        float[] xs = {10, 40, 120, 200, 300};
        for (int i = 0; i < xs.length; i++) {
            // The first event is a down, the last an up, and those between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            fragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, xs[i], y, 0));
        }
        // Two seconds of looper time let the swipe settle and its delete request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The server's book titles for this mobile must drop to the one not swiped.
        await(() -> StubServer.start().bookTitles(mobile).equals(List.of("语文本")));
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
