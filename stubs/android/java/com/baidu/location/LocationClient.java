// Stand-in for the Baidu location SDK (not served by any registry reachable here). It is this device's
// locator: start() takes one fix from the settings stub.location.lat / stub.location.lng (system
// properties; by default a point in Beijing's Haidian district) and hands it, on the main thread, to
// every registered listener, unless stop() comes first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String DEFAULT_LAT = "39.98000";
    static final String DEFAULT_LNG = "116.31500";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        // the fix comes from the settings, not from this context's system services; the context is
        // the one the SDK's service runs in (f.getServiceContext())
        f.attach(context);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("stub.location.lat", DEFAULT_LAT)));
        location.setLongitude(Double.parseDouble(System.getProperty("stub.location.lng", DEFAULT_LNG)));
        location.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** Stops locating: a fix not yet handed over is dropped. */
    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
