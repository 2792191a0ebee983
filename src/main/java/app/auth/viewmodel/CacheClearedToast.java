/*
 * A Runnable that shows a fixed short toast from the owner's context each time it runs.
 */
package app.auth.viewmodel;

import android.widget.Toast;

import com.torvarel.ctbctb.ui.my.security.SecurityActivity;

public class CacheClearedToast implements Runnable {
    /**
     * Only its context is used, to build the toast.
     */
    public final SecurityActivity.SecurityContext owner;

    public CacheClearedToast(SecurityActivity.SecurityContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, "缓存清理成功", Toast.LENGTH_SHORT).show();
    }
}
