/*
 * Drives the one-key phone login: startOneKeyLogin sets up the SDK helper with an
 * AuthTokenListener, checks the environment, applies the page UI, installs a LoginTokenListener
 * and requests the login token while a spinner dialog shows. The listeners and ApiLoginCallback
 * read activity, authHelper, progressDialog and token from this object, and call
 * fallbackToSmsLogin to send the user to mobile-number login.
 */
package app.login.onekey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import app.auth.ui.AuthUiConfigurer;
import app.auth.ui.BaseAuthPage;

public class OneKeyLoginHelper {

	public Activity activity;

	public String token;

	/**
	 * 授权页面辅助类
	 */
	public PhoneNumberAuthHelper authHelper;
	public BaseAuthPage loginStrategy;

	public TokenResultListener initListener;
	public TokenResultListener loginListener;

	// 进度条
	public ProgressDialog progressDialog;

	public OneKeyLoginHelper(Activity activity) {
		this.activity= activity;
	}

	public void startOneKeyLogin() {
		initListener = new AuthTokenListener(
				this
		);
		authHelper = PhoneNumberAuthHelper.getInstance(activity, initListener);

		authHelper.getReporter().setLoggerEnable(true);
		// 设置AppId和AppSecret

		authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
		// 检测当前环境是否支持号码认证
		authHelper.checkEnvAvailable(2);

		loginStrategy = new AuthUiConfigurer(activity,authHelper);


		// 拉起授权页，开始一键登陆流程
		authHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), loginListener);

		loginStrategy.applyAuthUi();
		loginStrategy.applyAuthUi();

		loginListener = new LoginTokenListener(
				this
		);
		authHelper.setAuthListener(loginListener);

		// 显示页面
		authHelper.getLoginToken(activity, 5000);

		// 显示 progress bar
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		progressDialog.setMessage("进入登录中....");
		progressDialog.setCancelable(true);
		progressDialog.show();

	}

	/**
	 * 切换到其他登录方式
	 */
	public void fallbackToSmsLogin() {
		// Shows the same toast as the failure path in LoginTokenListener, opens
		// LoginByMobileActivity and closes the auth page; ApiLoginCallback runs it on the UI
		// thread.
		Toast.makeText(activity.getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
		final Intent intent = new Intent(activity, LoginByMobileActivity.class);
		activity.startActivity(intent);
		authHelper.quitLoginPage();
	}
}
