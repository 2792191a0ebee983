package com.torvarel.ctbctb.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.download.progress.HttpClientUtils;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Shared steps of the account screens' tests: a signed-in pupil and waiting for the server's replies. */
public final class AccountTestSupport {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private AccountTestSupport() {
    }

    /** A fresh mobile number, so each test has its own account on the shared server. */
    public static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** Signs the mobile in on the server and stores the tokens the way the app's sign-in does. */
    public static StubServer.Tokens signIn(String mobile) {
        StubServer.Tokens tokens = StubServer.start().signIn(mobile);
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric does so only on request.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        context.getSharedPreferences("mistakes", Context.MODE_PRIVATE).edit()
                .putString("ACCESS_TOKEN", tokens.accessToken)
                .putString("REFRESH_TOKEN", tokens.refreshToken)
                .putString("USERNAME", tokens.username)
                .putInt(tokens.username.toUpperCase() + "_COMPLETE_INFOMATION", 1)
                .commit();
        return tokens;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types into an EditText as a user would (the two-way bindings listen to text changes). */
    public static void type(View editText, String text) {
        ((EditText) editText).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates a grade-110 book for the signed-in pupil through the app's own client and waits for the reply. */
    public static void createBook(String title, String subjectId) throws InterruptedException {
        HttpClientUtils.context = RuntimeEnvironment.getApplication();
        BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        HttpClientUtils.INSTANCE.postForm("/api/book/create", Map.of("title", title, "gradeId", "110", "subjectId", subjectId),
                new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        answer.add(body);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        answer.add("" + errorMsg);
                    }
                });
        answer.poll(20, TimeUnit.SECONDS);
    }
}
