/*
 * Runnable that posts a fixed notice to the mobile screen's message value, saying the phone number
 * or verification code is empty.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

public class MobileEmptyCredentialsPrompt implements Runnable {

    final LoginByMobileActivity.LoginByMobileState holder;

    public MobileEmptyCredentialsPrompt(LoginByMobileActivity.LoginByMobileState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.message.postValue("电话号码或验证码不能为空");
    }
}
