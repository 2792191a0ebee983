/*
 * Turns download progress callbacks into updates of the progress bar on the fragment's current
 * update dialog, reached through callback.task.thread.handler.fragment.progressDialog. The bar is
 * shown on the first update and set to the percentage on each one. Once the download reports done,
 * the bar is hidden and the dialog is dismissed.
 */
package app.ui.mine;

import android.util.Log;
import android.view.View;

import app.download.progress.ProgressListener;
import app.ui.dialog.UpdateAppDialog;

import com.torvarel.ctbctb.R;

public class DownloadProgressListener implements ProgressListener {
    public final UpdateDialogCallback callback;

    public DownloadProgressListener(UpdateDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        Log.i("MyFragment-mistakes", "onProgress: currentBytes:" + currentBytes + "====contentLength:" + contentLength + "====done:" + done);
        // Multiplies in long before the cast so large sizes do not overflow; e.g. 512 of 2048
        // bytes gives 51200 / 2048 = 25, and an unknown or zero length gives 0 instead of dividing
        // by zero.
        int progress = contentLength > 0 ? (int) (currentBytes * 100 / contentLength) : 0;
        Log.i("MyFragment-mistakes", "onProgress: 当前下载进度:" + progress + "%");

        //在这里实现ui动态更新当前进度
        UpdateAppDialog dialog = callback.task.thread.handler.fragment.progressDialog;
        // Looks the bar up again on every call and stores it in the dialog's field before checking
        // its visibility.
        if ((dialog.progressBar = dialog.findViewById(R.id.progress_id)).getVisibility() == View.GONE) {
            dialog.progressBar.setVisibility(View.VISIBLE);
        }
        dialog.progressBar.setProgress(progress);

        if(done){
            // 下载完成
            if (dialog.progressBar.getVisibility() == View.VISIBLE) {
                dialog.progressBar.setVisibility(View.GONE);
            }
            callback.task.thread.handler.fragment.progressDialog.dismiss();
        }
    }
}
