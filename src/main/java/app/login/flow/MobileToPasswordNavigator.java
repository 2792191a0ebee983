/*
 * Moves the user from the mobile login screen to the password login screen when its observed value
 * changes.
 */
package app.login.flow;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;
import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

public class MobileToPasswordNavigator implements Observer {

    // activity 引用
    final LoginByMobileActivity activity;

    public MobileToPasswordNavigator(LoginByMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean switchRequested = (Boolean) o;
        // 跳转至密码登录页面
        Intent intent = new Intent(activity, LoginByPasswordActivity.class);
        activity.startActivity(intent);
        // Finishing removes the mobile screen, so pressing Back on the password screen does not
        // return to it.
        activity.finish();
    }
}
