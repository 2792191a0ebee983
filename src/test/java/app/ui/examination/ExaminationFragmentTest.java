/*
 * Tests the paper list tab, ExaminationFragment, hosted in a FragmentActivity, with papers made
 * through PaperFixtures on the stub server. A row click must start CombinationActivity with
 * REQUEST_TYPE "CKTJ" and the full title. The paper title must be the part after the first dash,
 * and the subject must be present. A swipe, sent by calling the ItemTouchHelper callback directly,
 * must remove the paper from both the list and the server. The ZJ refresh broadcast must reload
 * the list. The other tests cover the empty view's button, which broadcasts TO_FRAGMENT with type
 * "tj", and a recreated tab opening a title that holds more dashes.
 */
package app.ui.examination;

import static com.torvarel.ctbctb.ui.combination.PaperFixtures.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;
import com.torvarel.ctbctb.ui.combination.PaperFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExaminationFragmentTest {


    @Test
    public void listsOpensDeletesAndRefreshesPapers() throws Exception {
        StubServer.Tokens tokens = PaperFixtures.signIn("13800000011");
        PaperFixtures.addQuestions(tokens, 110, 1, "选择题");
        PaperFixtures.recommend(tokens, "语文-卷1");
        PaperFixtures.recommend(tokens, "语文-卷2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExaminationFragment fragment = new ExaminationFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A bound view holder at position 0 is also awaited, because the click below needs the
        // row's view.
        idleUntil(() -> fragment.adapter.getItemCount() == 2
                && fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);

        // a row opens the paper by its title
        RecyclerView.ViewHolder row = fragment.recyclerView.findViewHolderForAdapterPosition(0);
        // Which paper sits in row 0 is not fixed, so the title is read from the started intent.
        row.itemView.findViewById(R.id.line1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CombinationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("CKTJ", open.getStringExtra("REQUEST_TYPE"));
        String title = open.getStringExtra("TJ_TITLE");
        // Only the first dash splits the title: "语文-卷1" gives "卷1".
        assertEquals(title.substring(title.indexOf('-') + 1), open.getStringExtra("PAPER_TITLE"));
        assertEquals("语文", open.getStringExtra("SUBJECT_NAME"));

        // a swipe deletes the row and the paper
        ItemTouchHelper helper = (ItemTouchHelper) fragment.recyclerView.getItemDecorationAt(0);
        // The callback sits in ItemTouchHelper's private mCallback; reflection reaches it so
        // onSwiped can run without a drag gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row, ItemTouchHelper.LEFT);
        // The wait covers both the server deletion and the adapter update.
        idleUntil(() -> StubServer.current().paperTitles("13800000011").size() == 1 && fragment.adapter.getItemCount() == 1);
        // The surviving paper is whichever of the two was not in row 0.
        assertEquals(title.equals("语文-卷1") ? "语文-卷2" : "语文-卷1", StubServer.current().paperTitles("13800000011").get(0));

        // the refresh broadcast reloads the list
        PaperFixtures.recommend(tokens, "语文-卷3");
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("com.torvarel.ctbctb.REFRESH_DATA_ZJ_ACTION"));
        // After the deletion one paper was left, and 卷3 brings the list back to two.
        idleUntil(() -> fragment.adapter.getItemCount() == 2);
    }

    @Test
    public void withoutPapersTheEmptyViewSendsThePupilToTheRecommendTab() {
        StubServer.Tokens tokens = PaperFixtures.signIn("13800000012");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExaminationFragment fragment = new ExaminationFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // With no papers, the empty view must show before its button is tapped.
        idleUntil(() -> fragment.emptyView.getVisibility() == android.view.View.VISIBLE);
        java.util.List<Intent> sent = new java.util.ArrayList<>();
        // The receiver captures whatever the button sends on the TO_FRAGMENT action.
        LocalBroadcastManager.getInstance(host).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                sent.add(intent);
            }
        }, new android.content.IntentFilter("TO_FRAGMENT"));
        ((app.databinding.ExaminationListBinding) fragment.binding).submitButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // a local broadcast is delivered on the main looper
        assertEquals(1, sent.size());
        assertEquals("tj", sent.get(0).getStringExtra("TO_FRAGMENT_TYPE"));

        // papers made afterwards show on the refresh broadcast
        PaperFixtures.addQuestions(tokens, 110, 1, "选择题");
        PaperFixtures.recommend(tokens, "语文-卷1");
        PaperFixtures.recommend(tokens, "语文-卷2");
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("com.torvarel.ctbctb.REFRESH_DATA_ZJ_ACTION"));
        // Papers made after the first load appear only through the broadcast, and the empty view
        // hides again.
        idleUntil(() -> fragment.adapter.getItemCount() == 2 && fragment.emptyView.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void theTabRecreatedByTheSystemOpensAPaperWhoseTitleHasADash() {
        StubServer.Tokens tokens = PaperFixtures.signIn("13800000013");
        PaperFixtures.addQuestions(tokens, 110, 1, "选择题");
        // This title has a second dash inside it, which tests the first-dash split.
        PaperFixtures.recommend(tokens, "语文-[期中-复习]1");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ExaminationFragment(controller.get())).commitNow();
        FragmentActivity host = controller.recreate().get();   // rotation: the fragment comes back through its no-argument constructor
        // The restored fragment is found by its container, since the one built above is no longer
        // shown.
        ExaminationFragment fragment = (ExaminationFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        idleUntil(() -> fragment.adapter.getItemCount() == 1
                && fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // Cutting at the first dash keeps the inner dash: "语文-[期中-复习]1" gives "[期中-复习]1".
        assertEquals("[期中-复习]1", open.getStringExtra("PAPER_TITLE"));
        assertEquals("语文", open.getStringExtra("SUBJECT_NAME"));
    }
}
