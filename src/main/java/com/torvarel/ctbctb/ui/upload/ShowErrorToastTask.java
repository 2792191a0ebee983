/*
 * Runs on the UI thread after an upload reply whose status is not 200: it shows the reply's msg as
 * a short toast through the helper's context, then cancels the loading bar that uploadQuestion
 * showed on the activity's loadingLayout.
 */
package com.torvarel.ctbctb.ui.upload;

import com.dyhdyh.widget.loadingbar2.LoadingBar;
import android.widget.Toast;

import com.torvarel.ctbctb.domain.CommonResp;

public class ShowErrorToastTask implements Runnable {
    public final UploadResponseCallback callback;
    public final CommonResp resp;

    @Override
    public void run() {
        Toast.makeText(callback.helper.context, resp.getMsg(), Toast.LENGTH_SHORT).show();
        LoadingBar.view(callback.activity.loadingLayout).cancel();
    }

    public ShowErrorToastTask(UploadResponseCallback callback, CommonResp resp) {
        this.callback = callback;
        this.resp = resp;
    }
}
