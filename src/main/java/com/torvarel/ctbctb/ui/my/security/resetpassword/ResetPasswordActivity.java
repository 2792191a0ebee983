/*
 * Shows the reset-password screen. onCreate inflates the layout, creates the view model by
 * reflection, and binds it with a context holder set as the layout's handler variable rather than
 * a presenter, then sets up the toolbar. The holder and view model are kept in public fields.
 */
package com.torvarel.ctbctb.ui.my.security.resetpassword;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

import app.databinding.ResetPasswordBinding;
import app.auth.resetpassword.ResetPasswordViewModel;

/**
 * <p>重置密码</p>
 *
 */
public class ResetPasswordActivity extends BaseActivity {

    public ResetPasswordBinding binding;
    public ResetPasswordViewModel viewModel;
    public ResetPasswordContext contextHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        try {
            // Needs an accessible no-argument constructor; reflective failures stop onCreate with
            // a RuntimeException.
            viewModel = ResetPasswordViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + ResetPasswordViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + ResetPasswordViewModel.class, e);
        }
        contextHolder = new ResetPasswordContext(this);

        binding.setHandler(this.contextHolder);

        binding.setVariable(24, "重置密码");
        binding.setViewModel(this.viewModel);
        binding.setLifecycleOwner(this);

        setupToolbar(0, 0,0,0,false);

    }

    /**
     * Gives bound expressions both this activity and the context it was built with, here the
     * activity itself.
     */
    public class ResetPasswordContext {
        public final ResetPasswordActivity activity = ResetPasswordActivity.this;
        public Context context;
        public ResetPasswordContext(Context context) {
            this.context = context;
        }
    }
}
