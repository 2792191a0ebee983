/*
 * Holds the activity, its application context and the auth helper for subclasses, which implement
 * applyAuthUi to configure the helper's authorization page.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseAuthPage {
    public PhoneNumberAuthHelper helper;
    public Activity activity;
    public Context context;

    public BaseAuthPage(Activity activity, PhoneNumberAuthHelper helper) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.helper = helper;
    }

    public abstract void applyAuthUi();

}
