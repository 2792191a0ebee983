/*
 * Abstract base for a scrolling content binding that keeps only the version row view. It declares
 * the view-model and handler setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.ui.mine.MineFragment;
import app.ui.mine.MineViewModel;

public abstract class ScrollContentBinding extends ViewDataBinding {
    public final LinearLayout versionRow;

    /**
     * viewModel and listHandler stay null until a subclass's setters assign them.
     */
    public MineViewModel viewModel;

    public MineFragment.ViewEventHandler listHandler;


    /**
     * Of the eight views passed in, only linearLayout7 is kept, as versionRow. The rest are
     * accepted but not stored.
     */
    public ScrollContentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ScrollView scrollView, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7) {
        super(bindingComponent, root, localFieldCount);
        this.versionRow = linearLayout7;
    }

    public abstract void setViewModel(MineViewModel viewModel);

    public abstract void setListHandler(MineFragment.ViewEventHandler listHandler);
}
