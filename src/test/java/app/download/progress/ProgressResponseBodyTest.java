package app.download.progress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The download job reports its progress through ProgressResponseBody on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressResponseBodyTest {

    @Test
    public void readingTheBodyReportsEachByteOnceAndDoneAtTheEnd() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        List<long[]> reports = new ArrayList<>();
        ProgressResponseBody body = new ProgressResponseBody(
                ResponseBody.create(data, MediaType.parse("application/octet-stream")),
                (read, total, done) -> reports.add(new long[]{read, total, done ? 1 : 0}));

        assertArrayEquals(data, body.source().readByteArray());
        assertTrue(reports.isEmpty()); // delivered through the main looper, not on the reading thread
        shadowOf(Looper.getMainLooper()).idle();

        long[] last = reports.get(reports.size() - 1);
        assertEquals(data.length, last[0]);
        assertEquals(data.length, last[1]);
        assertEquals(1, last[2]);
        assertFalse(reports.get(0)[2] == 1 && reports.get(0)[0] < data.length);
    }
}
