// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// an options picker: one wheel over the given items; confirming reports the chosen row to the
// OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final List<WheelView> wheels;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        wheels = initViews(1);
        for (int i = 1; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Only one column here: the library's setPicker also has overloads that take second and third
     * lists for linked wheels, which this stub lacks.
     */
    public void setPicker(final List<T> optionsItems) {
        wheels.get(0).setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return optionsItems == null ? 0 : optionsItems.size();
            }

            @Override
            public T getItem(int index) {
                return optionsItems.get(index);
            }

            @Override
            public int indexOf(T o) {
                return optionsItems.indexOf(o);
            }
        });
    }

    public void setSelectOptions(int option1) {
        wheels.get(0).setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels.get(0).getCurrentItem(), 0, 0, clickView);
        }
    }
}
