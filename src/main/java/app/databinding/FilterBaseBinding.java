/*
 * Holds the views and variables shared by a filter-form binding: three layouts set once in the
 * constructor, and two nullable variables that subclasses assign through the abstract setters,
 * which in FilterBinding also mark the binding dirty and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.filter.picker.FilterFragment;
import app.filter.picker.FilterViewModel;

/**
 * Base for bindings that keep three layouts and two nullable variables, listItem and
 * detailViewModel. Subclasses implement both setters.
 */
public abstract class FilterBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final LinearLayout gradeLayout;
    @NonNull
    public final LinearLayout subjectLayout;
    // variables
    @Nullable
    public FilterFragment.FilterPickerController mListItem;
    /**
     * Target controller for the click listeners; FilterBinding reattaches the layout handlers
     * whenever it is replaced.
     */
    @Nullable
    public FilterViewModel mDetailViewModel;

    public FilterBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout startLayout
        , LinearLayout linear1
        , LinearLayout linear2
        , LinearLayout gradeLayout
        , LinearLayout selectSchool
        , LinearLayout subjectLayout
    ) {
        // localFieldCount must cover every observed-field id a subclass registers; FilterBinding
        // passes 10 for ids 0..9.
        super(bindingComponent, root, localFieldCount);
        this.startLayout = startLayout;
        this.gradeLayout = gradeLayout;
        this.subjectLayout = subjectLayout;
    }

    public abstract void setListItem(@Nullable FilterFragment.FilterPickerController listItem);

    public abstract void setDetailViewModel(@Nullable FilterViewModel detailViewModel);

}
