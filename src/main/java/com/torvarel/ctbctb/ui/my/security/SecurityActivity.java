/*
 * Shows the account security screen. Its constructor prepares a main-thread handler. onCreate
 * inflates the layout, creates the view model by reflection, binds it with a presenter holding
 * this activity, and fills in the cache size. The size is written only after the view model
 * exists, since it is stored in the view model's cacheSize field.
 */
package com.torvarel.ctbctb.ui.my.security;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

import app.databinding.SecurityActivityBinding;
import app.auth.viewmodel.SecurityViewModel;
import app.util.AppUtils;

/**
 * <p>账户安全</p>
 */
public class SecurityActivity extends BaseActivity  {

    /**
     * Bound to the main looper at construction, before onCreate, so it is ready as soon as the
     * object exists.
     */
    public Handler mainHandler;
    public SecurityViewModel viewModel;
    public SecurityActivityBinding binding;
    public SecurityContext contextHolder;

    public SecurityActivity() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_security);
        binding.setVariable(24, "账户安全");
        setupToolbar(0, 0,0,0,false);

        contextHolder = new SecurityContext(this);
        try {
            // Needs an accessible no-argument constructor; reflective failures become a
            // RuntimeException that stops onCreate.
            viewModel = SecurityViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + SecurityViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + SecurityViewModel.class, e);
        }

        binding.setPresenter(this.contextHolder);
        binding.setViewModel(this.viewModel);
        binding.setLifecycleOwner(this);

        // Reading the cache size may fail. Any exception is swallowed and cacheSize is left
        // untouched, so the screen still opens.
        try {
            String cacheSize = AppUtils.getCacheSize(getApplicationContext());
            viewModel.cacheSize.set(cacheSize);
        } catch (Exception ignored) {}
    }

    /**
     * Bound as the layout's presenter; activity gives bound expressions the screen itself, and
     * context holds the same activity.
     */
    public class SecurityContext {
        public final SecurityActivity activity = SecurityActivity.this;
        public Context context;
        public SecurityContext(Context context) {
            this.context = context;
        }
    }
}
