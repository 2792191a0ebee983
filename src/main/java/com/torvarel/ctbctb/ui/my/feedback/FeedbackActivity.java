/*
 * Shows the feedback screen. onCreate inflates the layout, keeps the text input, creates the view
 * model by reflection and binds it with a presenter that wraps the application context. onResume
 * then focuses the input after a short delay. The binding, view model and presenter are public
 * fields, so bound expressions and other code can reach them.
 */
package com.torvarel.ctbctb.ui.my.feedback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

import app.databinding.BaseFeedbackBinding;
import feedback.FeedbackViewModel;

/**
 * <p>意见反馈</p>
 */
public class FeedbackActivity extends BaseActivity {

    public FeedbackContext contextHolder;
    public BaseFeedbackBinding binding;
    public FeedbackViewModel viewModel;

    /**
     * Taken from the binding in onCreate; onResume relies on it being set first.
     */
    public EditText feedbackInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setVariable(24, "意见反馈");
        this.feedbackInput = binding.contentInput;

        try {
            // Class.newInstance needs an accessible no-argument constructor; either reflective
            // failure is rethrown, so the activity cannot start without a view model.
            viewModel = FeedbackViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + FeedbackViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + FeedbackViewModel.class, e);
        }
        contextHolder = new FeedbackContext(getApplicationContext());

        binding.setViewModel(viewModel);
        binding.setPresenter(contextHolder);
        binding.setLifecycleOwner(this);

        setupToolbar(0, 0,0,0,false);
    }

    /**
     * <p>输入框获取焦点</p>
     */
    @Override
    public void onResume() {
        super.onResume();
        // A Handler built with no looper uses the calling thread's looper, here the main thread,
        // so the focus change runs on the UI thread.
        Handler handler = new Handler();
        // Delayed by 100 ms rather than run at once, letting the layout settle before focus is
        // requested; each resume posts one more request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedbackInput.setFocusableInTouchMode(true);
                feedbackInput.setFocusable(true);
                feedbackInput.requestFocus();
            }
        }, 100);
    }

    public class FeedbackContext {
        public final FeedbackActivity activity = FeedbackActivity.this;
        public Context context;

        public FeedbackContext(Context context) {
            this.context = context;
        }
    }

}
