/*
 * Signs in a fresh pupil and opens the about screen. It then checks that the privacy row and the
 * service row each start the web screen, with the page's title in the "WEB_NAME" extra.
 */
package com.torvarel.ctbctb.ui.my.about;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.databinding.ActivityAboutBinding;

import com.torvarel.ctbctb.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 关于我们: the privacy and service rows open the web screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyAndServiceRowsOpenTheWebScreen() {
        // Signing in stores the tokens before the activity is built, so the screen starts as a
        // signed-in pupil would see it.
        signIn(newMobile());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding binding = (ActivityAboutBinding) activity.binding;

        binding.privacyLayout.performClick();
        // getNextStartedActivity pops started intents in order, so this one comes from the privacy
        // click and the later call gets the service click's intent.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("WEB_NAME"));

        binding.serviceLayout.performClick();
        assertEquals("服务协议", shadowOf(activity).getNextStartedActivity().getStringExtra("WEB_NAME"));
    }
}
