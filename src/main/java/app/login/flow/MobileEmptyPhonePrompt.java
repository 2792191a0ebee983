/*
 * Runnable that posts a fixed notice to the mobile screen's message value, saying the phone number
 * is empty.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

public class MobileEmptyPhonePrompt implements Runnable {

    final LoginByMobileActivity.LoginByMobileState holder;

    public MobileEmptyPhonePrompt(LoginByMobileActivity.LoginByMobileState holder) {
        this.holder = holder;
    }

    @Override
    public void run() { holder.message.postValue("电话号码不能为空"); }
}
