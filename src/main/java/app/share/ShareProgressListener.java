/*
 * Progress listener that ignores every callback: the constructor discards its host argument and
 * onProgress does nothing.
 */
package app.share;

import app.download.progress.ProgressListener;

import com.torvarel.ctbctb.ui.combination.CombinationActivity;

public class ShareProgressListener implements ProgressListener {

    public ShareProgressListener(CombinationActivity.AppContextHolder host) {
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
    }
}
