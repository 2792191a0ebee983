// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served by any registry
// reachable here): the listener that receives the SDK's result JSON (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
