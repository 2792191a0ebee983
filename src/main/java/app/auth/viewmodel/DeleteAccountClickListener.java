/*
 * When the dialog button is clicked, sends a GET request for the account-destroy endpoint through
 * the shared HttpClientUtils instance. It first sets the client's static context to the owner's
 * context. On a reply with status 200, it posts a task to the activity's main handler that ends
 * the app's process two seconds later. Any other status brings no visible reaction.
 */
package app.auth.viewmodel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.ui.my.security.SecurityActivity;

public class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final SecurityActivity.SecurityContext owner;

    public DeleteAccountClickListener(SecurityActivity.SecurityContext owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An exception thrown while starting the request is caught and dropped, so the click then
        // has no effect.
        try {
            // HttpClientUtils.context is static and shared by every caller, so it must be set
            // before each request is made.
            HttpClientUtils.context = owner.context;
            HttpClientUtils.INSTANCE.getAsync("/api/user/destroy/account", new HttpClientUtils.HttpCallback() {
                @Override
                public void onSuccess(String responseData) {
                    CommonResp resp = AppUtils.fromJson2(responseData, CommonResp.class);
                    // Only status 200 schedules the shutdown; any other status leaves the app
                    // running.
                    if (resp.getStatus() == 200) {
                        // Shut the app down two seconds after the account is destroyed
                        owner.activity.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // killProcess with the app's own pid ends this process.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                                ActivityManager activityManager = (ActivityManager) owner.context.getSystemService(Context.ACTIVITY_SERVICE);
                                activityManager.killBackgroundProcesses(owner.context.getPackageName());
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onFailure(String e) {

                }
            });
        } catch (Exception ex) {
        }
    }

}
