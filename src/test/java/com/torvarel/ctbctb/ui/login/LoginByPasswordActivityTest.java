/*
 * Covers LoginByPasswordActivity against the StubServer. Accounts are created on the server with a
 * known password. login fills both fields, idles, and clicks the login container, and the tests
 * check the toasts, the started intent, and the "mistakes" preferences. Setup shares
 * LoginByMobileActivityTest's clock advance, so the double-click guard treats each test's click as
 * new.
 */
package com.torvarel.ctbctb.ui.login;

import static com.torvarel.ctbctb.ui.login.LoginByMobileActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.torvarel.ctbctb.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.databinding.LoginPasswordBinding;
import stubs.server.StubServer;

/** The password login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPasswordActivityTest {

    private StubServer server;
    private ActivityController<LoginByPasswordActivity> controller;
    private LoginByPasswordActivity activity;
    private LoginPasswordBinding binding;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        // This calls the same counter as the SMS login tests, so the clock keeps moving forward
        // across both classes.
        LoginByMobileActivityTest.laterThanEarlierTests();
        controller = Robolectric.buildActivity(LoginByPasswordActivity.class).setup();
        activity = controller.get();
        binding = (LoginPasswordBinding) activity.binding;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void login(String mobile, String password) {
        binding.mobileEdit.setText(mobile);
        binding.passwordEdit.setText(password);
        // Idling lets text watchers see both fields before the click.
        shadowOf(Looper.getMainLooper()).idle();
        binding.container.performClick();
    }

    @Test
    public void passwordLoginWithThePasswordSetOnTheServerOpensMain() {
        // createAccount returns the username the server gave the new account. The test compares it
        // with the USERNAME preference after login.
        String username = server.createAccount("13900000011", "secret-11");
        login("13900000011", "secret-11");
        waitForToast("登录成功");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(username, RuntimeEnvironment.getApplication()
                .getSharedPreferences("mistakes", Context.MODE_PRIVATE).getString("USERNAME", null));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        server.createAccount("13900000012", "secret-12");
        login("13900000012", "not-it");
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No access token is stored after a refused login, so the default empty string is read
        // back.
        assertEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("mistakes", Context.MODE_PRIVATE).getString("ACCESS_TOKEN", ""));
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
        // An empty password is refused on the client and shows its own toast.
        login("13900000013", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电话号码或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackIconReturnsToSmsLogin() {
        // On this screen switchButton leads back to the SMS login activity.
        binding.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByMobileActivity.class.getName(), next.getComponent().getClassName());
    }
}
