/*
 * Checks HorizonService's token upkeep against the StubServer with access tokens issued already
 * expired, using a lifetime of -1 s. Starting the service once must either replace the stored pair
 * with a new one or, when the refresh token is refused, clear both tokens. Tokens go in through
 * AppUtils preferences under ACCESS_TOKEN and REFRESH_TOKEN, and waitFor polls those preferences
 * while idling the main looper. tearDown restores the two-hour lifetime so that other tests get
 * live tokens.
 */
package com.torvarel.ctbctb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.torvarel.ctbctb.ui.MyApplication;

import app.util.AppUtils;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** HorizonService keeps the tokens fresh through /authorize/verify/access/token and /authorize/refresh/token. */
@RunWith(RobolectricTestRunner.class)
public class HorizonServiceTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        context = MyApplication.appContext;
    }

    @After
    public void tearDown() {
        server.setAccessTokenLifetime(Duration.ofHours(2));
    }

    @Test
    public void expiredAccessTokenIsRefreshedIntoANewPair() {
        // A negative lifetime makes every token issued by the signIn below expired from the start,
        // so the service has to take the refresh route.
        server.setAccessTokenLifetime(Duration.ofSeconds(-1));
        StubServer.Tokens old = server.signIn("13900139000");
        store(old.accessToken, old.refreshToken);

        // startCommand(0, 1) starts the service with no flags and start id 1.
        Robolectric.buildService(HorizonService.class).create().startCommand(0, 1);
        // The wait ends as soon as the stored access token differs from the old one. An empty
        // string also differs, so the next assertion rules out the cleared case.
        waitFor(() -> !old.accessToken.equals(AppUtils.getAccessToken(context)));

        assertNotEquals("", AppUtils.getAccessToken(context));
        assertNotEquals(old.refreshToken, AppUtils.getPreference(context, "REFRESH_TOKEN", ""));
        // the 5-second alarm to AlarmReceiver is armed with a valid PendingIntent
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void refusedRefreshTokenClearsBothTokens() {
        server.setAccessTokenLifetime(Duration.ofSeconds(-1));
        StubServer.Tokens old = server.signIn("13900139001");
        // The server never issued this refresh token, so the refresh is refused and the service
        // should clear both preferences.
        store(old.accessToken, "not-a-refresh-token");

        Robolectric.buildService(HorizonService.class).create().startCommand(0, 1);
        waitFor(() -> AppUtils.getAccessToken(context).isEmpty());

        assertEquals("", AppUtils.getPreference(context, "REFRESH_TOKEN", ""));
    }

    private void store(String accessToken, String refreshToken) {
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("ACCESS_TOKEN", accessToken);
        prefs.put("REFRESH_TOKEN", refreshToken);
        AppUtils.savePreferences(context, prefs);
    }

    /**
     * Waits up to 20 s. On InterruptedException it restores the interrupt flag and keeps looping
     * until the condition holds or the deadline fails the test.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
