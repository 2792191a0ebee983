/*
 * Runs on the UI thread after an upload answered with status 200: it cancels the loading bar on
 * the activity's loadingLayout, then shows an InfoDialog with a fixed message. A touch outside the
 * dialog dismisses it, and the dialog's callback is a DialogDismissListener holding this task.
 */
package com.torvarel.ctbctb.ui.upload;

import com.dyhdyh.widget.loadingbar2.LoadingBar;
import com.torvarel.ctbctb.R;

import app.ui.dialog.InfoDialog;

public class ShowSuccessDialogTask implements Runnable {
    public final UploadResponseCallback callback;

    @Override
    public void run() {
        LoadingBar.view(callback.activity.loadingLayout).cancel();
        InfoDialog dialog = new InfoDialog(callback.helper.context, R.style.dialog_info);

        dialog.message = "现在可以去查看错题了";
        dialog.setCanceledOnTouchOutside(true);
        dialog.callback = new DialogDismissListener(this);
        dialog.show();
    }

    public ShowSuccessDialogTask(UploadResponseCallback callback) {
        this.callback = callback;
    }
}
