/*
 * Date picker callback that formats the chosen date with the supplied pattern into one text view.
 * It then asks the owning fragment's refresh layout to reload, so the list is fetched again after
 * each pick.
 */
package app.mistakes;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the picked date into the target view, then triggers a list refresh.
 */
public class DateBinder implements OnTimeSelectListener {

    public final MistakeListFragment.FilterPicker picker;
    public final TextView textView;
    public final SimpleDateFormat format;

    public DateBinder(MistakeListFragment.FilterPicker picker, TextView textView, SimpleDateFormat format) {
        this.picker = picker;
        this.textView = textView;
        this.format = format;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        textView.setText(format.format(date));
        // refreshLayout is assigned in the fragment's onCreateView and is null before that, so a
        // pick must come after the view is built.
        picker.fragment.refreshLayout.autoRefresh();
    }
}
