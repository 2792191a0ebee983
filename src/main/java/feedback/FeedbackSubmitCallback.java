/*
 * Reads the server's JSON reply as a CommonResp and shows the result on the owner activity's UI
 * thread. A status of 200 shows a fixed success toast and then closes the screen. Any other status
 * shows a fixed failure toast, not the server's message, and leaves the screen open.
 */
package feedback;

import android.widget.Toast;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.my.feedback.FeedbackActivity;

public class FeedbackSubmitCallback implements HttpClientUtils.HttpCallback {
    /**
     * Supplies the activity to run on and close, and the context for toasts.
     */
    public final FeedbackActivity.FeedbackContext owner;

    public FeedbackSubmitCallback(FeedbackActivity.FeedbackContext owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseData) {
        CommonResp resp = AppUtils.fromJson2(responseData, CommonResp.class);
        // Status 200 is the only success case.
        if (resp.getStatus() == 200) {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.context, "意见提交成功", Toast.LENGTH_SHORT).show();
                    owner.activity.finish();
                }
            });
        } else {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The failure text is fixed, so the server's msg field is never shown here.
                    Toast.makeText(owner.context, "意见提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onFailure(String e) {

    }
}
