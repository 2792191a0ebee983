/*
 * Signs in a fresh mobile, types feedback into the screen, submits it and waits for the success
 * toast. The stub server must then hold exactly that one entry for the mobile, and the screen must
 * be finishing.
 */
package com.torvarel.ctbctb.ui.my.feedback;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.databinding.FeedbackActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.server.StubServer;

/** 意见反馈: the typed text is stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submittedFeedbackIsStored() {
        String mobile = newMobile();
        signIn(mobile);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        FeedbackActivityBinding binding = (FeedbackActivityBinding) activity.binding;

        // type idles the main looper after setText, so the two-way binding has copied the text
        // into the model before the click reads it.
        type(binding.contentInput, "希望能按知识点筛选错题");
        binding.mboundView2.performClick();

        // The reply arrives on an OkHttp thread, so await keeps idling the main looper until the
        // toast shows, and fails after 15 seconds.
        await(() -> "意见提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("希望能按知识点筛选错题"), StubServer.start().feedbackOf(mobile));
    }
}
