// Stand-in for the Baidu location SDK (not served by any registry reachable here): receives the fixes
// of a LocationClient it is registered with.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
