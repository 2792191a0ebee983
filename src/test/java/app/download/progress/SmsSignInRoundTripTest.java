/*
 * Drives the SMS sign-in the way the screens do: request a code, sign in with the code the stub
 * server recorded, store the returned tokens in preferences, then call a protected endpoint with
 * and without the stored access token. Each request goes through HttpClientUtils asynchronously
 * while the test blocks on a one-slot queue. A failure callback is turned into a JSON body with
 * status -1 so the same parsing follows.
 */
package app.download.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvarel.ctbctb.domain.Login;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The SMS sign-in round trip through HttpClientUtils, the way the app's screens make it. */
@RunWith(RobolectricTestRunner.class)
public class SmsSignInRoundTripTest {
    private static final String MOBILE = "13800138000";
    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StubServer.start();
        // reset runs before each test so nothing the stub server kept from earlier requests leaks
        // in.
        server.reset();
        context = RuntimeEnvironment.getApplication();
        // HttpClientUtils reads its context from this static field, so it is set before any
        // request.
        HttpClientUtils.context = context;
    }

    @Test
    public void smsCodeSignsInAndTheStoredTokenOpensTheApi() throws Exception {
        JsonObject sent = post("/authorize/provider/sendSms", Map.of("mobile", MOBILE));
        assertEquals(200, sent.get("status").getAsInt());

        // The code is read straight from the server's record of what it sent to this number.
        String body = postRaw("/authorize/sms/auth", Map.of("mobile", MOBILE, "code", server.lastSmsCode(MOBILE)));
        Login login = app.util2.AppUtils.fromJson2(body, Login.class);
        assertEquals(200, login.getStatus());
        Map<String, Object> prefs = new HashMap<>();
        // ACCESS_TOKEN is the key getAccessToken reads, as the assertion below checks; the stored
        // token is what lets the following GET through.
        prefs.put("ACCESS_TOKEN", login.getData().getAccessToken());
        prefs.put("REFRESH_TOKEN", login.getData().getRefreshToken());
        prefs.put("USERNAME", login.getData().getUsername());
        AppUtils.savePreferences(context, prefs);
        assertEquals(login.getData().getAccessToken(), AppUtils.getAccessToken(context));

        JsonObject user = get("/api/user/student/extend");
        assertEquals(200, user.get("status").getAsInt());
        assertNotNull(user.get("data"));

        // With the token removed, the same endpoint must refuse with status 405.
        AppUtils.removePreference(context, "ACCESS_TOKEN");
        JsonObject refused = get("/api/user/student/extend");
        // getAsString accepts the status whether the server sends it as a number or as a string.
        assertEquals("405", refused.get("status").getAsString());
    }

    private JsonObject post(String path, Map<String, String> form) throws Exception {
        return JsonParser.parseString(postRaw(path, form)).getAsJsonObject();
    }

    private String postRaw(String path, Map<String, String> form) throws Exception {
        BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        HttpClientUtils.INSTANCE.postForm(path, form, callback(answer));
        return take(answer);
    }

    private JsonObject get(String path) throws Exception {
        BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        HttpClientUtils.INSTANCE.getAsync(path, callback(answer));
        return JsonParser.parseString(take(answer)).getAsJsonObject();
    }

    private static HttpClientUtils.HttpCallback callback(BlockingQueue<String> answer) {
        return new HttpClientUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                answer.add(body);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure becomes a body with status -1, so the caller's status check fails with
                // a readable value instead of waiting out the timeout.
                answer.add("{\"status\":-1,\"msg\":\"" + errorMsg + "\"}");
            }
        };
    }

    private static String take(BlockingQueue<String> answer) throws InterruptedException {
        // poll waits at most twenty seconds; null means neither callback ran, and the assertion
        // fails with its message.
        String body = answer.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer from the server", body);
        return body;
    }
}
