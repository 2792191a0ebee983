/*
 * Shows one question's image, title and answer, all read from string extras of the launching
 * intent and handed to the data binding by variable id, beside a fixed toolbar title. A missing
 * extra reaches the binding as null. The presenter gives the layout a handle on this activity and
 * its context.
 */
package com.torvarel.ctbctb.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.BaseActivity;

import app.databinding.QuestionDetailBaseBinding;

/**
 * <p>
 *     错题详情: 题目图片、题目和答案
 * </p>
 */
public class QuestionDetailActivity extends BaseActivity {
    public QuestionDetailBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail);
        setupToolbar(0, 0, 0, 0, false);

        Intent intent = getIntent();
        // 26: toolbar title, 11: image address, 24: question title, 1: answer
        binding.setVariable(26, getString(R.string.question_detail_title));
        binding.setVariable(11, intent.getStringExtra("question_image"));
        binding.setVariable(24, intent.getStringExtra("question_title"));
        binding.setVariable(1, intent.getStringExtra("question_answer"));
        // The presenter is created with this activity as its context, so both of its fields point
        // at the same instance.
        binding.setPresenter(new QuestionDetailPresenter(this));
        binding.setLifecycleOwner(this);
    }

    // 页面的处理者, 持有所在的Activity
    public class QuestionDetailPresenter {
        /**
         * Because the class is inner, activity is the enclosing instance fixed when the presenter
         * is constructed.
         */
        public final QuestionDetailActivity activity = QuestionDetailActivity.this;
        public Context context;

        public QuestionDetailPresenter(Context context) {
            this.context = context;
        }
    }
}
