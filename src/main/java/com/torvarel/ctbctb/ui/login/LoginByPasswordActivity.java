/*
 * Sets up the password login screen, the counterpart of the mobile-number one. A
 * PasswordLoginViewModel holds a new LoginByPassword as the form data and is bound to the layout,
 * and a LoginByPasswordState is bound as presenter. Its three LiveData fields report success, a
 * message and a request to switch to mobile login, and each gets one observer tied to this
 * activity's lifecycle. onDestroy clears the fields.
 */
package com.torvarel.ctbctb.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.BarUtils;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.LoginByPassword;

import app.databinding.LoginByPasswordBindingBase;
import app.login.flow.PasswordLoginMessageObserver;
import app.login.flow.PasswordLoginSuccessObserver;
import app.login.flow.PasswordLoginViewModel;
import app.login.flow.PasswordToMobileNavigator;

public class LoginByPasswordActivity extends AppCompatActivity {
    public LoginByPasswordBindingBase binding;
    public PasswordLoginViewModel viewModel;
    public LoginByPasswordState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView below so the inflated layout uses this theme.
        setTheme(R.style.Theme_Mistakes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        BarUtils.setStatusBarColor(this, Color.parseColor("#00AFF0"));
        BarUtils.setStatusBarLightMode(this, true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_by_password);
        Application application = getApplication();
        // The factory is shared with the other screens and created only if no screen has
        // set it yet.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(PasswordLoginViewModel.class);
        LoginByPassword loginByPassword = new LoginByPassword();
        // Store the new login data and notify only when it changed
        ObservableField passwordLoginData = viewModel.passwordLogin;
        // The object was just built, so the reference check always passes and every onCreate gives
        // the form a new LoginByPassword.
        if (loginByPassword != passwordLoginData.get()) {
            passwordLoginData.set(loginByPassword);
        }
        binding.setViewModel(viewModel);

        // The state is built after the view model is bound but before setPresenter and the observe
        // calls, which need it.
        state = new LoginByPasswordState(this);
        binding.setPresenter(state);
        // Needed so LiveData read from the layout updates the views.
        binding.setLifecycleOwner(this);
        state.loggedIn.observe(this,new PasswordLoginSuccessObserver(this));
        state.message.observe(this,new PasswordLoginMessageObserver(this));
        state.switchRequested.observe(this, new PasswordToMobileNavigator(this));
    }

    /**
     * Layout handlers post to these fields; each is watched by exactly one observer set up in
     * onCreate.
     */
    public class LoginByPasswordState {
        public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
        public MutableLiveData<String> message = new MutableLiveData<>();
        public MutableLiveData<Boolean> switchRequested = new MutableLiveData<>();
        public LoginByPasswordActivity activity;
        /**
         * The binding's click handlers reach the screen and its view model through activity.
         */
        public LoginByPasswordState(Activity activity) {
            // A ClassCastException follows for any activity other than LoginByPasswordActivity.
            this.activity = (LoginByPasswordActivity) activity;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the lifecycle removed the observers, releasing the binding, view model and
        // state.
        binding = null;
        viewModel = null;
        state = null;
    }
}
