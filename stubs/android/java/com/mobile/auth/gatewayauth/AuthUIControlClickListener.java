// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth): the listener for clicks
// on the SDK's own authorisation page (back, switch, login button, checkbox, privacy links).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
