package app.location.data;

import android.location.Location;

import java.util.Locale;

/**
 * Writes a GPS fix into a location request.
 */
public class LocationEncoder {
    private static final LocationEncoder INSTANCE = new LocationEncoder();

    public static LocationEncoder getInstance() {
        return INSTANCE;
    }

    /** "&ll=longitude|latitude" with speed, bearing, accuracy and the fix time in s; null for no fix. */
    public static String encodeLocation(Location location) {
        if (location == null) {
            return null;
        }
        return String.format(Locale.US, "&ll=%.6f|%.6f&s=%.1f&d=%.1f&ll_r=%d&ll_t=%d",
                location.getLongitude(), location.getLatitude(), location.getSpeed(),
                location.getBearing(), (int) location.getAccuracy(), location.getTime() / 1000L);
    }

    /** No extra parameters are set, so this is empty. */
    public String getExtraParams() {
        return "";
    }
}
