package com.torvarel.ctbctb.ui.combination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StubServer;

/** Test support for the paper tests: a signed-in pupil with questions on the stand-in server. */
public final class PaperFixtures {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private PaperFixtures() {
    }

    /** Signs the mobile in on the server and stores the tokens as the app does after sign-in. */
    public static StubServer.Tokens signIn(String mobile) {
        StubServer.start().reset();
        StubServer.Tokens tokens = StubServer.current().signIn(mobile);
        Map<String, Object> prefs = new HashMap<>();
        prefs.put("ACCESS_TOKEN", tokens.accessToken);
        prefs.put("REFRESH_TOKEN", tokens.refreshToken);
        prefs.put("USERNAME", tokens.username);
        AppUtils.savePreferences(RuntimeEnvironment.getApplication(), prefs);
        return tokens;
    }

    /** A book of grade/subject with one question of each given type (mastery 1). */
    public static void addQuestions(StubServer.Tokens tokens, int gradeId, int subjectId, String... types) {
        JsonObject book = new JsonObject();
        book.addProperty("title", "book" + System.nanoTime());
        book.addProperty("gradeId", gradeId);
        book.addProperty("subjectId", subjectId);
        String bookId = post("/api/book/create", book, tokens).getAsJsonObject("data").get("id").getAsString();
        int n = 0;
        for (String type : types) {
            JsonObject q = new JsonObject();
            q.addProperty("bookId", bookId);
            q.addProperty("questionTitle", "题目" + (++n));
            q.addProperty("questionAnswer", "答案" + n);
            q.addProperty("questionType", type);
            q.addProperty("mastery", "1");
            post("/api/book/upload/question", q, tokens);
        }
    }

    /** A recommended paper of grade 110, subject 1, made on the server. */
    public static void recommend(StubServer.Tokens tokens, String title) {
        JsonObject request = new JsonObject();
        request.addProperty("title", title);
        request.addProperty("type", "1");
        request.addProperty("gradeId", "110");
        request.addProperty("subjectId", "1");
        request.addProperty("mastery", "1.0");
        request.addProperty("masterySize", "5");
        assertEquals(200, PaperFixtures.post("/api/paper/recommend", request, tokens).get("status").getAsInt());
    }

    /** POSTs JSON to the server as the app and its paper page do, with the bearer token. */
    public static JsonObject post(String path, JsonObject body, StubServer.Tokens tokens) {
        Request request = new Request.Builder().url("https://exam-host.example:8086" + path)
                .header("Authorization", "Bearer " + tokens.accessToken)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (OkHttp and paging answer on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
