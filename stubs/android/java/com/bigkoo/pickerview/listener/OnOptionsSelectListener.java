// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// told which rows of the option wheels were chosen when the picker confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
