/*
 * Handles the token results of the one-key login page, and both callbacks first dismiss the
 * helper's progress dialog. On code 600000 the token is stored on the helper and posted as form
 * field token to /authorize/ali/auth, where ApiLoginCallback takes over. On failure the page is
 * closed and, unless the code is 700000, the user is sent to mobile login.
 */
package app.login.onekey;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.download.progress.HttpClientUtils;

import java.util.Map;

/**
 * 监听处理类
 */
public class LoginTokenListener implements TokenResultListener {

	public final OneKeyLoginHelper host;

	public LoginTokenListener(OneKeyLoginHelper host) {
		this.host = host;
	}

	@Override
	public void onTokenFailed(String ret) {
		Log.e("OneKeyLogin-mistakes", "获取token失败：" + ret);
        if (host.progressDialog != null) {
			host.progressDialog.dismiss();
		}
		// If parsing fails the exception is printed, but the page is still closed and the listener
		// cleared below.
		try {
			TokenRet tokenRet = TokenRet.fromJson(ret);
			if (!"700000".equals(tokenRet.getCode())) {
				Toast.makeText(host.activity.getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(host.activity, LoginByMobileActivity.class);
				host.activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		host.authHelper.quitLoginPage();
		// Clearing the listener here, and after a token is obtained, stops further callbacks from
		// reaching this helper.
		host.authHelper.setAuthListener(null);
	}

	@Override
	public void onTokenSuccess(String ret) {
        if (host.progressDialog != null) {
			host.progressDialog.dismiss();
		}
		try {
			TokenRet tokenRet = TokenRet.fromJson(ret);
			if ("600001".equals(tokenRet.getCode())) {
				Log.i("OneKeyLogin-mistakes", "唤起授权页成功：" + ret);
			}
			if ("600000".equals(tokenRet.getCode())) {
				Log.i("OneKeyLogin-mistakes", "获取token成功");
				host.token = tokenRet.getToken();

				try {
					HttpClientUtils.context=host.activity;
					HttpClientUtils.INSTANCE.postForm("/authorize/ali/auth", Map.of("token",host.token),new ApiLoginCallback(host));
				} catch (Exception e) {

				}

				host.authHelper.setAuthListener(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




}
