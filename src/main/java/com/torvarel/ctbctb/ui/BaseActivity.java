/*
 * Base class for the app's screens. It applies a shared theme, a portrait lock, fade transitions,
 * status bar styling and an input mode, and it gates touch input on login state. Each press is
 * checked against stored preferences: with no access token stored it starts one-key login, and
 * when the per-user profile flag is 0 it opens InformationActivity. setupToolbar wires a shared
 * toolbar layout whose action button calls onToolbarActionClick, which subclasses override.
 */
package com.torvarel.ctbctb.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

import app.util.AppUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.information.InformationActivity;
import app.login.onekey.OneKeyLoginHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public OneKeyLoginHelper loginHelper;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the gate runs once per gesture. Returning true consumes
        // the press before any view receives it. The login check comes first, so the profile check
        // is reached only when a token is stored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty((String) AppUtils.getPreference(this, "ACCESS_TOKEN", ""))) {
                if (this.loginHelper != null) {
                    this.loginHelper.startOneKeyLogin();
                }
                return true;
            }
            // The key is built per user in upper case. For example, a username of "alice" reads
            // ALICE_COMPLETE_INFOMATION, and a missing entry defaults to 0, which counts as
            // incomplete.
            if (((Integer) AppUtils.getPreference(MyApplication.appContext, AppUtils.getUsername().toUpperCase() + "_COMPLETE_INFOMATION", 0)).intValue() == 0) {
                startActivity(new Intent(this, InformationActivity.class));
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each resource argument uses 0 to mean not set. Text mode needs actionTextRes set and
     * iconAction false. Icon mode needs actionIconRes set and iconAction true. Any other mix
     * leaves the action view untouched.
     */
    public void setupToolbar(int titleRes, int actionTextRes, int navigationIconRes, int actionIconRes, boolean iconAction) {
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        // Clearing the toolbar's own title stops it from showing next to the custom title view.
        toolbar.setTitle("");
        if (titleRes != 0) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title_id)).setText(titleRes);
        }
        if (actionTextRes != 0 && !iconAction) {
            ((TextView) toolbar.findViewById(R.id.qxgs)).setText(actionTextRes);
            ((TextView) toolbar.findViewById(R.id.qxgs)).setBackgroundResource(android.R.color.transparent);
            ((TextView) toolbar.findViewById(R.id.qxgs)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onToolbarActionClick();
                }
            });
        }
        if (iconAction && actionIconRes != 0) {
            ((TextView) toolbar.findViewById(R.id.qxgs)).setText("");
            ((TextView) toolbar.findViewById(R.id.qxgs)).setBackgroundResource(actionIconRes);
            ((TextView) toolbar.findViewById(R.id.qxgs)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onToolbarActionClick();
                }
            });
        }
        if (navigationIconRes != 0) {
            toolbar.setNavigationIcon(navigationIconRes);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_24);
        }
        // The navigation listener is set after this call because making the toolbar the action bar
        // installs its own navigation listener, which would otherwise replace this one.
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to handle the toolbar action button.
     */
    public void onToolbarActionClick() {
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that the closing screen fades out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Mistakes);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BarUtils.setStatusBarColor(this, Color.parseColor("#00AFF0"));
        BarUtils.setStatusBarLightMode(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Created for each activity and dropped in onDestroy. When it is null, dispatchTouchEvent
        // skips the login launch but still consumes the press.
        this.loginHelper = new OneKeyLoginHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loginHelper = null;
    }
}
