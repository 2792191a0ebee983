package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.SecurityViewModel;
import com.torvarel.ctbctb.ui.my.security.SecurityActivity;

/**
 * Base for the security screen. title, presenter and viewModel have no setters here, and only
 * bindMobileRow is kept as a view field.
 */
public abstract class SecurityBinding extends ViewDataBinding {
    
    public String title;
    
    public SecurityActivity.SecurityContext presenter;
    
    public SecurityViewModel viewModel;
    
    public final LinearLayout bindMobileRow;
    
    public SecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linear1
        , LinearLayout bindMobileRow) {
        super(_bindingComponent, _root, _localFieldCount);
            this.bindMobileRow = bindMobileRow;
    }
    
}
