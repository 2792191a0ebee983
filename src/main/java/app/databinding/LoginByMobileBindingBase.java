/*
 * Abstract base for the mobile-login binding. It stores the container view, which arrives third
 * among the five LinearLayout arguments, and holds the viewModel and presenter as public fields.
 * LoginByMobileBinding assigns both fields in its setters and reads them in executeBindings and
 * its inverse callbacks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;

import app.login.flow.MobileLoginViewModel;

public abstract class LoginByMobileBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public MobileLoginViewModel viewModel;
    public LoginByMobileActivity.LoginByMobileState presenter;

    public LoginByMobileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout container,
                                       @NonNull LinearLayout linear4, @NonNull LinearLayout linear5) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container kept here is the view LoginByMobileBinding gives the login click listener.
        this.container = container;
    }

    public abstract void setViewModel(@Nullable MobileLoginViewModel viewModel);

    public abstract void setPresenter(@Nullable LoginByMobileActivity.LoginByMobileState presenter);
}
