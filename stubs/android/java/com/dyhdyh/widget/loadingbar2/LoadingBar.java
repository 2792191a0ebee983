// Stand-in for LoadingBar 2.x (com.dyhdyh.loadingbar2:loadingbar, class com.dyhdyh.widget.loadingbar2.LoadingBar),
// which no registry here serves. Only the members the app calls: view(parent), extras(Object[]), show(), cancel().
// Like the library's view mode it covers the nearest coverable parent (FrameLayout/RelativeLayout) with a loading
// view (a spinner and, when extras are given, their first item as text), one LoadingBar per parent.
package com.dyhdyh.widget.loadingbar2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class LoadingBar {
    private static final Map<View, LoadingBar> POOL = new WeakHashMap<>();

    private final View parent;
    private Object[] mExtras;
    private ViewGroup mLoadingView;
    private TextView mText;

    private LoadingBar(View parent) {
        this.parent = parent;
    }

    /** The LoadingBar of this parent (the same one until it is cancelled). */
    public static LoadingBar view(View parent) {
        synchronized (POOL) {
            LoadingBar instance = POOL.get(parent);
            if (instance == null) {
                instance = new LoadingBar(parent);
                POOL.put(parent, instance);
            }
            return instance;
        }
    }

    public LoadingBar extras(Object[] extras) {
        this.mExtras = extras;
        return this;
    }

    /** Shows the loading view over the parent (once), and shows the extras in it. */
    public void show() {
        if (mLoadingView == null) {
            ViewGroup cover = coverable(parent);
            if (cover == null) {
                return;
            }
            LinearLayout box = new LinearLayout(parent.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            box.setClickable(true);
            box.addView(new ProgressBar(parent.getContext()));
            mText = new TextView(parent.getContext());
            mText.setTextColor(Color.WHITE);
            box.addView(mText);
            cover.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mLoadingView = box;
        }
        mText.setText(mExtras != null && mExtras.length > 0 && mExtras[0] != null ? mExtras[0].toString() : "");
        mText.setVisibility(mText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Removes the loading view and forgets this LoadingBar. */
    public void cancel() {
        if (mLoadingView != null && mLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
        mLoadingView = null;
        mText = null;
        synchronized (POOL) {
            POOL.remove(parent);
        }
    }

    private static ViewGroup coverable(View view) {
        View v = view;
        while (v != null) {
            if (v instanceof FrameLayout || v instanceof RelativeLayout) {
                return (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return null;
    }
}
