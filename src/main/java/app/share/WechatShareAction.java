package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.download.progress.HttpClientUtils;
import app.file.MimeTypes;

import com.dyhdyh.widget.loadingbar2.LoadingBar;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;

import java.io.File;
import java.util.List;

/**
 * Handles a file fetch. On success the message is taken as a local file path. Both paths end with the same
 * progress call on host.activity.progressContainer.
 * The download calls back on an OkHttp thread, so the toast, the share and the overlay run on the UI
 * thread.
 */
public class WechatShareAction implements HttpClientUtils.HttpCallback {
    public final CombinationActivity.AppContextHolder host;


    public WechatShareAction(CombinationActivity.AppContextHolder host) {
        this.host = host;
    }

    @Override
    public void onFailure(String msg){
        // 取消加载
        this.host.activity.runOnUiThread(() -> LoadingBar.view(this.host.activity.progressContainer).cancel());
    }
    @Override
    public void onSuccess(String filePath){
        this.host.activity.runOnUiThread(() -> share(filePath));
    }

    public void share(String filePath){
        Context context = this.host.activity;
        File file = new File(filePath);
        /**判断是否安装了微信客户端*/
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Every installed package is scanned for the WeChat package name. A null list counts as
        // not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        boolean weChatInstalled = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    weChatInstalled = true;
                    break;
                }
            }
        }
        if (!weChatInstalled) {//没有安装微信客户端
            Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.setPackage("com.tencent.mm");
            intent.setAction("android.intent.action.SEND");
            // 按文件扩展名匹配MIME类型, 未匹配时使用通配类型
            String type = "*/*";
            for (int i = 0; i < MimeTypes.FILE_SUFFIX.length; i++) {
                // Matching is by the file name's extension, so a suffix elsewhere in the path
                // or one that only starts the extension does not count.
                if (file.getName().endsWith(MimeTypes.FILE_SUFFIX[i][0].toString())) {
                    type = MimeTypes.FILE_SUFFIX[i][1];
                    break;
                }
            }
            Log.i("ShareUtils", "shareWechatFriend: type:" + type);
            intent.setType(type);

            Uri uri = null;
            try {
                // A content URI from the app's FileProvider is used only when both the target SDK and the device
                // are N or later; otherwise a file URI.
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0以上
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // If building the URI throws, the intent is still sent, without a stream extra.
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            int versionCode = 0;
            try {
                // If the lookup throws, versionCode stays 0, so the check below is false.
                versionCode = context.getPackageManager().getPackageInfo("com.tencent.mm",0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean higherThanVersion14 = versionCode > 1380;
            if (higherThanVersion14){
                intent.setAction("android.intent.action.SEND");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            context.startActivity(Intent.createChooser(intent, "Share"));
        }
        // 取消加载
        LoadingBar.view(this.host.activity.progressContainer).cancel();
    }
}
