package com.torvarel.ctbctb.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.torvarel.ctbctb.listener.ApplicationObserver;

/* (until app/upload's OCR client is in the build)
import app.upload.d_2;
import app.upload.e_2;
import e.c.e.a.g.a_2;
*/

public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver(this));
        /* (until app/upload's OCR client is in the build)
        d_2.a(appContext).c(new e_2() {
            @Override
            public void a(e.c.e.a.f.a_2 error) {
            }

            @Override
            public void b(Object result) {
                String value = ((a_2) result).a;
            }
        }, getApplicationContext());
        */
    }
}
