/*
 * Covers MainActivity and its five tab fragments. signIn writes the session and the
 * profile-completion flag into preferences before the activity is built. The tests check that each
 * radio button shows only its own fragment, and that a local TO_FRAGMENT broadcast switches tabs.
 * They also check that a touch is redirected, to login when there is no token or to
 * InformationActivity when the profile is incomplete. assertOnlyVisible requires all five
 * fragments to be added, with only the expected one not hidden and recorded as currentFragment.
 */
package com.torvarel.ctbctb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;
import com.torvarel.ctbctb.ui.information.InformationActivity;
import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

import app.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The launcher: five tabs, the TO_FRAGMENT switch and the sign-in and profile gates on touch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void showsHomeAndEachRadioButtonShowsItsTab() {
        // A completion flag of 1 means no profile gate stands in front of the tab switches.
        signIn("13700137000", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertOnlyVisible(activity, activity.homeFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.home)).isChecked());

        // The buttons and fragments are paired by index. The order ends on home, so switching back
        // to the first tab is checked too.
        int[] buttons = {R.id.ctj, R.id.tj, R.id.zj, R.id.my, R.id.home};
        Fragment[] tabs = {activity.ctjFragment, activity.tjFragment, activity.zjFragment, activity.myFragment,
                activity.homeFragment};
        for (int i = 0; i < buttons.length; i++) {
            RadioButton button = activity.findViewById(buttons[i]);
            button.performClick();
            idle();
            assertTrue(button.isChecked());
            assertOnlyVisible(activity, tabs[i]);
        }
    }

    @Test
    public void toFragmentBroadcastSwitchesTheTab() {
        signIn("13700137001", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // TO_FRAGMENT_TYPE names the target tab, here the zj tab.
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("TO_FRAGMENT").putExtra("TO_FRAGMENT_TYPE", "zj"));
        idle();
        assertOnlyVisible(activity, activity.zjFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.zj)).isChecked());
    }

    @Test
    public void withoutATokenATouchStartsTheLoginAndNotTheControl() {
        // No signIn here, so the preferences hold no token.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // touch returns true when the down event was consumed and the ctj button still ended up
        // unchecked.
        assertTrue(touch(activity));
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByMobileActivity.class.getName(), started.getComponent().getClassName());
        // The tab must not change while the touch is redirected to login.
        assertSame(activity.homeFragment, activity.currentFragment);
    }

    @Test
    public void withATokenAndAnIncompleteProfileATouchOpensInformation() {
        // A completion flag of 0 marks the profile as incomplete.
        signIn("13700137002", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(touch(activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());
    }

    private void signIn(String mobile, int complete) {
        StubServer.Tokens tokens = server.signIn(mobile);
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("ACCESS_TOKEN", tokens.accessToken);
        prefs.put("REFRESH_TOKEN", tokens.refreshToken);
        prefs.put("USERNAME", tokens.username);
        // The flag's key is the upper-cased username plus the suffix, the same key
        // InformationActivity writes on save.
        prefs.put(tokens.username.toUpperCase() + "_COMPLETE_INFOMATION", complete);
        AppUtils.savePreferences(MyApplication.appContext, prefs);
    }

    /** A tap on the ctj tab button, through the activity's own touch dispatch. */
    private static boolean touch(MainActivity activity) {
        RadioButton ctj = activity.findViewById(R.id.ctj);
        int[] at = new int[2];
        ctj.getLocationInWindow(at);
        // The tap lands at the button's centre in window coordinates.
        float x = at[0] + ctj.getWidth() / 2f;
        float y = at[1] + ctj.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        boolean consumed = activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Both conditions are needed: the down event was consumed, and the button did not get
        // checked.
        return consumed && !ctj.isChecked();
    }

    private static void assertOnlyVisible(MainActivity activity, Fragment shown) {
        List<Fragment> all = Arrays.asList(activity.homeFragment, activity.ctjFragment, activity.tjFragment,
                activity.myFragment, activity.zjFragment);
        for (Fragment f : all) {
            assertTrue(f.isAdded());
            // The fragment's simple class name labels a failure. A fragment must be not hidden
            // exactly when it is the one expected to be shown.
            assertEquals(f.getClass().getSimpleName(), f == shown, !f.isHidden());
        }
        assertSame(shown, activity.currentFragment);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
