/*
 * Checks the stored access token each time it is started, then re-arms an alarm, so together with
 * AlarmReceiver it repeats about every five seconds until the alarm is cancelled. A stored access
 * token is posted to a verify endpoint. On any status other than 200, the stored refresh token is
 * posted to a refresh endpoint. A 200 answer from that endpoint saves the new access and refresh
 * tokens, and any other status removes both. The tokens live in preferences reached through
 * AppUtils, and HttpClientUtils reads the static context assigned here before each request.
 */
package com.torvarel.ctbctb.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;

import com.torvarel.ctbctb.domain.RefreshAccessToken;
import com.torvarel.ctbctb.domain.ValidAccessToken;
import com.torvarel.ctbctb.ui.MyApplication;
import app.download.progress.HttpClientUtils;

import java.util.Map;

public class HorizonService extends Service {

    /**
     * Kept so that onDestroy can cancel the same alarm that onStartCommand set.
     */
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //检测accessToken是否有效
        try {
            // HttpClientUtils keeps its context in a static field shared by all callers, so it is
            // assigned before the request is made.
            HttpClientUtils.context = getApplicationContext();
            String accessToken = AppUtils.getAccessToken(HttpClientUtils.context);
            // With no stored access token nothing is sent, but the alarm below is still set, so
            // the service keeps polling until a token appears.
            if (!TextUtils.isEmpty(accessToken)) {
                HttpClientUtils.INSTANCE.postForm("/authorize/verify/access/token", Map.of("token", accessToken), new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        ValidAccessToken resp = app.util2.AppUtils.fromJson2(msg, ValidAccessToken.class);
                        // Any status other than 200 leads to the refresh path, not only an answer
                        // that means the token has expired.
                        if (resp.getStatus().intValue() != 200) {
                            try {//自动更新accessToken，使用refreshToken去更新accessToken
                                HttpClientUtils.context = MyApplication.appContext;
                                String refreshToken = (String) AppUtils.getPreference(HttpClientUtils.context, "REFRESH_TOKEN", "");
                                if (!TextUtils.isEmpty(refreshToken)) {
                                    HttpClientUtils.INSTANCE.postForm("/authorize/refresh/token", Map.of("refreshToken", refreshToken), new HttpClientUtils.HttpCallback() {
                                        @Override
                                        public void onSuccess(String msg) {
                                            RefreshAccessToken resp = app.util2.AppUtils.fromJson2(msg, RefreshAccessToken.class);
                                            if (resp.getStatus().intValue() == 200) {
                                                Map params = Map.of("ACCESS_TOKEN", resp.getData().getAccessToken(),
                                                        "REFRESH_TOKEN", resp.getData().getRefreshToken());
                                                // Both tokens are written in one call so the pair
                                                // stays matched for the next verify round.
                                                AppUtils.savePreferences(MyApplication.appContext, params);
                                            } else {
                                                Log.e("HorizonService-mistakes", app.util2.AppUtils.startBuilder("refreshAccessTokenFromRefreshToken: 刷新accessToken失败:").append(resp.getMsg()).toString(), null);
                                                // Removing the refresh token means later rounds skip
                                                // the refresh request, because an empty refresh
                                                // token is never sent.
                                                AppUtils.removePreference(MyApplication.appContext, "REFRESH_TOKEN");
                                                AppUtils.removePreference(MyApplication.appContext, "ACCESS_TOKEN");
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        } catch (Exception e) {

        }

        // This runs after the try block on every start, whatever the token outcome was. The
        // trigger time uses the elapsed-realtime clock, which keeps counting during sleep, and the
        // WAKEUP type wakes the device. For example, a start at 120000 ms since boot fires at
        // 125000 ms.
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long triggerAtTime = SystemClock.elapsedRealtime() + 5000;
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 and the same explicit intent give a matching PendingIntent on every
        // start. AlarmManager replaces an earlier alarm for a matching PendingIntent, so this
        // service keeps at most one alarm pending.
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("HorizonService-mistakes", "onDestroy: 定时任务销毁了");
        // Cancelling stops the loop; without it, AlarmReceiver would start the service again
        // within five seconds.
        alarmManager.cancel(pendingIntent);
    }
}
