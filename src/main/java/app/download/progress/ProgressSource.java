/*
 * Counts bytes as they pass through the delegate source and, after every read, sends a progress
 * message to the response body's main-thread handler.
 */
package app.download.progress;

import android.os.Message;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {

    public Long totalBytesRead = 0L;
    public final ProgressResponseBody responseBody;

    public ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = delegate().read(sink, byteCount);
        // End of stream returns -1, which adds nothing to the total.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;

        // progress is delivered on the main thread by the response body's handler
        Message message = Message.obtain();
        message.what = 1;
        // Done when the total equals contentLength. For example, with a length of 1000, reads of
        // 600 and 400 give false and then true, and the final -1 read sends true again. With an
        // unknown length of -1, done stays false.
        message.obj =
                new ProgressModel(totalBytesRead, responseBody.contentLength(), totalBytesRead == responseBody.contentLength());
        responseBody.handler.sendMessage(message);

        return bytesRead;
    }
}
