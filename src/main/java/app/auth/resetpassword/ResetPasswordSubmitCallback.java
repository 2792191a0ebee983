/*
 * Parses the server's JSON reply as a CommonResp and reacts on the owner activity's UI thread. A
 * status of 200 shows a fixed success toast and then closes the screen. Any other status shows the
 * server's message and leaves the screen open, so the form can be changed and sent again.
 */
package app.auth.resetpassword;

import android.widget.Toast;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.my.security.resetpassword.ResetPasswordActivity;

public class ResetPasswordSubmitCallback implements HttpClientUtils.HttpCallback {
    /**
     * Gives the callback the activity to run on and close, and the context for toasts.
     */
    public final ResetPasswordActivity.ResetPasswordContext owner;

    public ResetPasswordSubmitCallback(ResetPasswordActivity.ResetPasswordContext owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseData) {
        CommonResp resp = AppUtils.fromJson2(responseData, CommonResp.class);
        // Only an exact 200 counts as success; every other status is shown as an error.
        if (resp.getStatus() == 200) {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.context, "重置密码成功", Toast.LENGTH_SHORT).show();
                    // finish() comes after the toast is shown, so the message stays visible as the
                    // screen closes.
                    owner.activity.finish();
                }
            });

        } else {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.context, resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onFailure(String e) {

    }
}
