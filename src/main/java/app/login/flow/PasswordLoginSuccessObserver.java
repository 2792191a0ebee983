/*
 * Reacts to a login result by showing a success toast and replacing the password login screen with
 * MainActivity.
 */
package app.login.flow;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;
import com.torvarel.ctbctb.ui.main.MainActivity;

public class PasswordLoginSuccessObserver implements Observer {

    final LoginByPasswordActivity activity;

    public PasswordLoginSuccessObserver(LoginByPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean loggedIn = (Boolean) o;
        // A false value leaves the screen as it is, so the user can try again.
        if (loggedIn) {
            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
            // 跳转至MainActivity
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // Finishing closes the login screen, so pressing Back in MainActivity does not return
            // to it.
            activity.finish();
        }
    }
}
