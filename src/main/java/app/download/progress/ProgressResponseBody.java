/*
 * Response body that keeps the wrapped body's type and length but reads through a ProgressSource.
 * Each read posts a ProgressModel to a handler bound to the main looper. The handler passes the
 * report to the listener, so listener callbacks run on the main thread even when reads happen
 * elsewhere.
 */
package app.download.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody originalBody;
    public ProgressListener listener;
    public BufferedSource bufferedSource;
    public Handler handler;

    public ProgressResponseBody(ResponseBody originalBody, ProgressListener listener) {
        this.originalBody = originalBody;
        this.listener = listener;
        if (handler == null) {
            handler = new ProgressHandler();
        }
    }

    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every read goes through the same ProgressSource and its
        // running total.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(new ProgressSource(this, this.originalBody.source()));
        }
        return bufferedSource;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread.
     */
    public class ProgressHandler extends Handler {
        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 1, the code ProgressSource sends, is handled.
            if (msg.what == 1) {
                ProgressModel progressModel = (ProgressModel) msg.obj;
                listener.onProgress(progressModel.getTotalBytesRead(), progressModel.getContentLength(), progressModel.getDone());
            }
        }
    }
}
