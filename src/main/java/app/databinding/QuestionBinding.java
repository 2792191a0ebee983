/*
 * Abstract base for the question-list screen binding. It keeps the select-all checkbox, the empty
 * and bottom layouts, the list and the refresh layout. Its three abstract setters are left to a
 * concrete subclass, which supplies the book name, the presenter and the question source for
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.ui.question.QuestionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.question.list.QuestionSourceFactory;

public abstract class QuestionBinding extends ViewDataBinding {
    public final CheckBox selectAllCheckBox;
    public final RecyclerView recyclerView;
    /**
     * The fields questionViewModel, activityHandler and bookName are not set here. Only a
     * subclass's setters can fill them.
     */
    public QuestionSourceFactory questionViewModel;
    public QuestionActivity.QuestionPresenter activityHandler;

    public String bookName;

    public final LinearLayout emptyLayout;

    public final LinearLayout bottomLayout;

    public final SmartRefreshLayout refreshLayout;

    /**
     * emptyIcon and emptyText are accepted but not stored. The check box, both layouts, the list
     * and the refresh layout are kept in fields.
     */
    public QuestionBinding(Object bindingComponent, View root, int localFieldCount, CheckBox selectAllCheckBox, LinearLayout emptyLayout, ImageView emptyIcon, TextView emptyText, LinearLayout bottomLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.selectAllCheckBox = selectAllCheckBox;
        this.emptyLayout = emptyLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each setter is expected to be called before bindings run, so the layout can use the stored
     * value.
     */
    public abstract void setBookName(String bookName);

    public abstract void setActivityHandler(QuestionActivity.QuestionPresenter presenter);

    public abstract void setQuestionViewModel(QuestionSourceFactory viewModel);

}
