package app.mistakes;

import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * Holds the picker, target view and format, and adds no methods of its own.
 */
public class DateBinder implements e.d.a.d.e_2 {

    public final MistakeListFragment.FilterPicker picker;
    public final TextView textView;
    public final SimpleDateFormat format;

    public DateBinder(MistakeListFragment.FilterPicker picker, TextView textView, SimpleDateFormat format) {
        this.picker = picker;
        this.textView = textView;
        this.format = format;
    }
}
