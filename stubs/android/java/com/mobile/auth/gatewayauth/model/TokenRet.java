// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth): the parsed form of the
// result JSON that the SDK hands to TokenResultListener ({"code", "msg", "token", "vendorName"}).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;
    private String vendorName;

    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
            ret.vendorName = o.optString("vendorName", null);
            return ret;
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a token result: " + json, e);
        }
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            if (vendorName != null) {
                o.put("vendorName", vendorName);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public static TokenRet of(String code, String msg, String token, String vendorName) {
        TokenRet ret = new TokenRet();
        ret.code = code;
        ret.msg = msg;
        ret.token = token;
        ret.vendorName = vendorName;
        return ret;
    }

    /**
     * Only code and token have getters here, whereas the SDK's TokenRet also exposes msg,
     * vendorName and further fields.
     */
    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
