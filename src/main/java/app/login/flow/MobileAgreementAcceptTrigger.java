/*
 * Runnable tied to one mobile login state holder. Each run sends the same switch signal again, and
 * the class keeps no state besides that holder.
 */
package app.login.flow;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

public class MobileAgreementAcceptTrigger implements Runnable {

    final LoginByMobileActivity.LoginByMobileState holder;

    public MobileAgreementAcceptTrigger(LoginByMobileActivity.LoginByMobileState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // When run, passes true to holder.switchRequested.
        holder.switchRequested.postValue(true);
    }
}
