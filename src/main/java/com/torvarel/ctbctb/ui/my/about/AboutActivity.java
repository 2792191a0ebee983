/*
 * Shows the about screen: it inflates its layout through data binding, sets up the toolbar, and
 * binds a listener object holding this activity and a context, plus a string under binding
 * variable 24.
 */
package com.torvarel.ctbctb.ui.my.about;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.AboutActivityBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

/**
 * <p>关于我们</p>
 */
public class AboutActivity extends BaseActivity {

    public AboutActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        setupToolbar(0, 0,0,0,false);

        AboutContext aboutContext = new AboutContext(this);
        binding.setListener(aboutContext);
        binding.setLifecycleOwner(this);
        binding.setVariable(24, "关于我们");
    }

    /**
     * Set as the layout's listener; its activity field gives bound expressions the screen itself.
     */
    public class AboutContext {
        public final AboutActivity activity = AboutActivity.this;
        public Context context;
        public AboutContext(Context context) {
            this.context = context;
        }
    }
}
