/*
 * A dialog button listener that keeps no state: its constructor ignores its argument and onClick
 * does nothing.
 */
package app.auth.viewmodel;

import android.content.DialogInterface;

import com.torvarel.ctbctb.ui.my.security.SecurityActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(SecurityActivity.SecurityContext owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
