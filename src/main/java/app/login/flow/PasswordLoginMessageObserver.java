/*
 * Shows each message it observes as a short toast on the password login screen.
 */
package app.login.flow;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

public class PasswordLoginMessageObserver implements Observer {

    final LoginByPasswordActivity activity;

    public PasswordLoginMessageObserver(LoginByPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Values must be Strings, or this cast fails.
        String message = (String) o;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
