package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.SecurityViewModel;
import com.torvarel.ctbctb.ui.my.security.SecurityActivity;

/**
 * Base for the security screen. mTitle, mHandler and mViewModel have no setters here, and only
 * resetPwd is kept as a view field.
 */
public abstract class SecurityBinding extends ViewDataBinding {
    
    public String mTitle;
    
    public SecurityActivity.SecurityContext mHandler;
    
    public SecurityViewModel mViewModel;
    
    public final LinearLayout resetPwd;
    
    public SecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linear1
        , LinearLayout resetPwd) {
        super(_bindingComponent, _root, _localFieldCount);
            this.resetPwd = resetPwd;
    }
    
}
