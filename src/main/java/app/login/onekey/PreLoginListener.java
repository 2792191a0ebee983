/*
 * Logs the outcome of pre-fetching the number: the vendor on success, the result string on
 * failure; the helper argument is not kept.
 */
package app.login.onekey;

import android.util.Log;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

public class PreLoginListener implements PreLoginResultListener {

	public PreLoginListener(OneKeyLoginHelper host) {
	}

	@Override
	public void onTokenSuccess(String vendor) {
		Log.e("OneKeyLogin-mistakes", "预取号成功: " + vendor);
	}

	@Override
	public void onTokenFailed(String vendor, String ret) {
		Log.e("OneKeyLogin-mistakes", "预取号失败：" + ", " + ret);
	}
}
