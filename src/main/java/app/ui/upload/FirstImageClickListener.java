package app.ui.upload;

import android.view.View;

import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

/**
 * The question image: the next photo goes to the first slot.
 */
public class FirstImageClickListener implements View.OnClickListener {
    public final UploadQuestionActivity activity;

    public FirstImageClickListener(UploadQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstSlotActive = true;
        UploadQuestionActivity.checkPermissionsThenCapture(activity);
    }
}
