/*
 * Click handler that resets a date field to two years before now and writes it with the supplied
 * format. The arithmetic uses a GMT+8 calendar. It then triggers a refresh of the owning
 * fragment's list.
 */
package app.mistakes;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateResetListener implements View.OnClickListener{
    public final MistakeListFragment.FilterPicker picker;
    public final TextView textView;
    public final SimpleDateFormat format;

    public DateResetListener(MistakeListFragment.FilterPicker picker, TextView textView, SimpleDateFormat format) {
        this.picker = picker;
        this.textView = textView;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        // 取当前时间
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTime(new Date());
        // 重置为两年前
        calendar.add(Calendar.YEAR, -2);
        // Calendar.add clamps the day of month, so a Feb 29 start becomes Feb 28 two years back.
        // The shown text uses the format's own time zone, not the calendar's.
        textView.setText(format.format(calendar.getTime()));
        picker.fragment.refreshLayout.autoRefresh();
    }
}
