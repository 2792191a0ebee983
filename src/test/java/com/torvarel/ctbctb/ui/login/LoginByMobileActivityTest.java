/*
 * Covers LoginByMobileActivity against the StubServer. Each test first pushes the main looper's
 * clock forward with laterThanEarlierTests, then builds the activity and reads its binding. The
 * flows type into the fields, click, and wait for a toast through waitFor. Code sending, login and
 * the switch and agreement checks are verified through the toasts, the started intents, the
 * server's recorded SMS codes, and the "mistakes" preferences the login writes.
 * LoginByPasswordActivityTest reuses waitForToast and laterThanEarlierTests, so the static counter
 * behind them is shared across both classes.
 */
package com.torvarel.ctbctb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.main.MainActivity;
import com.torvarel.ctbctb.ui.web.WebActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.databinding.LoginByMobileBinding;
import stubs.server.StubServer;

/** The SMS-code login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginByMobileActivityTest {

    private StubServer server;
    private ActivityController<LoginByMobileActivity> controller;
    private LoginByMobileActivity activity;
    private LoginByMobileBinding binding;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        // The clock must move before the activity is built, so the click guard sees this test's
        // clicks as new.
        laterThanEarlierTests();
        controller = Robolectric.buildActivity(LoginByMobileActivity.class).setup();
        activity = controller.get();
        binding = (LoginByMobileBinding) activity.binding;
    }

    @After
    public void tearDown() {
        // The activity is destroyed after each test so it finishes its lifecycle before the next
        // one starts.
        controller.pause().stop().destroy();
    }

    @Test
    public void smsLoginSignsInWithTheServersCodeAndOpensMain() {
        type(binding.mobileEdit, "13900000001");
        binding.sendCodeLayout.performClick();
        waitForToast("短信发送成功");

        // lastSmsCode returns the code the server recorded for this mobile when the SMS was sent.
        type(binding.codeEdit, server.lastSmsCode("13900000001"));
        // container acts as the login button.
        binding.container.performClick();
        waitForToast("登录成功");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // "mistakes" is the preferences file the login writes the session into.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mistakes", Context.MODE_PRIVATE);
        StubServer.UserInfo user = server.user("13900000001");
        assertEquals(user.username, prefs.getString("USERNAME", null));
        assertTrue(prefs.getString("ACCESS_TOKEN", "").length() > 0);
        assertTrue(prefs.getString("REFRESH_TOKEN", "").length() > 0);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysHere() {
        type(binding.mobileEdit, "13900000002");
        binding.sendCodeLayout.performClick();
        waitForToast("短信发送成功");

        // The typed code is chosen to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(binding.codeEdit, "000000".equals(server.lastSmsCode("13900000002")) ? "111111" : "000000");
        binding.container.performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendCodeNeedsAValidMobile() {
        binding.sendCodeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());

        type(binding.mobileEdit, "12345678901");
        // The clock moves two seconds before the second click, since the double-click guard
        // compares click times and would otherwise drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        binding.sendCodeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // No SMS is recorded for the rejected number, so no request reached the server.
        assertNull(server.lastSmsCode("12345678901"));
    }

    @Test
    public void loginNeedsTheAgreementThenBothFields() {
        CheckBox agree = binding.agreeCheckBox;
        // The agreement starts checked, so the first click unchecks it and the second click
        // restores it.
        assertTrue(agree.isChecked());
        agree.performClick();
        binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());

        agree.performClick();
        type(binding.mobileEdit, "13900000003");
        // As above, the clock moves past the click guard before the second login click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电话号码或验证码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServiceLinkOpensTheWebPage() {
        binding.serviceText.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        TextView title = page.findViewById(R.id.toolbar_title_id);
        assertEquals("服务协议", title.getText().toString());
        assertEquals("https://app.example/newsinfo/1558254.html",
                shadowOf(page.binding.webView).getLastLoadedUrl());
        // Not signed in yet, the page still takes touches: its back arrow closes it.
        ViewGroup toolbar = page.findViewById(R.id.toolbar_id);
        // The back arrow is taken to be the last ImageButton among the toolbar's children. If
        // there is none, back stays null.
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            back = toolbar.getChildAt(i) instanceof ImageButton ? toolbar.getChildAt(i) : back;
        }
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // A real down/up pair, 2 px inside the button's top-left corner, goes through the
        // activity's dispatchTouchEvent, so any interception of touches on that screen also runs.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 2, at[1] + 2, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSwitchOpensPasswordLogin() {
        // switchButton leaves for password login and finishes this screen.
        binding.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void type(EditText edit, String text) {
        edit.setText(text);
        // The main looper is idled so text watchers on the field run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A static counter that persists across tests and classes in the JVM, because both login test
     * classes call laterThanEarlierTests.
     */
    private static int testsRun;

    /**
     * The login buttons' double-click guard remembers the last click for the whole JVM, while
     * Robolectric restarts its clock for each test: each test runs an hour after the one before.
     */
    public static void laterThanEarlierTests() {
        // Test n moves the clock by n hours, so the third test idles 3 hours. Each test's time
        // therefore runs ahead of the one before, even after Robolectric resets the clock.
        testsRun++;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(testsRun));
    }

    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time. Each pass sleeps 20 ms and then runs the
        // main-looper work, and a timeout reports the latest toast.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
