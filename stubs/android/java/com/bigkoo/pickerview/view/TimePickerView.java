// Stand-in for the Android-PickerView library (not served by any registry reachable here):
// a date picker: year, month and day wheels starting at the options' date; confirming reports the
// chosen date to the OnTimeSelectListener, cancelling calls the cancel listener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final Calendar base;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        // This stub always shows exactly year, month and day wheels, whereas the library shows the
        // columns chosen in its options.
        List<WheelView> wheels = initViews(3);
        wvYear = wheels.get(0);
        wvMonth = wheels.get(1);
        wvDay = wheels.get(2);
        base = (Calendar) (mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance()).clone();
        wvYear.setAdapter(new NumericWheelAdapter(mPickerOptions.startYear, mPickerOptions.endYear));
        wvYear.setLabel("年");
        wvYear.setCurrentItem(base.get(Calendar.YEAR) - mPickerOptions.startYear);
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvMonth.setLabel("月");
        wvMonth.setCurrentItem(base.get(Calendar.MONTH));
        // The day wheel always offers 1 to 31, where the library resizes it to the chosen month;
        // returnData clamps instead, so 31 in April gives 30 April.
        wvDay.setAdapter(new NumericWheelAdapter(1, 31));
        wvDay.setLabel("日");
        wvDay.setCurrentItem(base.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setDate(Calendar date) {
        wvYear.setCurrentItem(date.get(Calendar.YEAR) - mPickerOptions.startYear);
        wvMonth.setCurrentItem(date.get(Calendar.MONTH));
        wvDay.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = (Calendar) base.clone();
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(Calendar.YEAR, mPickerOptions.startYear + wvYear.getCurrentItem());
            chosen.set(Calendar.MONTH, wvMonth.getCurrentItem());
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(wvDay.getCurrentItem() + 1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), clickView);
        }
    }
}
