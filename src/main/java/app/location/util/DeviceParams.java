package app.location.util;

import android.os.Build;

/**
 * The device part of a location request.
 */
public class DeviceParams {

    public static class Holder {
        public static final DeviceParams INSTANCE = new DeviceParams();
    }

    /** Model and API level; full adds the brand and Android version. */
    public String buildParams(boolean full) {
        StringBuilder params = new StringBuilder("&mb=").append(Build.MODEL).append("&os=A").append(Build.VERSION.SDK_INT);
        if (full) {
            params.append("&br=").append(Build.BRAND).append("&sv=").append(Build.VERSION.RELEASE);
        }
        return params.toString();
    }
}
