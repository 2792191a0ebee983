/*
 * Runnable tied to one password login state holder. Each run repeats the same switch signal, and
 * the class keeps no state besides that holder.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

public class PasswordAgreementAcceptTrigger implements Runnable {

    final LoginByPasswordActivity.LoginByPasswordState holder;

    public PasswordAgreementAcceptTrigger(LoginByPasswordActivity.LoginByPasswordState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // When run, passes true to the password screen's holder.switchRequested.
        holder.switchRequested.postValue(true);
    }
}
