/*
 * Logs the user out when the dialog button is clicked. It removes the stored refresh and access
 * token preferences through app.util.AppUtils, not the app.util2 helper used elsewhere, and then
 * closes the owner activity.
 */
package app.auth.viewmodel;

import android.content.DialogInterface;

import app.util.AppUtils;

import com.torvarel.ctbctb.ui.my.security.SecurityActivity;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final SecurityActivity.SecurityContext owner;

    public LogoutClickListener(SecurityActivity.SecurityContext owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both tokens are removed before finish(), so by the time the screen closes neither
        // preference remains.
        AppUtils.removePreference(owner.context, "REFRESH_TOKEN");
        AppUtils.removePreference(owner.context, "ACCESS_TOKEN");
        owner.activity.finish();
    }
}
