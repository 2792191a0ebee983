/*
 * Checks how downloads report progress and failure. One test wraps an in-memory body in
 * ProgressResponseBody and reads it to the end. The others run HttpClientUtils.downloadFile
 * against StubServer, once with no APK to serve and once with a folder blocking the target path.
 * download signs a fresh account in first and blocks on a queue until a callback answers or twenty
 * seconds pass.
 */
package app.download.progress;

import static com.torvarel.ctbctb.ui.my.AccountTestSupport.newMobile;
import static com.torvarel.ctbctb.ui.my.AccountTestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.torvarel.ctbctb.listener.ApplicationObserverTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The download job reports its progress through ProgressResponseBody on the main thread, and a failed download as a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressResponseBodyTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readingTheBodyReportsEachByteOnceAndDoneAtTheEnd() throws Exception {
        // 20000 bytes whose values wrap around the byte range, so a truncated or reordered read
        // fails the array comparison.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        List<long[]> reports = new ArrayList<>();
        ProgressResponseBody body = new ProgressResponseBody(
                ResponseBody.create(data, MediaType.parse("application/octet-stream")),
                (read, total, done) -> reports.add(new long[]{read, total, done ? 1 : 0}));

        // Reading everything through source() drives the listener, but its calls are posted to the
        // main looper, so nothing is recorded until the looper is idled.
        assertArrayEquals(data, body.source().readByteArray());
        assertTrue(reports.isEmpty()); // delivered through the main looper, not on the reading thread
        shadowOf(Looper.getMainLooper()).idle();

        // The last report must give the full length as both read and total, with done set.
        long[] last = reports.get(reports.size() - 1);
        assertEquals(data.length, last[0]);
        assertEquals(data.length, last[1]);
        assertEquals(1, last[2]);
        // The first report may carry done only if it already covers the whole body, so done never
        // arrives early.
        assertFalse(reports.get(0)[2] == 1 && reports.get(0)[0] < data.length);
    }

    @Test
    public void anErrorStatusIsReportedAsAFailureAndNothingIsSaved() throws Exception {
        StubServer.start().setApkFile(null); // the server has no APK: 404
        assertEquals("failure", download("mistakes.apk"));
        // A failed download must leave no file at the target path in the mistakes folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "mistakes/mistakes.apk").exists());
    }

    @Test
    public void aFileThatCannotBeWrittenIsReportedAsAFailure() throws Exception {
        StubServer server = StubServer.start();
        // The server now has a tiny APK to serve, so the expected failure can only come from
        // writing the file.
        server.setApkFile(ApplicationObserverTest.tinyApk(tmp.newFile("mistakes.apk")).toPath());
        try {
            // a folder stands where the download is to be written
            assertTrue(new File(Environment.getExternalStorageDirectory(), "mistakes/taken.apk").mkdirs());
            assertEquals("failure", download("taken.apk"));
        } finally {
            // Cleared in finally so the APK setting does not outlive this test, even when an
            // assertion fails.
            server.setApkFile(null);
        }
    }

    /** Downloads the update's APK as fileName the way the app does; "success" or "failure", whichever the callback hears. */
    private static String download(String fileName) throws InterruptedException {
        signIn(newMobile()); // the download carries the pupil's access token
        // HttpClientUtils keeps its context in a static field, set here before INSTANCE is used.
        HttpClientUtils.context = RuntimeEnvironment.getApplication();
        // A capacity of two lets both callbacks be recorded without add throwing; poll returns the
        // first one heard, or null after twenty seconds, which then fails the string comparison.
        BlockingQueue<String> heard = new ArrayBlockingQueue<>(2);
        HttpClientUtils.INSTANCE.downloadFile("https://downloads.example:8086/download/mistakes.apk", fileName,
                new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        heard.add("success");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        heard.add("failure");
                    }
                }, (read, total, done) -> { });
        return heard.poll(20, TimeUnit.SECONDS);
    }
}
