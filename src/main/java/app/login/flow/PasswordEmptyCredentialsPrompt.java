/*
 * Runnable that posts a fixed notice to the password screen's message value, saying the phone
 * number or password is empty.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

public class PasswordEmptyCredentialsPrompt implements Runnable {

    final LoginByPasswordActivity.LoginByPasswordState holder;

    public PasswordEmptyCredentialsPrompt(LoginByPasswordActivity.LoginByPasswordState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.message.postValue("电话号码或密码不能为空");
    }
}
