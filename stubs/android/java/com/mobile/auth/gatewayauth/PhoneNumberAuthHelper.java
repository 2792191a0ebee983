// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, a closed AAR no registry
// here serves): PhoneNumberAuthHelper, the entry point of carrier ("one-key") sign-in.
//
// The device it stands for has no carrier sign-in: checkEnvAvailable, accelerateLoginPage and
// getLoginToken answer with failures, so the app's own fallback runs. Only a test's own call
// (setTestToken) makes the device able to sign in; getLoginToken then reports the page shown
// (600001) and hands out that token (600000), which the backend stand-in's /authorize/ali/auth
// accepts in the form "onekey:<mobile>". Results arrive on the main thread, as JSON (model.TokenRet),
// at the listener that was registered when the call was made.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private static volatile String testToken;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private Context context;
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String sdkInfo;
    private boolean loginPageShown;

    private PhoneNumberAuthHelper() {
    }

    /** Test hook (not in the real SDK): the token a carrier would hand out here, or null for none. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context.getApplicationContext();
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    /** No views or XML pages are ever registered on this stand-in, so there is nothing to clear. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    private boolean carrierSignInAvailable() {
        return sdkInfo != null && testToken != null;
    }

    public void checkEnvAvailable(int type) {
        if (carrierSignInAvailable()) {
            deliver(authListener, true, TokenRet.of("600024", "终端支持认证", null, "CMCC"));
        } else {
            deliver(authListener, false, unavailable());
        }
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        final boolean available = carrierSignInAvailable();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onTokenSuccess("CMCC");
                } else {
                    listener.onTokenFailed("", unavailable().toJsonString());
                }
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        String token = testToken;
        if (sdkInfo == null || token == null) {
            deliver(authListener, false, unavailable());
            return;
        }
        loginPageShown = true;
        deliver(authListener, true, TokenRet.of("600001", "唤起授权页成功", null, "CMCC"));
        deliver(authListener, true, TokenRet.of("600000", "获取token成功", token, "CMCC"));
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }

    private static TokenRet unavailable() {
        return TokenRet.of("600008", "蜂窝网络未开启或不稳定", null, null);
    }

    private void deliver(final TokenResultListener listener, final boolean success, TokenRet ret) {
        if (listener == null) {
            return;
        }
        final String json = ret.toJsonString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onTokenSuccess(json);
                } else {
                    listener.onTokenFailed(json);
                }
            }
        });
    }
}
