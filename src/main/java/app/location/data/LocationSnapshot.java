package app.location.data;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One Wi-Fi scan, as LocationUtil writes it into a location request.
 */
public class LocationSnapshot {
    public List<ScanResult> scanResults = new ArrayList<>();
    public boolean isMockGpsOpen;

    public int size() {
        return scanResults == null ? 0 : scanResults.size();
    }

    /**
     * "&wf=" and at most maxCount access points as "bssid;level", split by "|" (with the SSID as
     * ";ssid" when withSsid is set); null if there is none.
     */
    public String toParams(int maxCount, boolean withSsid) {
        StringBuilder params = new StringBuilder("&wf=");
        int written = 0;
        for (int i = 0; i < size() && written < maxCount; i++) {
            ScanResult result = scanResults.get(i);
            if (result == null || result.BSSID == null) {
                continue;
            }
            if (written > 0) {
                params.append('|');
            }
            params.append(result.BSSID.replace(":", "")).append(';').append(result.level);
            if (withSsid && result.SSID != null) {
                params.append(';').append(result.SSID);
            }
            written++;
        }
        return written == 0 ? null : params.toString();
    }
}
