package com.torvarel.ctbctb.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import b.b.c.h_2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import b.p.p;
import b.p.w;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.LoginByPassword;

import app.databinding.LoginByPasswordBindingBase;
import app.login.flow.PasswordLoginMessageObserver;
import app.login.flow.PasswordLoginSuccessObserver;
import app.login.flow.PasswordLoginViewModel;
import app.login.flow.PasswordToMobileNavigator;

/**
 * Password login screen, built the same way as the mobile screen but with the password view model
 * and observers.
 */
public class LoginByPasswordActivity extends h_2 {
    public LoginByPasswordBindingBase binding;
    public PasswordLoginViewModel viewModel;
    public LoginByPasswordState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Mistakes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        e.d.a.a_2.a(this, Color.parseColor("#00AFF0"));
        e.d.a.a_2.b(this, true);

        binding = (LoginByPasswordBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_login_by_password);
        Application application = getApplication();
        // The factory in w.a is shared with the other screens and created only if no screen has
        // set it yet.
        if (w.a == null) {
            w.a = new w(application);
        }
        viewModel = w.a.a(PasswordLoginViewModel.class);
        LoginByPassword loginByPassword = new LoginByPassword();
        // Store the new login data and notify only when it changed
        ObservableField passwordLoginData = viewModel.passwordLoginData;
        // A new LoginByPassword can never equal the stored reference, so every onCreate replaces
        // the data and notifies.
        if (loginByPassword != passwordLoginData.get()) {
            passwordLoginData.set(loginByPassword);
        }
        binding.setViewModel(viewModel);

        // The state is created after the view model is bound but before it is set as the presenter
        // and observed.
        state = new LoginByPasswordState(this);
        binding.setPresenter(state);
        binding.setLifecycleOwner(this);
        state.loading.d(this,new PasswordLoginSuccessObserver(this));
        state.message.d(this,new PasswordLoginMessageObserver(this));
        state.finished.d(this, new PasswordToMobileNavigator(this));
    }

    public class LoginByPasswordState {
        public p<Boolean> loading = new p<>();
        public p<String> message = new p<>();
        public p<Boolean> finished = new p<>();
        /**
         * The activity argument is not kept.
         */
        public LoginByPasswordState(Activity activity) {
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared on destroy so the view model and bindings are not held by this
        // activity.
        binding = null;
        viewModel = null;
        state = null;
    }
}
