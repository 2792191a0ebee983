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

/**
 * Abstract base for the question list screen. It holds the views, and its variables are set
 * through the abstract setters that subclasses implement.
 */
public abstract class QuestionBinding extends ViewDataBinding {
    public final CheckBox agreeCheckBox;
    public final RecyclerView recyclerView;
    /**
     * These variable fields are not assigned here, so they stay null until a setter or the caller
     * fills them.
     */
    public QuestionSourceFactory questionViewModel;
    public QuestionActivity.QuestionPresenter activityHandler;

    public String searchKeyword;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final SmartRefreshLayout refreshLayout;

    /**
     * imageView and textView are accepted but not stored. The check box, both layouts, the list
     * and the refresh layout are kept in fields.
     */
    public QuestionBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, LinearLayout topLayout, ImageView imageView, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.agreeCheckBox = checkBox;
        this.topLayout = topLayout;
        this.bottomLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = smartRefreshLayout;
    }

    public abstract void setSearchKeyword(String searchKeyword);

    public abstract void setActivityHandler(QuestionActivity.QuestionPresenter presenter);

    public abstract void setQuestionViewModel(QuestionSourceFactory viewModel);

}
