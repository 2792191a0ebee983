package app.ui.upload;

import android.view.View;

import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

/**
 * The answer image: the next photo goes to the second slot.
 */
public class SecondImageClickListener implements View.OnClickListener {
    public final UploadQuestionActivity activity;

    public SecondImageClickListener(UploadQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstSlotActive = false;
        UploadQuestionActivity.checkPermissionsThenCapture(activity);
    }
}
