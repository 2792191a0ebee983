/*
 * Drives one-key login through a single touch on the About screen while nobody is signed in,
 * against the stub server. Each test sends one ACTION_DOWN and idles the main looper. Without a
 * carrier test token, the failure toast appears and exactly one mobile-login screen is started.
 * With a token, the sign-in stores that number's username and a non-empty access token in the
 * "mistakes" preferences and starts no screen. The token is static state on PhoneNumberAuthHelper,
 * so tearDown clears it.
 */
package app.login.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvarel.ctbctb.ui.login.LoginByMobileActivityTest.waitForToast;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;
import com.torvarel.ctbctb.ui.my.about.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** One-key login, started by a touch on a screen while nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginHelperTest {

    private StubServer server;
    private AboutActivity screen;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Resetting gives each test a server state that earlier tests have not changed.
        server.reset();
        // setup() takes the activity through create, start and resume, so it can receive the
        // touch.
        screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the static token keeps the token from aCarrierTokenSignsIn from turning the
        // fallback test into a sign-in.
        PhoneNumberAuthHelper.setTestToken(null);
    }

    private void touch() {
        // Down time and event time are the same instant, at point (10, 10) with no meta state; a
        // lone ACTION_DOWN is all the login needs.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling runs the work posted to the main looper, so the toast and any started activity
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCarrierSignInItFallsBackToSmsLogin() {
        touch();
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginByMobileActivity.class.getName(), next.getComponent().getClassName());
        // A second null read proves the fallback starts only one screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aCarrierTokenSignsIn() {
        PhoneNumberAuthHelper.setTestToken("onekey:13900000021");
        touch();
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mistakes", Context.MODE_PRIVATE);
        // Waiting for the success toast lets the sign-in finish before the preferences are read.
        waitForToast("登录成功");
        assertEquals(server.user("13900000021").username, prefs.getString("USERNAME", null));
        assertTrue(prefs.getString("ACCESS_TOKEN", "").length() > 0);
        // A successful sign-in stays on the current screen rather than falling back to the mobile
        // login.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
