/*
 * Builds and shows the update prompt on the main thread, where VersionCheckThread posts it. It
 * stores the new dialog in the fragment's progressDialog, fills in the remote version and up to
 * three numbered notes, and attaches an UpdateDialogCallback that points back to this task.
 */
package app.ui.mine;

import android.text.TextUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.VersionResp;

import app.ui.dialog.UpdateAppDialog;

public class UpdateDialogTask implements Runnable {
    public final VersionCheckThread thread;
    public final String version;
    public final VersionResp resp;

    public UpdateDialogTask(VersionCheckThread thread, String version, VersionResp resp) {
        this.thread = thread;
        this.version = version;
        this.resp = resp;
    }

    @Override
    public void run() {
        // Replaces any earlier dialog reference, so the progress listener works on the newest
        // dialog.
        thread.handler.fragment.progressDialog = new UpdateAppDialog(thread.handler.fragment.context, R.style.dialog_info);
        thread.handler.fragment.progressDialog.setCanceledOnTouchOutside(true);
        thread.handler.fragment.progressDialog.version = version;
        // Each note gets its position as a prefix only when present; e.g. content "Bug fixes"
        // becomes "1:Bug fixes", while an empty content leaves the dialog's field untouched.
        if (!TextUtils.isEmpty(resp.getData().getContent())) {
            thread.handler.fragment.progressDialog.content = "1:" + resp.getData().getContent();
        }
        if (!TextUtils.isEmpty(resp.getData().getContent1())) {
            thread.handler.fragment.progressDialog.content1 = "2:" + resp.getData().getContent1();
        }
        if (!TextUtils.isEmpty(resp.getData().getContent2())) {
            thread.handler.fragment.progressDialog.content2 = "3:" + resp.getData().getContent2();
        }
        // Set before show so the callback is in place once the dialog is visible.
        thread.handler.fragment.progressDialog.callback = new UpdateDialogCallback(this);
        thread.handler.fragment.progressDialog.show();
    }
}
