package app.information;

import android.widget.Toast;

import com.torvarel.ctbctb.ui.information.InformationActivity;

/**
 * Shows a short toast asking to finish selecting before submitting. It must run on the UI thread.
 */
public class ShowSelectInfoToast implements Runnable {

    public final InformationActivity.InformationPicker activity;

    public ShowSelectInfoToast(InformationActivity.InformationPicker activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, "请先选择好信息再提交", Toast.LENGTH_SHORT).show();
    }

}
