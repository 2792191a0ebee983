/*
 * Reports the outcome of an SMS verification code request to the mobile login screen. onSuccess
 * parses the body as a CommonResp and posts either a fixed success notice or the server's msg to
 * holder.message. onFailure posts the transport's text. Only holder.message is touched, so a send
 * never changes the login state.
 */
package app.login.flow;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

public class MobileSendSmsCallback implements HttpClientUtils.HttpCallback {

    // 引用
    final LoginByMobileActivity.LoginByMobileState holder;

    public MobileSendSmsCallback(LoginByMobileActivity.LoginByMobileState holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String s) {
        // Both callbacks go through runOnUiThread before posting, so each post is made from the
        // main thread.
        holder.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The transport's failure text s is shown.
                        final String message = s;
                        /// 更新UI
                        holder.message.postValue(message);

                    }
                }
        );
    }

    @Override
    public void onSuccess(String s) {
        CommonResp sendSms = AppUtils.fromJson2(s, CommonResp.class);
        // Only status 200 counts as sent. For any other status, say 400, the server's msg is
        // posted instead.
        if (sendSms.getStatus() == 200) {
            // 短信发送成功
            holder.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            final String message = "短信发送成功";
                            /// 更新UI
                            holder.message.postValue(message);

                        }
                    }
            );
        }
        else {
            // 短信发送失败
            holder.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            final String message = sendSms.getMsg();
                            holder.message.postValue(message);
                        }
                    }
            );
        }

    }
}
