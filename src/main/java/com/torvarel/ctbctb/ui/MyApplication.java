/*
 * Sets up process-wide state at application start. It publishes the application context in a
 * static field for code that has no context of its own, registers a process lifecycle observer,
 * and asks TokenStore to initialize the access token, ignoring both the result and any error.
 */
package com.torvarel.ctbctb.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.torvarel.ctbctb.listener.ApplicationObserver;

import app.upload.ResponseCallback;
import app.upload.TokenStore;
import app.upload.error.ApiError;
import app.upload.model.AccessToken;

public class MyApplication extends Application {
    /**
     * Null until onCreate assigns it.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver(this));
        TokenStore.getInstance(appContext).initAccessToken(new ResponseCallback() {
            @Override
            public void onFailure(ApiError error) {
            }

            @Override
            public void onSuccess(Object result) {
                String value = ((AccessToken) result).accessToken;
            }
        }, getApplicationContext());
    }
}
