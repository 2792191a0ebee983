package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.ui.my.feedback.FeedbackActivity;

import feedback.FeedbackViewModel;

/**
 * Base for the feedback screen binding. It holds the text input and the title, viewModel and
 * presenter variables; a subclass supplies the setters.
 */
public abstract class BaseFeedbackBinding extends ViewDataBinding {
    public final EditText contentInput;
    public String title;
    public FeedbackViewModel viewModel;
    public FeedbackActivity.FeedbackContext presenter;
    public BaseFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , LinearLayout linearLayout
        ) {
        // _localFieldCount is passed on to ViewDataBinding and sizes its observable-field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInput = editText;
    }
    public abstract void setViewModel(FeedbackViewModel viewModel);
    public abstract void setPresenter(FeedbackActivity.FeedbackContext presenter);
}
