// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// the item type whose text an options picker shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
