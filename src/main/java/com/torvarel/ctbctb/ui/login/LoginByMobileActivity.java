/*
 * Sets up the mobile-number login screen by binding a MobileLoginViewModel, which holds a new
 * LoginByMobile as form data, and a LoginByMobileState, which serves as the layout's presenter.
 * The state has three LiveData fields: a successful login, a message to show and a request to
 * switch to password login. onCreate attaches one observer to each, with this activity as
 * lifecycle owner, so they react only while the screen is started and are removed when it is
 * destroyed.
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
import com.torvarel.ctbctb.entity.LoginByMobile;

import app.databinding.LoginByMobileBindingBase;
import app.login.flow.MobileLoginMessageObserver;
import app.login.flow.MobileLoginSuccessObserver;
import app.login.flow.MobileLoginViewModel;
import app.login.flow.MobileToPasswordNavigator;

public class LoginByMobileActivity extends AppCompatActivity {
    public LoginByMobileBindingBase binding;
    public MobileLoginViewModel viewModel;
    public LoginByMobileState state;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView inflates the layout.
        setTheme(R.style.Theme_Mistakes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        BarUtils.setStatusBarColor(this, Color.parseColor("#00AFF0"));
        BarUtils.setStatusBarLightMode(this, true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_by_mobile);
        Application application = getApplication();
        // One factory is created lazily with the Application and then reused by every activity
        // that asks for it.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MobileLoginViewModel.class);
        // state has to exist before setPresenter and the observe calls below use it.
        state = new LoginByMobileState(this);
        LoginByMobile loginByMobile = new LoginByMobile();
        // Store the new login data and notify only when it changed
        ObservableField mobileLoginData = viewModel.mobileLogin;
        // loginByMobile was created just above, so this reference check passes and the field gets
        // a new object on every onCreate.
        if (loginByMobile != mobileLoginData.get()) {
            mobileLoginData.set(loginByMobile);
        }
        binding.setViewModel(viewModel);
        binding.setPresenter(state);
        // Without a lifecycle owner, LiveData read by the layout would not update the views.
        binding.setLifecycleOwner(this);
        state.loggedIn.observe(this, new MobileLoginSuccessObserver(this));
        state.message.observe(this,new MobileLoginMessageObserver(this));
        state.switchRequested.observe(this, new MobileToPasswordNavigator(this));
    }

    /**
     * Handlers post to these LiveData fields, and the observers registered in onCreate act on each
     * value posted.
     */
    public class LoginByMobileState {
        public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
        public MutableLiveData<String> message = new MutableLiveData<>();
        public MutableLiveData<Boolean> switchRequested = new MutableLiveData<>();
        public LoginByMobileActivity activity;
        /**
         * The binding's click handlers reach the screen and its view model through activity.
         */
        public LoginByMobileState(Activity activity) {
            // The cast throws ClassCastException for any other Activity, so only this screen can
            // build the state.
            this.activity = (LoginByMobileActivity) activity;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers were removed with the lifecycle by now; clearing the fields drops the last
        // references to the binding and view model.
        binding = null;
        viewModel = null;
        state = null;
    }
}
