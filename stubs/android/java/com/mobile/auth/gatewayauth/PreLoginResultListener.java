// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth): the listener of
// PhoneNumberAuthHelper.accelerateLoginPage (pre-fetch of the number).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
