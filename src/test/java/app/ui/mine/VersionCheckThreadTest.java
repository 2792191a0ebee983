/*
 * Checks MineFragment's version row against a stub server whose version, notes and APK file each
 * test sets; tearDown puts back version "1.0", no notes and no APK. With matching versions, the
 * version text reads the up-to-date line and no progress dialog is created. With a newer version,
 * the dialog shows it, and tapping the laid-out update button downloads the APK. The fragment then
 * starts a package-installer ACTION_VIEW intent through the app's file provider and closes the
 * dialog. When the downloaded archive's signature differs from the installed app's, a mismatch is
 * logged and nothing is started.
 */
package app.ui.mine;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.await;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.databinding.MyFragmentBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.listener.ApplicationObserverTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import stubs.server.StubServer;

/** The 我的 tab's version row: 已是最新版本 when the server's version is the app's, else the update dialog that downloads and installs this app's own APK. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckThreadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final StubServer server = StubServer.start();
    private FragmentActivity activity;
    private MineFragment fragment;

    @Before
    public void setUp() {
        signIn(newMobile()); // the APK download carries the pupil's access token
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MineFragment(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        // Restoring the defaults lets tests that never set them, such as sameVersionReadsUpToDate,
        // see version 1.0.
        server.setVersion("1.0");
        server.setVersionNotes();
        server.setApkFile(null);
    }

    @Test
    public void sameVersionReadsUpToDate() {
        MyFragmentBinding binding = (MyFragmentBinding) fragment.binding;
        binding.versionRow.performClick();
        // The text is the up-to-date label followed by the server's version.
        await(() -> "已是最新版本:1.0".equals(binding.versionText.getText().toString()));
        // In the up-to-date case the progress dialog is never created.
        assertNull(fragment.progressDialog);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring on the start command's screen
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newerVersionDialogDownloadsAndStartsTheInstaller() throws Exception {
        server.setVersion("9.9");
        server.setVersionNotes("修复了若干问题，提升了稳定性", "新增试卷分享到微信的功能", "优化了拍照识别");
        // Bytes 1, 2, 3 equal the installed app's signature, so the install proceeds.
        serveApkSignedWith(new byte[] {1, 2, 3});

        fragment.binding.versionRow.performClick();
        await(() -> fragment.progressDialog != null && fragment.progressDialog.isShowing());
        // The dialog shows the server's version, not the app's.
        assertEquals("9.9", ((TextView) fragment.progressDialog.findViewById(R.id.version)).getText().toString());
        View button = fragment.progressDialog.findViewById(R.id.update_btn);
        assertTrue(button.getHeight() > 0); // laid out where the pupil can see and tap it

        button.performClick();
        Intent[] install = new Intent[1];
        // The one-element array carries the started intent out of the polling lambda, which cannot
        // assign a local.
        await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri apk = install[0].getData();
        // The APK is handed over as a content URI, and its authority is the package name plus
        // ".android7.fileprovider".
        assertEquals("content", apk.getScheme());
        assertEquals(activity.getPackageName() + ".android7.fileprovider", apk.getAuthority());
        // The path maps to the same mistakes/mistakes.apk under external storage that
        // serveApkSignedWith registers.
        assertEquals("/external/mistakes/mistakes.apk", apk.getPath());
        // The dialog is closed by the time the installer starts.
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void anApkSignedByAnotherKeyIsNotInstalled() throws Exception {
        server.setVersion("9.9");
        // Bytes 9, 9, 9 differ from the installed 1, 2, 3.
        serveApkSignedWith(new byte[] {9, 9, 9});

        fragment.binding.versionRow.performClick();
        await(() -> fragment.progressDialog != null && fragment.progressDialog.isShowing());
        fragment.progressDialog.findViewById(R.id.update_btn).performClick();
        // The refusal shows only in the log under this tag, so the test polls for that message.
        await(() -> ShadowLog.getLogsForTag("ApplicationObserver-mistakes").stream()
                .anyMatch(l -> l.msg.startsWith("installApk: package or signature does not match")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The server hands out an APK of this app's package signed with these bytes; the installed app's are 1, 2, 3. */
    private void serveApkSignedWith(byte[] signature) throws Exception {
        // The temporary file filled by tinyApk is what the server hands out for download.
        server.setApkFile(ApplicationObserverTest.tinyApk(tmp.newFile("mistakes.apk")).toPath());
        PackageManager pm = activity.getPackageManager();
        // installs from this app are allowed, so no unknown-sources settings screen comes first
        shadowOf(pm).setCanRequestPackageInstalls(true);
        // The installed package is given signature bytes 1, 2, 3 to compare against.
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // The archive info claims this app's own package name, so only the signature can decide
        // the outcome.
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.signatures = new Signature[] {new Signature(signature)};
        File downloaded = new File(Environment.getExternalStorageDirectory(), "mistakes/mistakes.apk");
        // The info is registered for the path the download is written to, so inspecting the
        // downloaded file reports this package and signature.
        shadowOf(pm).setPackageArchiveInfo(downloaded.getAbsolutePath(), archive);
    }
}
