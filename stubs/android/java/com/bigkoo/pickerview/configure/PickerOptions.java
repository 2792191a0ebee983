// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// the settings an options or time picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public CustomListener customListener;

    // time picker
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;

    // 0 = the built-in layout of the picker type
    public int layoutRes;
    public ViewGroup decorView;
    public Context context;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";

    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;
    public int textColorTitle = Color.BLACK;

    public boolean cancelable = true;
    public boolean isDialog;

    public PickerOptions(int buildType) {
    }
}
