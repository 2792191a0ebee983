/*
 * Saves the name typed into the settings form. It reads realName from the activity's view model
 * and sends it URL-encoded in a GET request. On a 200 reply it copies the name into userName.
 * Whatever the outcome, it dismisses the popup on the UI thread.
 */
package setting;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

import java.net.URLEncoder;

public class SaveNameClickListener implements View.OnClickListener {
    public final SettingActivity.PickerHelper owner;

    public SaveNameClickListener(SettingActivity.PickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Encoding or request-start errors are caught and dropped, so the click then does nothing
        // and the popup stays open.
        try {
            String name = owner.activity.viewModel.realName.get();
            // TextUtils.isEmpty treats null and "" alike, so an empty name sends no request and
            // leaves the popup open.
            if (!TextUtils.isEmpty(name)) {
                // The shared client's static context must be set before the request is made.
                HttpClientUtils.context = owner.activity.getApplicationContext();
                // URLEncoder.encode with UTF-8 escapes the name for the query string; for example
                // "Li Ming" is sent as real_name=Li+Ming.
                HttpClientUtils.INSTANCE.getAsync("/api/user/update/name?real_name=" + URLEncoder.encode(name, "UTF-8"), new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String responseData) {
                        CommonResp resp = AppUtils.fromJson2(responseData, CommonResp.class);
                        if (resp.getStatus() == 200) {
                            Log.i("SettingActivity-mistakes", "success: 修改姓名成功");
                            // name is effectively final, so the callback stores exactly the value
                            // that was sent.
                            owner.activity.viewModel.userName.set(name);
                        }
                        // The popup is dismissed after any reply, whether or not the status was
                        // 200.
                        owner.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                owner.activity.popupWindow.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failed request also dismisses the popup, so the popup never stays open
                        // once a request has been sent.
                        owner.activity.runOnUiThread(() -> owner.activity.popupWindow.dismiss());
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
