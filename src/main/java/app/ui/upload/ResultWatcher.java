package app.ui.upload;

import android.util.Log;

import com.google.gson.Gson;
import com.torvarel.ctbctb.domain.UploadImageResp;
import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import app.download.progress.HttpClientUtils;

/**
 * Uploads the question image (the first slot's file) once it has been recognised, and stores the
 * server's path in imagePath for the question upload.
 */
public class ResultWatcher extends Thread {
    public final UploadQuestionActivity activity;

    public ResultWatcher(UploadQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            HttpClientUtils.context = activity.getApplicationContext();
            String body = HttpClientUtils.INSTANCE.uploadFile("/api/book/upload/image", activity.viewModel.firstImagePath.get());
            UploadImageResp resp = new Gson().fromJson(body, UploadImageResp.class);
            if (resp.getStatus() == 200 && resp.getData() != null) {
                activity.viewModel.imagePath.set(resp.getData().getPath());
            }
        } catch (Exception e) {
            Log.i("UploadQuestionActivity-mistakes", "run: 图片上传异常" + e.getMessage());
        }
    }
}
