/*
 * Holds the information screen's school-name TextView, its grade, school and education
 * LinearLayouts, and the presenter and viewModel variables. A subclass such as
 * InformationActivityBinding maps the views and attaches click listeners to the three layouts. It
 * also implements both setters, each of which stores the value, marks it dirty and requests a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.information.GradeLevelViewModel;
import com.torvarel.ctbctb.ui.information.InformationActivity;

public abstract class BaseInformationBinding extends ViewDataBinding {
    public final TextView schoolNameView;
    public final LinearLayout gradeLayout;
    public final LinearLayout schoolLayout;
    public final LinearLayout educationLayout;
    public InformationActivity.InformationPicker presenter;
    public GradeLevelViewModel viewModel;
    /**
     * The view arguments arrive in the subclass's slot order; InformationActivityBinding passes
     * slots 6, 8, 9, 1, 5 and 3.
     */
    public BaseInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView schoolNameView
        , LinearLayout linear1
        , LinearLayout linear2
        , LinearLayout gradeLayout
        , LinearLayout schoolLayout
        , LinearLayout educationLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.schoolNameView = schoolNameView;
        this.gradeLayout = gradeLayout;
        this.schoolLayout = schoolLayout;
        this.educationLayout = educationLayout;
    }
    public abstract void setPresenter(InformationActivity.InformationPicker presenter);
    public abstract void setViewModel(GradeLevelViewModel viewModel);
}
