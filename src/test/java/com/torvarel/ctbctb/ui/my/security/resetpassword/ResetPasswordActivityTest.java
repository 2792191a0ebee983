/*
 * Signs in a fresh mobile and asks for a code to that same mobile. It enters the code the stub
 * server recorded plus a new password, then checks the success toast, that the screen finishes,
 * and that the server now marks the user as having a password.
 */
package com.torvarel.ctbctb.ui.my.security.resetpassword;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.type;
import static org.junit.Assert.assertTrue;

import app.databinding.ResetPasswordBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** 重置密码: the code sent to the pupil's mobile sets the new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Test
    public void loggedCodeSetsTheNewPassword() {
        String mobile = newMobile();
        signIn(mobile);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ResetPasswordBindingImpl binding = (ResetPasswordBindingImpl) activity.binding;

        type(binding.phoneInput, mobile);
        binding.sendSmsButton.performClick();
        // The code has to be sent and recorded before lastSmsCode reads it, so the test waits for
        // the send toast first.
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(binding.codeInput, StubServer.start().lastSmsCode(mobile));
        type(binding.passwordInput, "secret66");
        binding.submitButton.performClick();

        await(() -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The user is looked up by mobile. hasPassword only shows that some password is set, not
        // which one.
        assertTrue(StubServer.start().user(mobile).hasPassword);
    }
}
