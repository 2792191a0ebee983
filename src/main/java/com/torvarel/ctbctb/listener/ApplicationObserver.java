/*
 * Ties the application's lifecycle to a background service and to a self-update check. On create
 * it asks the server for the current version. If that differs from the installed version name, it
 * downloads an APK, and download progress goes through a main-thread handler into a progress
 * notification. Two seconds after the download finishes it opens the install-permission settings
 * if needed. It then hands the file to the system installer, but only when the archive's package
 * name and signing certificates match the installed app. Resume starts HorizonService and pause
 * stops it.
 */
package com.torvarel.ctbctb.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util2.AppUtils;
import app.download.progress.HttpClientUtils;
import app.download.progress.ProgressListener;
import app.notify.NotificationHolder;

import androidx.core.app.NotificationCompat;


import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.VersionResp;
import com.torvarel.ctbctb.service.HorizonService;
import com.torvarel.ctbctb.ui.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class ApplicationObserver implements LifecycleObserver {

    /**
     * Used for services, the package manager, notifications and starting activities; the
     * activities are started with FLAG_ACTIVITY_NEW_TASK, so a non-activity context works here.
     */
    public Context context;

    public NotificationHolder notificationHelper;

    /**
     * Each message carries an Integer percentage in obj, put there only by the progress listener
     * in onCreate; the handler turns it into a notification on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.i("ApplicationObserver-mistakes", AppUtils.startBuilder("handleMessage: 当前进度：").append((int) msg.obj).toString());
            NotificationHolder holder = notificationHelper;
            int progress = (Integer) msg.obj;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a notification without a registered channel is not shown, so the
                // channel is registered on every message. Registering an existing channel id again
                // does not reset the user's settings for it.
                holder.channel = new NotificationChannel("MESSAGE_CHANNEL", "示例", NotificationManager.IMPORTANCE_HIGH);
                holder.context.getSystemService(NotificationManager.class).createNotificationChannel(holder.channel);
            }
            RemoteViews views = new RemoteViews(holder.context.getPackageName(), R.layout.layout_notify_progress);
            // The maximum is 100, so the bar position is the percentage itself; for example, 40
            // fills two fifths.
            views.setProgressBar(R.id.pb_notification, 100, progress, false);
            views.setTextViewText(R.id.tv_notification, String.valueOf(progress) + "%");
            NotificationManager manager = ContextCompat.getSystemService(holder.context, NotificationManager.class);
            Notification built = new NotificationCompat.Builder(holder.context, "MESSAGE_CHANNEL").setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.lm7).setContent(views).build();
            // The fixed id 1 makes each update replace the previous progress notification instead
            // of adding a new one.
            manager.notify(1, built);
            super.handleMessage(msg);
        }
    };

    public Intent serviceIntent;

    public ApplicationObserver(Context context) {
        this.context = context;
        notificationHelper = new NotificationHolder();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        serviceIntent = new Intent(context, HorizonService.class);
        // stopService matches by component, so this stops the HorizonService that onResume
        // started, even though the Intent object is a new one.
        context.stopService(serviceIntent);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        serviceIntent = new Intent(context, HorizonService.class);
        context.startService(serviceIntent);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        try {
            // HttpClientUtils.context is static and shared: the version check runs with the
            // application context, and the download later switches it to this observer's context,
            // so the order of these assignments matters.
            HttpClientUtils.context = MyApplication.appContext;
            // The catch only sees exceptions thrown while starting the request. Asynchronous
            // failures reach onFailure, which does nothing, so a failed check ends silently.
            HttpClientUtils.INSTANCE.getAsync("/authorize/check/version?type=1", new HttpClientUtils.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    VersionResp resp = AppUtils.fromJson2(response, VersionResp.class);
                    if (resp.getStatus() == 200) {
                        String versionName = app.util.AppUtils.getVersionName();
                        // Any difference, not only a newer server version, starts a download; the
                        // comparison ignores case. For example, a server value of "1.3.0" against
                        // an installed "1.2.0" downloads, while "1.2.0" against "1.2.0" does
                        // nothing.
                        if (!resp.getData().getVersion().equalsIgnoreCase(versionName)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HttpClientUtils.context = context;
                                    // On success the callback's response string is treated as the
                                    // local path of the saved file (see the File built from it
                                    // below).
                                    HttpClientUtils.INSTANCE.downloadFile("https://updates.example:8086/download/mistakes.apk", "mistakes.apk", new HttpClientUtils.HttpCallback() {
                                        @Override
                                        public void onSuccess(final String response) {
                                            // The install step runs 2000 ms after the download
                                            // reports success, on the main thread.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Below API 26 there is no per-app install-source
                                                    // permission, so the check counts as granted there.
                                                    boolean installPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
                                                    Log.i("ApplicationObserver-mistakes", AppUtils.startBuilder("success: response:").append(response).toString());
                                                    File tempFile = new File(response);
                                                    // The settings screen opens from API 26 when
                                                    // permission is missing. installApk is still called
                                                    // right after, without waiting for the user.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        if (!installPermission) {
                                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse(AppUtils.startBuilder("package:").append(context.getPackageName()).toString()));
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            context.startActivity(intent);
                                                        }
                                                    }
                                                    installApk(ApplicationObserver.this, tempFile);
                                                }
                                            }, 2000);
                                        }

                                        @Override
                                        public void onFailure(String msg) {

                                        }
                                    }, new ProgressListener() {
                                        @Override
                                        public void onProgress(long currentBytes, long contentLength, boolean done) {
                                            Log.i("ApplicationObserver-mistakes", "onProgress: currentBytes:" + currentBytes + "====contentLength:" + contentLength + "====done:" + done);
                                            Message message = new Message();
                                            // Multiplying as long before dividing avoids overflow.
                                            // For example, 5,000,000 of 20,000,000 bytes gives
                                            // 500,000,000 / 20,000,000 = 25. An unknown length
                                            // (zero or less) gives 0.
                                            int progress = contentLength > 0 ? (int) (currentBytes * 100 / contentLength) : 0;
                                            Log.i("ApplicationObserver-mistakes", "onProgress: 当前下载进度:" + progress + "%");
                                            // Only 20, 40, 60, 80 and 100 reach the notification.
                                            // Several chunks can round to the same percent and
                                            // send it more than once, and a jump such as 19 to 21
                                            // skips 20 entirely.
                                            if (progress > 0 && progress % 20 == 0) {
                                                message.obj = progress;
                                                handler.sendMessage(message);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Takes the observer only for its context. It returns without installing when the signature
     * check fails, and any exception, including the NameNotFoundException from that check, is
     * printed and dropped.
     */
    public static void installApk(final ApplicationObserver self, File apkFile) {
        try {
            if (!hasInstalledAppSignature(self.context, apkFile)) {
                Log.i("ApplicationObserver-mistakes", "installApk: package or signature does not match the installed app");
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            if (Build.VERSION.SDK_INT >= 24) {//适配安卓7.0
                data = FileProvider.getUriForFile(self.context, self.context.getPackageName() + ".android7.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else {
                data = Uri.fromFile(apkFile);
                intent.setAction(Intent.ACTION_VIEW);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            self.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The archive must carry this app's package name and be signed with the same certificates
    private static boolean hasInstalledAppSignature(Context context, File apkFile) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Returns null when the file cannot be parsed as an APK, which makes the check fail rather
        // than throw.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

}
