/*
 * Runnable that posts a fixed prompt to the password screen's message value, asking the user to
 * accept the user agreement first.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

public class PasswordAgreementPromptTask implements Runnable {

    final LoginByPasswordActivity.LoginByPasswordState holder;

    public PasswordAgreementPromptTask(LoginByPasswordActivity.LoginByPasswordState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.message.postValue("请先同意用户协议");
    }
}
