/*
 * Abstract base for the reset-password screen, holding its handler, view model and title text.
 * Subclasses supply setHandler and setViewModel. No field here keeps the linear2 view passed to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.auth.resetpassword.ResetPasswordViewModel;
import com.torvarel.ctbctb.ui.my.security.resetpassword.ResetPasswordActivity;

public abstract class ResetPasswordBinding extends ViewDataBinding {
    
    public ResetPasswordActivity.ResetPasswordContext mHandler;
    
    public ResetPasswordViewModel mViewModel;
    
    /**
     * Toolbar title text, set only through setVariable in the subclass.
     */
    public String mText;
    
    public ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linear2) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHandler(ResetPasswordActivity.ResetPasswordContext Handler);
    public abstract void setViewModel(ResetPasswordViewModel ViewModel);
    
}
