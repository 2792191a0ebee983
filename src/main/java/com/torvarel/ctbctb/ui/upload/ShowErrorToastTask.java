package com.torvarel.ctbctb.ui.upload;

import android.widget.Toast;

import com.torvarel.ctbctb.domain.CommonResp;

/**
 * Shows the server's message, then releases the loading overlay started by uploadQuestion.
 */
public class ShowErrorToastTask implements Runnable {
    public final UploadResponseCallback callback;
    public final CommonResp resp;

    @Override
    public void run() {
        Toast.makeText(callback.helper.context, resp.getMsg(), Toast.LENGTH_SHORT).show();
        e.f.a.a.a_2.c(callback.activity.loadingLayout).a();
    }

    public ShowErrorToastTask(UploadResponseCallback callback, CommonResp resp) {
        this.callback = callback;
        this.resp = resp;
    }
}
