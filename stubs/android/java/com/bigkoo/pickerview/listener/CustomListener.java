// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// handed the picker's custom layout once it is inflated, to wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
