package com.torvarel.ctbctb.ui.web;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import app.databinding.WebBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

/**
 * <p>协议页面</p>
 * Shows the page WEB_URL in the WebView, with WEB_NAME as the toolbar title.
 */
public class WebActivity extends BaseActivity {

    public WebBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        setupToolbar(0, 0, 0, 0, false);
        binding.setLifecycleOwner(this);
        binding.setVariable(24, getIntent().getStringExtra("WEB_NAME"));

        // The loading cover stays over the page until the WebView has finished loading it.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingContainer.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }

    /** The agreement pages are read before signing in, so touches skip BaseActivity's sign-in gate. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }
}
