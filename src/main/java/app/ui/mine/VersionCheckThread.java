/*
 * Checks for a newer app version on a background thread, because the request is a blocking call.
 * It asks the server for the type 1 version record, parses it with Gson and, for status 200,
 * compares the server's version name with the installed one. A difference posts an
 * UpdateDialogTask to the fragment's main-thread handler, and a match writes an up-to-date message
 * into the view model. Any other status, and any exception, ends the thread silently.
 */
package app.ui.mine;

import com.torvarel.ctbctb.domain.VersionResp;
import com.google.gson.Gson;

import app.download.progress.HttpClientUtils;
import app.ui.mine.MineFragment.ViewEventHandler;
import app.util.AppUtils;

import java.util.Map;

public class VersionCheckThread extends Thread {
    public final ViewEventHandler handler;

    public VersionCheckThread(ViewEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpClientUtils.context = handler.fragment.context;
            String response = HttpClientUtils.INSTANCE.getWithParams("/authorize/check/version", Map.of("type", "1"));
            VersionResp versionResp = new Gson().fromJson(response, VersionResp.class);
            if (versionResp.getStatus() == 200) {
                String localVersion = AppUtils.getVersionName();
                String remoteVersion = versionResp.getData().getVersion();
                // Any difference in the names prompts, ignoring case only; e.g. local "1.2.0"
                // against remote "1.2.1" prompts, and so would a remote "1.1.0".
                if (!remoteVersion.equalsIgnoreCase(localVersion)) {
                    //弹出更新提示框
                    handler.fragment.handler.post(new UpdateDialogTask(this, remoteVersion, versionResp));
                } else {
                    // The message reads "already the latest version" followed by the server's
                    // version name.
                    handler.fragment.viewModel.currentVersion.set("已是最新版本:" + remoteVersion);
                }
            }


        } catch (Exception e) {
        }

    }


}
