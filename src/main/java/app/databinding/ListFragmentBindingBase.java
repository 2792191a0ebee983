/*
 * Abstract data-binding base for a list screen whose SmartRefreshLayout wraps a RecyclerView. The
 * constructor stores the container, list and refresh views in final fields. Concrete subclasses
 * implement the two setters that take an ExaminationRepository and an
 * ExaminationFragment.ExaminationContext.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.examination.ExaminationFragment;
import app.ui.examination.ExaminationRepository;

public abstract class ListFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Public and mutable. This class never writes it, so it stays null until some other code
     * assigns it.
     */
    public ExaminationFragment.ExaminationContext presenter;

    public ListFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      @NonNull LinearLayout container, @NonNull ImageView emptyIcon, @NonNull TextView emptyText,
                                      @NonNull LinearLayout linear1, @NonNull RecyclerView recyclerView,
                                      @NonNull SmartRefreshLayout refreshLayout) {
        // The super call must come first. Only after it can the three view fields be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ExaminationRepository viewModel);

    public abstract void setPresenter(@Nullable ExaminationFragment.ExaminationContext presenter);
}
