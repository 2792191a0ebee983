/*
 * Runnable that posts a fixed request to the mobile screen's message value, asking the user to
 * enter a valid mobile number.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

public class MobileInvalidPhonePrompt implements Runnable {

    final LoginByMobileActivity.LoginByMobileState holder;

    public MobileInvalidPhonePrompt(LoginByMobileActivity.LoginByMobileState holder) {
        this.holder = holder;
    }

    @Override
    public void run() { holder.message.postValue("请输入正确的手机号码"); }
}
