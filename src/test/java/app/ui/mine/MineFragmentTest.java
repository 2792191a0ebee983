/*
 * The 我的 tab, MineFragment in a FragmentActivity, loads a freshly signed-in user's server profile
 * when the "REFRESH_DATA_ZJ_ACTION" local broadcast arrives. The nickname text must then match the
 * server's realName. The settings row must start SettingActivity with realName, school and gradeId
 * as extras. The second test recreates the activity and checks that the restored fragment still
 * loads the profile on the same broadcast.
 */
package app.ui.mine;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.MyFragmentBinding;

import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The 我的 tab shows the server's profile and hands it to the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void refreshBroadcastLoadsTheProfileAndTheSettingsRowCarriesIt() {
        String mobile = newMobile();
        signIn(mobile);
        // The server's record for this mobile is the source of the expected profile values.
        StubServer.UserInfo user = StubServer.start().user(mobile);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment(activity);
        // commitNow attaches the fragment before the broadcast, so its receiver is in place.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("REFRESH_DATA_ZJ_ACTION"));
        // The fragment's binding field is cast to the concrete generated type to reach its views.
        MyFragmentBinding binding = (MyFragmentBinding) fragment.binding;
        // The profile arrives after the broadcast returns, so the nickname is polled rather than
        // read at once.
        await(() -> user.realName.equals(binding.nicknameText.getText().toString()));

        binding.settingText.performClick();
        // The started intent is checked for its target and each profile extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(user.realName, started.getStringExtra("NICKANME_FLAG"));
        assertEquals(user.school, started.getStringExtra("SCHOOLNAME_FLAG"));
        // The -1 default makes a missing grade extra fail against the server's grade id.
        assertEquals(user.gradeId, started.getIntExtra("GRADE_ID_FLAG", -1));
    }

    @Test
    public void theTabRecreatedByTheSystemStillLoadsTheProfile() {
        String mobile = newMobile();
        signIn(mobile);
        StubServer.UserInfo user = StubServer.start().user(mobile);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment(controller.get())).commitNow();
        FragmentActivity activity = controller.recreate().get();   // rotation: the fragment comes back through its no-argument constructor
        // The fragment built before recreation is gone, so the restored one is found by its
        // container.
        MineFragment fragment = (MineFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("REFRESH_DATA_ZJ_ACTION"));
        await(() -> user.realName.equals(((MyFragmentBinding) fragment.binding).nicknameText.getText().toString()));
    }
}
