// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// told the chosen date when the time picker confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
