/*
 * Receives the alarm that HorizonService schedules, and each delivery starts HorizonService again,
 * so the two run as a repeating loop.
 */
package com.torvarel.ctbctb.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, HorizonService.class));
    }
}
