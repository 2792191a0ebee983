package app.login.onekey;

import android.widget.Toast;

import com.torvarel.ctbctb.domain.Login;
import com.torvarel.ctbctb.ui.MyApplication;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import java.util.Map;

public class ApiLoginCallback implements HttpClientUtils.HttpCallback{

    public final OneKeyLoginHelper host;

    public ApiLoginCallback(OneKeyLoginHelper host){
        this.host = host;
    }

    @Override
    public void onSuccess(String responseBody) {
        Login data = AppUtils.fromJson2(responseBody,Login.class);
        // Any status other than 200, or a 200 reply without both tokens and the username, counts
        // as a failed login (Map.of below rejects null values).
        if(data.getStatus() == 200 && data.getData() != null && data.getData().getAccessToken() != null
                && data.getData().getRefreshToken() != null && data.getData().getUsername() != null){
            Map<String,Object> map = Map.of("ACCESS_TOKEN",data.getData().getAccessToken(),
                    "REFRESH_TOKEN",data.getData().getRefreshToken(),
                    "USERNAME",data.getData().getUsername());

            // This is app.util.AppUtils, not the app.util2.AppUtils imported above.
            app.util.AppUtils.savePreferences(MyApplication.appContext,map);
            // The reply comes on an OkHttp thread; the toast and the page go to the main thread.
            host.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.appContext, "登录成功", Toast.LENGTH_SHORT).show();
                    // The page is closed here only on success; fallbackToSmsLogin closes it on the other
                    // paths.
                    host.authHelper.quitLoginPage();
                }
            });
        }else{
            host.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.fallbackToSmsLogin();
                }
            });
        }
    }

    @Override
    public void onFailure(String error) {
        // A transport failure is handled the same as a non-200 status.
        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.fallbackToSmsLogin();
            }
        });
    }
}
