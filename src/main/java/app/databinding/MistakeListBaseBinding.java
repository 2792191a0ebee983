/*
 * Abstract base for the books-tab binding. Its five view fields are final once the constructor
 * runs, and it holds a BookRepository and a FilterPicker in public fields. MistakeListBinding
 * fills the view fields from its mapped slots, assigns the two variables in its setters, and reads
 * them in executeBindings to fill the filter texts and attach click listeners.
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

import com.google.android.material.button.MaterialButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mistakes.BookRepository;
import app.mistakes.MistakeListFragment;

/**
 * Shared base for the books-tab layout binding. Subclasses do the dirty tracking; this class
 * holds the kept views and the two variables, which the abstract setters assign.
 */
public abstract class MistakeListBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton openButton;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView subjectText;

    /**
     * MistakeListBinding's inverse callbacks read this field. While it is null, text entered in
     * the filter views is not stored anywhere.
     */
    public BookRepository viewModel;
    /**
     * While this is null, executeBindings passes null click listeners, so the open button and the
     * three filter views stop responding to clicks.
     */
    public MistakeListFragment.FilterPicker presenter;

    public MistakeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    @NonNull MaterialButton openButton, @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyIcon,
                                    @NonNull TextView emptyText, @NonNull LinearLayout linear1, @NonNull RecyclerView recyclerView,
                                    @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView subjectText) {
        // The super call must come first. Only after it are the five kept views assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.openButton = openButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subjectText = subjectText;
    }

    public abstract void setViewModel(@Nullable BookRepository viewModel);

    public abstract void setPresenter(@Nullable MistakeListFragment.FilterPicker presenter);
}
