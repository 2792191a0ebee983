/*
 * Routes lifecycle events to the observer's three handlers: create, resume and pause. ON_ANY
 * dispatches are ignored. When a logger is present, its approveCall can refuse a handler that was
 * already run for the current dispatch, so no handler runs twice for one event.
 */
package com.torvarel.ctbctb.listener;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationObserver_LifecycleAdapter implements GeneratedAdapter {
    public final ApplicationObserver observer;

    public ApplicationObserver_LifecycleAdapter(ApplicationObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the handler always runs; with one, it runs only if approveCall allows
            // this method name.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                observer.onCreate();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                observer.onPause();
            }
        }
    }
}
