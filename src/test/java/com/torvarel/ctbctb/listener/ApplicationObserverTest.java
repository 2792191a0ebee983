/*
 * Drives ApplicationObserver.onCreate against the StubServer with a signed-in pupil, a served zip
 * as the APK and server version 9.9. It checks the update path: the download reaches external
 * storage byte for byte, and notification 1 on MESSAGE_CHANNEL ends at 100%. Because the shadow
 * package manager gives the archive different signature bytes from the installed app, no activity
 * is started. await advances the looper clock while polling the log for the observer's rejection
 * message. tearDown restores version 1.0 and no APK, so later tests see no update.
 */
package com.torvarel.ctbctb.listener;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvarel.ctbctb.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

/** At process start a newer server version is downloaded with a progress notification and installed only if it is this app's own. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationObserverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A field initialiser, so the server is started whenever JUnit builds a test instance.
     */
    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        server.setVersion("1.0");
        server.setApkFile(null);
    }

    @Test
    public void newerVersionIsDownloadedWithProgressButAForeignSignedApkIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        signIn(newMobile()); // the APK download carries the pupil's access token
        File served = tinyApk(tmp.newFile("mistakes.apk"));
        server.setApkFile(served.toPath());
        server.setVersion("9.9");
        // Installing from unknown sources is allowed, so the outcome below turns on the package
        // and signature comparison rather than on this permission.
        shadowOf(pm).setCanRequestPackageInstalls(true);
        // The installed app gets signature bytes {1,2,3} and the archive at the download path gets
        // {9,9,9}. With the same package name but a different signature, the install must be
        // refused.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // setPackageArchiveInfo is keyed by absolute path, so the archive info only applies if the
        // observer saves to mistakes/mistakes.apk under external storage.
        File downloaded = new File(Environment.getExternalStorageDirectory(), "mistakes/mistakes.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {new Signature(new byte[] {9, 9, 9})};
        shadowOf(pm).setPackageArchiveInfo(downloaded.getAbsolutePath(), archive);

        // what ProcessLifecycleOwner calls when the process starts
        new ApplicationObserver(app).onCreate();
        // The assertions below read the file and the notification left by the download, so they
        // come only after the rejection log appears under tag ApplicationObserver-mistakes.
        await(() -> ShadowLog.getLogsForTag("ApplicationObserver-mistakes").stream()
                .anyMatch(l -> l.msg.startsWith("installApk: package or signature does not match")));

        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(downloaded.toPath()));
        // Notification id 1 holds the progress. Its custom RemoteViews are inflated with apply so
        // that the bar and the label can be read back.
        Notification progress = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("MESSAGE_CHANNEL", progress.getChannelId());
        View views = progress.contentView.apply(app, null);
        assertEquals(100, ((ProgressBar) views.findViewById(R.id.pb_notification)).getProgress());
        assertEquals("100%", ((TextView) views.findViewById(R.id.tv_notification)).getText().toString());
        // No activity was started, so no installer was launched for the foreign-signed archive.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A one-entry zip standing in for the APK the server hands out. */
    public static File tinyApk(File file) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file.toPath()))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[] {3, 0, 8, 0});
        }
        return file;
    }

    /** Runs the main looper, its clock included (the install waits 2 s), until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // idleFor(200 ms) also moves the looper clock, so the 2 s install wait takes about ten
        // rounds. The 15 s wall-clock bound fails through assertTrue instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
