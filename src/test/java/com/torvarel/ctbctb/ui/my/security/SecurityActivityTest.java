/*
 * Every test starts from openSecurity: a fresh signed-in mobile, a 3 MB file in the app's cache
 * directory, and the security screen built on top of them. The tests check the cache size text and
 * clearing, sign-out through the dialog's positive button, account deletion that happens only on
 * confirm, and where the bind-mobile row leads.
 */
package com.torvarel.ctbctb.ui.my.security;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.databinding.SecurityActivityBinding;

import com.torvarel.ctbctb.ui.my.security.bindmobile.BindMobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/** 账户安全: cache size and clearing, sign-out, account deletion and the bind-mobile row. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    private String mobile;
    private SecurityActivity activity;
    private SecurityActivityBinding binding;

    @Before
    public void openSecurity() throws Exception {
        mobile = newMobile();
        signIn(mobile);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The file must exist before the activity is built, because the screen reads the cache
        // size during setup. 3 * 1024 * 1024 bytes shows as "3.0M".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        binding = activity.binding;
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() {
        assertEquals("3.0M", binding.cacheSizeText.getText().toString());

        binding.clearCacheRow.performClick();
        // Runs what the click posted to the main looper before the toast and the file are checked.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(activity.getCacheDir(), "cached.bin").exists());
    }

    @Test
    public void aPartOfAMegabyteShowsAsTenths() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "more.bin"))) {
            // Adds 1029 KB to the 3072 KB already there, for 4101 KB, which is 4101 / 1024 ≈ 4.005
            // MB and shows as "4.0M". A new activity is built because the first one read the size
            // at its own setup.
            out.write(new byte[1029 * 1024]);
        }
        SecurityActivity again = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        assertEquals("4.0M", again.binding.cacheSizeText.getText().toString());
    }

    @Test
    public void signOutRemovesBothTokensAndCloses() {
        binding.exitButton.performClick();
        // The exit click shows a dialog. Pressing its positive button confirms sign-out, which
        // must remove both stored tokens and finish the screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        SharedPreferences prefs = activity.getSharedPreferences("mistakes", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("ACCESS_TOKEN"));
        assertFalse(prefs.contains("REFRESH_TOKEN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheAccountAndDeleteDestroysIt() {
        // In the first round the dialog's negative button is pressed, and the server must still
        // hold the account. In the second round the test confirms and waits until the server no
        // longer has the account.
        binding.logoutButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StubServer.start().accountExists(mobile));

        binding.logoutButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed through the server's reply off the main thread, so the test polls
        // instead of checking once.
        await(() -> !StubServer.start().accountExists(mobile));
        // the app then ends its process two seconds later; the test stops before that
        activity.mainHandler.removeCallbacksAndMessages(null);
    }

    @Test
    public void bindMobileRowOpensItsScreen() {
        binding.bindMobileRow.performClick();
        assertEquals(BindMobileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
