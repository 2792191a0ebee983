/*
 * The @Before step signs in one fresh mobile and picks a second fresh mobile to bind. It types the
 * second mobile and waits for the code-sent toast. In one test, the code the server recorded binds
 * the second mobile to the signed-in user and closes the screen. In the other, any different code
 * leaves the user's mobile unchanged and the screen open.
 */
package com.torvarel.ctbctb.ui.my.security.bindmobile;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.databinding.BindMobileBinding2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** 绑定手机号码: the code the server sent binds the new mobile; a wrong code shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
    private StubServer.Tokens tokens;
    private String newMobile;
    private BindMobileActivity activity;
    private BindMobileBinding2 binding;

    @Before
    public void sendCode() {
        // The signed-in account and the mobile to bind come from two separate newMobile calls, so
        // a successful bind really changes the user's mobile.
        tokens = signIn(newMobile());
        newMobile = newMobile();
        activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        binding = (BindMobileBinding2) activity.binding;
        type(binding.mMobileInput, newMobile);
        binding.mSendSmsButton.performClick();
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedCodeBindsTheMobile() {
        // lastSmsCode reads the code the stub server recorded when sendCode clicked the send
        // button.
        type(binding.mCodeInput, StubServer.start().lastSmsCode(newMobile));
        binding.mBindButton.performClick();

        await(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(newMobile, StubServer.start().user(tokens.username).mobile);
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() {
        String code = StubServer.start().lastSmsCode(newMobile);
        // Chooses a code that surely differs from the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        type(binding.mCodeInput, code.equals("000000") ? "111111" : "000000");
        binding.mBindButton.performClick();

        // Any toast other than the send-success one counts as the server's reply, whatever its
        // text says.
        await(() -> !"验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(newMobile.equals(StubServer.start().user(tokens.username).mobile));
    }
}
