package com.torvarel.ctbctb.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            if (TextUtils.isEmpty((String) AppUtils.getPreference(this, "ACCESS_TOKEN", ""))) {
                if (this.loginHelper != null) {
                    this.loginHelper.startOneKeyLogin();
                }
                return true;
            }
            if (((Integer) AppUtils.getPreference(MyApplication.appContext, AppUtils.getUsername().toUpperCase() + "_COMPLETE_INFOMATION", 0)).intValue() == 0) {
                startActivity(new Intent(this, InformationActivity.class));
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setupToolbar(int i, int i2, int i3, int i4, boolean z) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        toolbar.setTitle("");
        if (i != 0) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title_id)).setText(i);
        }
        if (i2 != 0 && !z) {
            ((TextView) toolbar.findViewById(R.id.qxgs)).setText(i2);
            ((TextView) toolbar.findViewById(R.id.qxgs)).setBackgroundResource(android.R.color.transparent);
            ((TextView) toolbar.findViewById(R.id.qxgs)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    BaseActivity.this.onToolbarActionClick();
                }
            });
        }
        if (z && i4 != 0) {
            ((TextView) toolbar.findViewById(R.id.qxgs)).setText("");
            ((TextView) toolbar.findViewById(R.id.qxgs)).setBackgroundResource(i4);
            ((TextView) toolbar.findViewById(R.id.qxgs)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    BaseActivity.this.onToolbarActionClick();
                }
            });
        }
        if (i3 != 0) {
            toolbar.setNavigationIcon(i3);
        } else {
            toolbar.setNavigationIcon((int) R.drawable.ic_arrow_left_24);
        }
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    public void onToolbarActionClick() {
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        overridePendingTransition(17432576, 17432577);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Mistakes);
        overridePendingTransition(17432576, 17432577);
        setRequestedOrientation(1);
        BarUtils.setStatusBarColor(this, Color.parseColor("#00AFF0"));
        BarUtils.setStatusBarLightMode(this, true);
        getWindow().setSoftInputMode(34);
        this.loginHelper = new OneKeyLoginHelper(this);
    }

    @Override // android.app.Activity, AppCompatActivity
    public void onDestroy() {
        super.onDestroy();
        this.loginHelper = null;
    }
}
