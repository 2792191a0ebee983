/*
 * Parses the server's JSON reply as a CommonResp and posts a short toast to the owner activity's
 * UI thread. A status of 200 shows a fixed success text, and any other status shows the server's
 * message. The screen stays open either way.
 */
package security.bindmobile;

import android.widget.Toast;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.my.security.bindmobile.BindMobileActivity;

public class BindMobileSendCodeCallback implements HttpClientUtils.HttpCallback{
    /**
     * Supplies the activity whose UI thread runs the toast and the context the toast uses.
     */
    public final BindMobileActivity.BindMobileContext owner;

    public BindMobileSendCodeCallback(BindMobileActivity.BindMobileContext owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseData) {
        CommonResp resp = AppUtils.fromJson2(responseData, CommonResp.class);
        if (resp.getStatus() == 200) {
            // runOnUiThread puts the toast on the main thread, whatever thread delivered this
            // reply.
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.context, "验证码发送成功", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // resp is effectively final, so the Runnable reads the message when it runs.
                    Toast.makeText(owner.context, resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onFailure(String e) {

    }
}
