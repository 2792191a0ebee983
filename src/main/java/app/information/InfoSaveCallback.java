/*
 * Handles the reply to saving profile information. On status 200 it stores a per-user completion
 * flag in preferences, shows a toast and closes the activity. Otherwise it toasts the server's
 * msg, and a failed request toasts the error text.
 */
package app.information;

import android.util.Log;
import android.widget.Toast;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.information.InformationActivity;
import com.google.gson.Gson;

import app.download.progress.HttpClientUtils;
import app.util.AppUtils;

import java.util.Map;

public class InfoSaveCallback implements HttpClientUtils.HttpCallback {

    public final InformationActivity.InformationPicker picker;

    public InfoSaveCallback(InformationActivity.InformationPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSuccess(String data) {
        // The raw reply is logged before parsing, so it appears in the log even if parsing fails.
        Log.i("InformationActivity-mistakes", "success: 保存信息返回的数据:" + data);
        CommonResp commonResp = new Gson().fromJson(data, CommonResp.class);
        if (commonResp.getStatus() == 200) {
            // The key is the upper-cased username plus a fixed suffix, e.g. user1 gives
            // USER1_COMPLETE_INFOMATION, with value 1.
            Map<String, Object> completeInfoFlag =
                    Map.of(AppUtils.getUsername().toUpperCase() + "_COMPLETE_INFOMATION", 1);
            // The flag is written before the toast and finish() are posted.
            AppUtils.savePreferences(picker.context, completeInfoFlag);
            picker.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(picker.context, "信息已完善", Toast.LENGTH_SHORT).show();
                    picker.activity.finish();
                }
            });
        } else {
            picker.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(picker.context, commonResp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onFailure(String err) {
        picker.activity.runOnUiThread(() -> Toast.makeText(picker.context, err, Toast.LENGTH_SHORT).show());
    }

}
