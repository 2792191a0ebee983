/*
 * Runnable that posts a fixed prompt to the mobile screen's message value, asking the user to
 * accept the user agreement first.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

public class MobileAgreementPromptTask implements Runnable {

    final LoginByMobileActivity.LoginByMobileState holder;

    public MobileAgreementPromptTask(LoginByMobileActivity.LoginByMobileState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.message.postValue("请先同意用户协议");
    }
}
