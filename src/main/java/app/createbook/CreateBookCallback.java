/*
 * Parses the reply to a create-book request as CommonResp. On status 200 it shows a fixed success
 * toast and closes the picker's activity. Any other status shows the server's msg as a toast
 * instead.
 */
package app.createbook;

import android.widget.Toast;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

public class CreateBookCallback implements HttpClientUtils.HttpCallback {

    public final CreateBookPicker picker;

    public CreateBookCallback(CreateBookPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSuccess(String data) {
        CommonResp commonResp = AppUtils.fromJson2(data, CommonResp.class);
        // Only 200 counts as success, so any other status, such as 201, goes to the message
        // branch.
        if (commonResp.getStatus() == 200) {
            // The toast and finish() are posted to the UI thread, whichever thread delivers
            // onSuccess.
            picker.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(picker.context, "错题本创建成功", Toast.LENGTH_SHORT).show();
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

    }

}
