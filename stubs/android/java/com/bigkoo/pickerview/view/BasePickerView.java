// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// what both pickers share: a panel added over the activity's decor view, or shown in a Dialog when isDialog
// (show/dismiss), with either the
// caller's custom layout (handed to its CustomListener) or a built-in bar (cancel, title, confirm).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BasePickerView {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    protected ViewGroup contentContainer;
    private ViewGroup rootView;
    protected PickerOptions mPickerOptions;
    protected Context context;
    protected View clickView;
    private boolean isShowing;
    private Dialog mDialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the panel, fills it and returns the wheels it holds (adding wheelCount of them if it has none). */
    List<WheelView> initViews(int wheelCount) {
        if (mPickerOptions.decorView == null && !mPickerOptions.isDialog) {
            Context c = context;
            // Unwraps ContextWrappers until it reaches an activity, whereas the library casts the
            // given context straight to Activity, which fails for a wrapped context.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            mPickerOptions.decorView = (ViewGroup) ((Activity) c).getWindow().getDecorView();
        }
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;
        contentContainer = content;

        if (mPickerOptions.customListener == null) {
            contentContainer.addView(defaultBar());
        } else {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            mPickerOptions.customListener.customLayout(custom);
        }
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(contentContainer, wheels);
        if (wheels.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < wheelCount; i++) {
                WheelView wheel = new WheelView(context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels.add(wheel);
            }
            contentContainer.addView(row);
        }
        return wheels;
    }

    private View defaultBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, TAG_CANCEL);
        TextView title = barButton(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, null);
        title.setGravity(Gravity.CENTER);
        TextView submit = barButton(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, TAG_SUBMIT);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView barButton(String text, int color, String tag) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(17);
        if (tag != null) {
            view.setTag(tag);
            view.setOnClickListener(v -> {
                if (TAG_SUBMIT.equals(v.getTag())) {
                    clickView = v;
                    returnData();
                } else if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                dismiss();
            });
        }
        return view;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    /** Reports the current choice to the listener; each picker type says how. */
    public void returnData() {
    }

    /**
     * The early return follows the flag in both modes, but the library's isShowing() always
     * returns false for a dialog picker, so there show() opens the dialog again on every call.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        isShowing = true;
        if (mPickerOptions.isDialog) {
            if (mDialog == null) {
                mDialog = new Dialog(context);
                mDialog.setCancelable(mPickerOptions.cancelable);
                mDialog.setContentView(rootView);
                mDialog.setOnDismissListener(d -> isShowing = false);
            }
            mDialog.show();
            return;
        }
        mPickerOptions.decorView.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * The panel is removed at once, while the library by default plays a slide-out animation first
     * and removes the panel only when it ends.
     */
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            mPickerOptions.decorView.removeView(rootView);
        }
        isShowing = false;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
