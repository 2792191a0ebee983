package app.common;

import android.os.SystemClock;

/**
 * Double-click guard for the login buttons: a second click on the same view within the interval
 * is reported as fast, and the caller ignores it.
 */
public class ClickUtils {

    // 两次点击的最短间隔
    private static final long MIN_CLICK_INTERVAL = 1000L;

    private static long lastClickTime;
    private static int lastViewId;

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        if (viewId == lastViewId && elapsed >= 0 && elapsed < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        lastViewId = viewId;
        return false;
    }
}
