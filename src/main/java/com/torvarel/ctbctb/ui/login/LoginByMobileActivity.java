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
import com.torvarel.ctbctb.entity.LoginByMobile;

import app.databinding.LoginByMobileBindingBase;
import app.login.flow.MobileLoginMessageObserver;
import app.login.flow.MobileLoginSuccessObserver;
import app.login.flow.MobileLoginViewModel;
import app.login.flow.MobileToPasswordNavigator;

/**
 * Mobile-number login screen. The layout binds to a shared view model and to a state object whose
 * three values drive the observers.
 */
public class LoginByMobileActivity extends h_2 {
    public LoginByMobileBindingBase binding;
    public MobileLoginViewModel viewModel;
    public LoginByMobileState state;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Mistakes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        e.d.a.a_2.a(this, Color.parseColor("#00AFF0"));
        e.d.a.a_2.b(this, true);

        binding = (LoginByMobileBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_login_by_mobile);
        Application application = getApplication();
        // One factory is created lazily with the Application and then reused by every activity
        // that checks w.a.
        if (w.a == null) {
            w.a = new w(application);
        }
        viewModel = w.a.a(MobileLoginViewModel.class);
        state = new LoginByMobileState(this);
        LoginByMobile loginByMobile = new LoginByMobile();
        // Store the new login data and notify only when it changed
        ObservableField mobileLoginData = viewModel.mobileLoginData;
        // This is a reference comparison with a freshly created object, so it always stores the
        // new data and always notifies.
        if (loginByMobile != mobileLoginData.get()) {
            mobileLoginData.set(loginByMobile);
        }
        binding.setViewModel(viewModel);
        binding.setPresenter(state);
        binding.setLifecycleOwner(this);
        // Observers are registered only after the binding has its view model and presenter.
        state.loading.d(this, new MobileLoginSuccessObserver(this));
        state.message.d(this,new MobileLoginMessageObserver(this));
        state.finished.d(this, new MobileToPasswordNavigator(this));
    }

    public class LoginByMobileState {
        public p<Boolean> loading = new p<>();
        public p<String> message = new p<>();
        public p<Boolean> finished = new p<>();
        /**
         * The activity argument is ignored; the state holds only its three values.
         */
        public LoginByMobileState(Activity activity) {
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so nothing here outlives the destroyed activity.
        binding = null;
        viewModel = null;
        state = null;
    }
}
