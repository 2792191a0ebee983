/*
 * Pairs a notification channel, null at first, with the application context read at construction.
 */
package app.notify;

import android.app.NotificationChannel;
import android.content.Context;

import com.torvarel.ctbctb.ui.MyApplication;

public class NotificationHolder {
    public NotificationChannel channel;
    public Context context = MyApplication.appContext;
}
