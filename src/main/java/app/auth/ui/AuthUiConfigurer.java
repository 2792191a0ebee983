/*
 * Installs a click listener and a full-screen authorization page look on the shared
 * PhoneNumberAuthHelper. Clicks arrive as SDK event codes with an optional JSON payload. Each
 * known code becomes a local command that either quits the page and finishes the activity, shows a
 * toast when the checkbox is unticked, or only logs. The UI config is rebuilt on each call, after
 * earlier XML and view registrations are removed from the helper.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torvarel.ctbctb.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppUtils;

/**
 * Applies authentication UI configuration.
 */
public class AuthUiConfigurer extends BaseAuthPage {

    public AuthUiConfigurer(Activity activity, PhoneNumberAuthHelper helper) {
        super(activity, helper);
    }


    @Override
    public void applyAuthUi() {
        helper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Stays null when the payload is empty; text that fails to parse yields an empty
                // object instead, so optBoolean then returns false and optString returns an empty
                // string.
                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(jsonObj)) {
                  
                    try {
                      
                        jsonObject = new JSONObject(jsonObj);
                    } catch (JSONException e) {

                        jsonObject = new JSONObject();
                    }
                }
                // Map the SDK's UI event code to a local command
                int cmd = -1;
                // A code outside the five listed leaves cmd at -1, which no case in the second
                // switch handles, so that click is ignored.
                switch (code) {
                    case "700000":
                        cmd = 0;
                        break;
                    case "700001":
                        cmd = 1;
                        break;
                    case "700002":
                        cmd = 2;
                        break;
                    case "700003":
                        cmd = 3;
                        break;
                    case "700004":
                        cmd = 4;
                        break;
                }
                switch (cmd) {
                    case 0:
                        Log.e("全屏竖屏样式", "点击了授权页默认返回按钮");
                        // Closes the SDK page first, then finishes the activity held by
                        // BaseAuthPage.
                        helper.quitLoginPage();
                        activity.finish();
                        break;
                    case 1:
                        Log.e("全屏竖屏样式","点击了授权页默认切换其他登录方式");
                        break;
                    case 2:
                        // optBoolean gives false when the key is absent, so a payload without
                        // isChecked also shows the toast, just like an explicit false.
                        if (!jsonObject.optBoolean("isChecked")) {
                            // Uses the application context stored by the base class rather than
                            // the activity itself.
                            Toast.makeText(AuthUiConfigurer.this.context, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        Log.e("全屏竖屏样式","checkbox状态变为"+jsonObject.optBoolean("isChecked"));
                        break;
                    case 4:
                        Log.e("全屏竖屏样式", AppUtils.startBuilder("点击协议，name: ").append(jsonObject.optString("name")).append(", url: ").append(jsonObject.optString("url")).toString());
                        break;

                }
            }
        });
        
        // Clears custom XML and view registrations left on the helper, so only the builder below
        // defines the page.
        helper.removeAuthRegisterXmlConfig();
        helper.removeAuthRegisterViewConfig();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 26 (O) gets SCREEN_ORIENTATION_BEHIND; every other level, for example 25 or 27, gets
        // SENSOR_PORTRAIT.
        int screenOrientation = sdkInt == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Builds a fresh config on each call: three app privacy links drawn in gray with a second
        // highlight color, the logo shown, the navigation and status bars hidden, the
        // switch-account link shown, and the orientation chosen above.
        helper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《示例应用用户隐私政策》","https://privacy.example/newsinfo/1558254.html")
                .setAppPrivacyTwo("《示例应用用户服务协议》","https://privacy.example/newsinfo/1558254.html")
                .setAppPrivacyThree("《示例应用儿童用户隐私政策》","https://privacy.example/newsinfo/1558267.html")
                .setAppPrivacyColor(Color.GRAY,Color.parseColor("#002E00"))  //设置隐私条款文字的颜色
                .setNavText("")
                .setLogoHidden(false)
                .setLogoImgDrawable(activity.getResources().getDrawable(R.mipmap.lm7))
                .setSwitchAccHidden(false)
                .setSwitchAccText("切换到其他登录方式")
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.GRAY)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setStatusBarHidden(true)
                .setNavReturnHidden(true)
                .setNavHidden(true)
                .setLightColor(true)
                .setWebNavTextSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")  // 设置拉起授权页动画
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setSloganText("示例应用提供认证服务")
                .setScreenOrientation(screenOrientation)
                .create());
    }

}
