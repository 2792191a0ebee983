// Stand-in for the Android-PickerView library (wheelview module, not served by any registry reachable here):
// the data source of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
