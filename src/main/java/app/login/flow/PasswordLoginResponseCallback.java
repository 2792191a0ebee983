/*
 * Turns the HTTP result of a password login into updates on the screen's state holder. onSuccess
 * parses the body into a Login and picks one of three outcomes by status and payload. onFailure
 * forwards the transport's message text. Apart from saving preferences, screen changes are made
 * only by posting to holder.message or holder.loggedIn.
 */
package app.login.flow;

import com.torvarel.ctbctb.domain.Login;
import com.torvarel.ctbctb.ui.MyApplication;
import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import java.util.Map;

public class PasswordLoginResponseCallback implements HttpClientUtils.HttpCallback {

    // 引用
    final LoginByPasswordActivity.LoginByPasswordState holder;

    public PasswordLoginResponseCallback(LoginByPasswordActivity.LoginByPasswordState holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        // The whole response body is read as one Login, and the status, msg and data all come from
        // it.
        Login login = AppUtils.fromJson2(s, Login.class);

        if (login.getStatus() == 200 && (login.getData() == null || login.getData().getAccessToken() == null
                || login.getData().getRefreshToken() == null || login.getData().getUsername() == null)) {
            // A 200 reply without both tokens and the username gets a generic error.
            holder.message.postValue("出现异常了");
        }
        else if (login.getStatus() == 200) {
            // 登录成功
            // 保存用户信息
            // .. 保存AccessToken, RefreshToken
            Map<String, Object> map = Map.of(
                    "ACCESS_TOKEN", login.getData().getAccessToken(),
                    "REFRESH_TOKEN", login.getData().getRefreshToken(),
                    "USERNAME", login.getData().getUsername()
            );
            // Map.of rejects null values; the check above has kept them out.
            app.util.AppUtils.savePreferences(MyApplication.appContext, map);

            // Example: status 200 with accessToken, refreshToken and username all set stores them
            // under ACCESS_TOKEN, REFRESH_TOKEN and USERNAME, then posts true.
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.loggedIn.postValue(true);
                }
            });
        }
        else {
            // 登录失败
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure, the server's msg is shown and false is passed to loggedIn.
                    holder.message.postValue(login.getMsg());
                    holder.loggedIn.postValue(false);
                }
            });
        }
    }

    /**
     * Called when the request gives no parsed reply. Only the text is posted, and loggedIn is left
     * unchanged.
     */
    @Override
    public void onFailure(final String message) {
        holder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.message.postValue(message);
            }
        });
    }
}
