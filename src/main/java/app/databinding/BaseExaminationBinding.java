/*
 * Declares the views and the variable shared by the examination item binding: a LinearLayout
 * container, the title TextView and the bound examination. A subclass stores the examination
 * through setExamination before rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.entity.Examination;

public abstract class BaseExaminationBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleView;
    public Examination examination;
    public BaseExaminationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linear1
        , TextView textView_1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = linear1;
        this.titleView = textView_1;
    }
    public abstract void setExamination(Examination examination);
}
