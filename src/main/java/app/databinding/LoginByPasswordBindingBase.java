/*
 * Abstract base for the password-login binding, laid out like the mobile-login base. It stores the
 * container view, passed as the third LinearLayout argument, and exposes viewModel and presenter
 * as public mutable fields. Subclasses implement the two setters for a PasswordLoginViewModel and
 * a LoginByPasswordState.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;

import app.login.flow.PasswordLoginViewModel;

public abstract class LoginByPasswordBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    /**
     * Neither variable is written by this class, so both stay null until a subclass setter or
     * other code assigns them.
     */
    public PasswordLoginViewModel viewModel;
    public LoginByPasswordActivity.LoginByPasswordState presenter;

    public LoginByPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                         @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout container,
                                         @NonNull LinearLayout linear4, @NonNull LinearLayout linear5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable PasswordLoginViewModel viewModel);

    public abstract void setPresenter(@Nullable LoginByPasswordActivity.LoginByPasswordState presenter);
}
