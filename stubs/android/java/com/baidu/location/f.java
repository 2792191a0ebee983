// Stand-in for the Baidu location SDK's service class com.baidu.location.f (not served by any registry
// reachable here), with the one member the app calls: getServiceContext(), the context the SDK's
// location service runs in. This device's locator (LocationClient) runs in the app's own process, so
// that context is the application context of the first LocationClient; before one exists it is null.
package com.baidu.location;

import android.content.Context;

public class f {
    private static Context serviceContext;

    static synchronized void attach(Context context) {
        if (serviceContext == null && context != null) {
            Context app = context.getApplicationContext();
            serviceContext = app != null ? app : context;
        }
    }

    public static synchronized Context getServiceContext() {
        return serviceContext;
    }
}
