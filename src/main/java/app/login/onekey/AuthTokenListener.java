/*
 * Receives results from the helper's initial token listener and, only when the returned code is
 * 600024, asks the helper to accelerate the login page through a PreLoginListener.
 */
package app.login.onekey;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class AuthTokenListener implements TokenResultListener {

	public final OneKeyLoginHelper host;

	public AuthTokenListener(OneKeyLoginHelper host) {
		this.host = host;
	}

	@Override
	public void onTokenSuccess(String ret) {
		try {
			// 该方法会提前在后台调用认证服务器初始化认证请求，可以有效缩短在调用getLoginToken接口时的时间消耗
			TokenRet tokenRet = TokenRet.fromJson(ret);
			if ("600024".equals(tokenRet.getCode())) {
				host.authHelper.accelerateLoginPage(5000, new PreLoginListener(host));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures from this initial stage are ignored.
	 */
	@Override
	public void onTokenFailed(String ret) {

	}
}
