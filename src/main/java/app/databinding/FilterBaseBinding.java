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
    public final LinearLayout primaryLayout;
    @NonNull
    public final LinearLayout secondaryLayout;
    @NonNull
    public final LinearLayout tertiaryLayout;
    // variables
    @Nullable
    public FilterFragment.FilterPickerController mListItem;
    @Nullable
    public FilterViewModel mDetailViewModel;

    public FilterBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout primaryLayout
        , LinearLayout appBarLayout
        , LinearLayout avatarLayout
        , LinearLayout secondaryLayout
        , LinearLayout accordingLayout
        , LinearLayout tertiaryLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
    }

    public abstract void setListItem(@Nullable FilterFragment.FilterPickerController listItem);

    public abstract void setDetailViewModel(@Nullable FilterViewModel detailViewModel);

}
