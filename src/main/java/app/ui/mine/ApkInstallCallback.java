/*
 * Receives the result of an HTTP download, takes the success value as the local path of the
 * downloaded APK and hands that file to ApplicationObserver for installation. On Android 8.0 and
 * later it first checks whether the app may request package installs, and if not it opens the
 * system screen for granting that permission. The fragment's context is reached through
 * callback.task.thread.handler.fragment.
 */
package app.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.download.progress.HttpClientUtils;

import com.torvarel.ctbctb.listener.ApplicationObserver;

import java.io.File;

public class ApkInstallCallback implements HttpClientUtils.HttpCallback{
    public final UpdateDialogCallback callback;
    public ApkInstallCallback(UpdateDialogCallback callback){
        this.callback = callback;
    }
    @Override
    public void onSuccess(String s) {
        // Short-circuits below Android 8.0, where canRequestPackageInstalls does not exist, so the
        // permission counts as granted there.
        boolean installAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || callback.task.thread.handler.fragment.context.getPackageManager().canRequestPackageInstalls();
        Log.i("MyFragment-mistakes","success: response:" + s);
        File file = new File(s);
        //先判断手机是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !installAllowed) {
            //引导用户开启安装权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + callback.task.thread.handler.fragment.context.getPackageName()));
            // NEW_TASK lets the settings screen be started from a context that need not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callback.task.thread.handler.fragment.context.startActivity(intent);
        }
        // installed only when the archive is this app's own package with its certificates
        ApplicationObserver.installApk(new ApplicationObserver(callback.task.thread.handler.fragment.context), file);
    }

    @Override
    public void onFailure(String e) {

    }
}
