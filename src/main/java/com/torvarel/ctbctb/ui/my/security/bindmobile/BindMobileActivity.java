/*
 * Shows the bind-mobile screen. onCreate inflates the layout, creates the view model by reflection
 * and binds it together with a presenter that points back at this activity, then sets up the
 * toolbar. The presenter is kept only by the binding, not in a field.
 */
package com.torvarel.ctbctb.ui.my.security.bindmobile;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

import app.databinding.BindMobileBinding;
import security.bindmobile.BindMobileViewModel;

/**
 * <p>绑定手机号码</p>
 */
public class BindMobileActivity extends BaseActivity {

    public BindMobileBinding binding;
    public BindMobileViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_mobile);
        try {
            // Requires an accessible no-argument constructor; both reflective failures are
            // rethrown as RuntimeException with the class named.
            viewModel = BindMobileViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + BindMobileViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + BindMobileViewModel.class, e);
        }
        BindMobileContext contextHolder = new BindMobileContext(this);

        binding.setPresenter(contextHolder);
        binding.setViewModel(viewModel);
        binding.setVariable(24, "绑定手机号码");
        binding.setLifecycleOwner(this);

        setupToolbar(0, 0,0,0,false);

    }

    /**
     * Holds the activity twice: as activity through the outer instance, and as the context passed
     * in.
     */
    public class BindMobileContext {
        public final BindMobileActivity activity = BindMobileActivity.this;
        public Context context;
        public BindMobileContext(Context context) {this.context = context;}
    }
}
