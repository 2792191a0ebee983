/*
 * Runs on its own thread to upload a local image file to the avatar endpoint. It parses the reply
 * with Gson as an UploadAvatarResp and, on success, stores the returned avatar path in the
 * activity's view model. It then tells the activity's main handler the outcome with message 6.
 * That message carries the local file path if a non-empty avatar path came back, and "" otherwise.
 */
package setting;

import android.os.Message;
import android.util.Log;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.domain.UploadAvatarResp;
import com.torvarel.ctbctb.ui.my.setting.SettingActivity;
import com.google.gson.Gson;

/**
 * start() must be used, not run(), so that the blocking upload stays off the caller's thread.
 */
public class UploadAvatarTask extends Thread {
    public final SettingActivity activity;
    public final String filePath;

    public UploadAvatarTask(SettingActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            // The shared client's static context is set before the upload, as with the other
            // requests.
            HttpClientUtils.context = activity.getApplicationContext();
            // uploadFile returns the reply body directly, so this call blocks this thread until
            // the upload ends.
            String response = HttpClientUtils.INSTANCE.uploadFile("/api/user/update/avatar", filePath);
            Gson gson = new Gson();
            UploadAvatarResp avatarResp = gson.fromJson(response, UploadAvatarResp.class);
            UploadAvatarResp.DataBean data = avatarResp.getData();
            // avatarPath stays "" unless the reply has both status 200 and a data object.
            String avatarPath = "";
            // Both conditions are needed: a 200 reply with no data still counts as failure.
            if (avatarResp.getStatus() == 200 && data != null) {
                avatarPath = data.getAvatar();
                // The view model's field is set from this worker thread, before the message is
                // sent.
                activity.viewModel.avatarUrl.set(avatarPath);
            }

            Message message = new Message();
            message.what = 6;
            // For example, status 200 with avatar "u/7.png" sends the local filePath, while status
            // 500 sends "". A null avatar makes isEmpty throw, and the catch then sends ""
            // instead.
            message.obj = avatarPath.isEmpty() ? "" : filePath;
            // The handler receives the message on its own looper's thread, so the screen reacts
            // there and not on this worker thread.
            activity.mainHandler.sendMessage(message);
        } catch (Exception e) {
            // A failed upload or an unreadable reply is logged and sent as message 6 with an
            // empty string, so the screen takes its loading view down.
            Log.i("SettingActivity-mistakes", AppUtils.startBuilder("run: exception:").append(e.getMessage()).toString());
            activity.mainHandler.obtainMessage(6, "").sendToTarget();
        }
    }
}
