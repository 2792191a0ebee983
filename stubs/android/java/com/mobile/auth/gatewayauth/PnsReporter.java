// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth): the SDK's log switch,
// returned by PhoneNumberAuthHelper.getReporter().
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
