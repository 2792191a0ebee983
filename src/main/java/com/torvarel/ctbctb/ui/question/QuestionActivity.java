/*
 * Shows the questions of one mistake book in a paged list with pull-to-refresh and load-more, and
 * lets the toolbar switch a multiple-choice mode. The book id from the launching intent goes into
 * the QuestionSourceFactory, whose pagedList LiveData feeds updateQuestions, and a refresh reloads
 * by invalidating its dataSource. Loading more and switching the choice mode bypass the factory:
 * both copy the adapter's current list into a MistakePagedSource and submit the rebuilt PagedList.
 * updateQuestions is the only method that submits lists, and it also closes an open header or
 * footer and shows the empty view.
 */
package com.torvarel.ctbctb.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Question;
import com.torvarel.ctbctb.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.QuestionBinding;
import app.paging.MistakePagedSource;
import app.question.list.QuestionAdapter;
import app.question.list.QuestionFetchTask;
import app.question.list.QuestionSourceFactory;

/**
 * <p>
 *     错题本中的错题列表
 * </p>
 */
public class QuestionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    public QuestionBinding binding;
    public QuestionSourceFactory viewModel;
    public SmartRefreshLayout refreshLayout;
    public QuestionAdapter questions;
    /**
     * Each is copied in onCreate from its string extra and is null when the launching intent lacks
     * that extra; bookId keys the view model and bookName is shown through the binding.
     */
    public String bookId, bookName, subjectName, subjectId, gradeName, gradeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question);
        setupToolbar(0, R.string.question_manage, 0, 0, false);

        Intent intent = getIntent();
        bookId = intent.getStringExtra("BOOKS_ID");
        bookName = intent.getStringExtra("BOOKS_NAME");
        subjectName = intent.getStringExtra("SUBJECT_NAME");
        subjectId = intent.getStringExtra("SUBJECT_ID");
        gradeName = intent.getStringExtra("GRADE_NAME");
        gradeId = intent.getStringExtra("GRADE_ID");

        // 通过无参构造创建 ViewModel
        try {
            // Class.newInstance needs an accessible no-argument constructor; both reflective
            // failures are rethrown unchecked, so onCreate fails instead of going on without a
            // view model.
            viewModel = QuestionSourceFactory.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + QuestionSourceFactory.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + QuestionSourceFactory.class, e);
        }
        // Set right after creation, ahead of the bindings and the pagedList observer attached
        // below.
        viewModel.bookId.set(bookId);

        refreshLayout = binding.refreshLayout;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        questions = new QuestionAdapter(this);
        // The listener is an inner class, so the adapter reaches this activity through it.
        questions.listener = new SelectListener();
        recyclerView.setAdapter(questions);

        binding.setBookName(bookName);
        binding.setActivityHandler(new QuestionPresenter(this));
        binding.setQuestionViewModel(viewModel);
        // With a lifecycle owner set, LiveData used in the layout updates the views while the
        // activity is active.
        binding.setLifecycleOwner(this);

        viewModel.pagedList.observe(this, new Observer<PagedList<Question>>() {
            @Override
            public void onChanged(PagedList<Question> list) {
                updateQuestions(list);
            }
        });
    }

    /**
     * Every return from a started activity triggers a refresh, whatever the request and result
     * codes; autoRefresh opens the header and ends in onRefresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 上传错题后刷新列表
        refreshLayout.autoRefresh();
    }

    /**
     * The toolbar action switches the multiple choice: the check boxes of the rows and the bottom bar
     * (select all, delete, combine) show or hide together.
     */
    @Override
    public void onToolbarActionClick() {
        // The flag flips even when no list is shown yet; rows are rebuilt only when the adapter
        // already has a current list.
        boolean choosing = !viewModel.choosing.get();
        viewModel.choosing.set(choosing);
        PagedList<Question> current = questions.getCurrentList();
        if (current == null) {
            return;
        }
        List<Question> items = new ArrayList<>();
        for (Question question : current) {
            // withChecked follows the new mode and withHasChecked is reset to false on every row,
            // so a new round of choosing starts with nothing ticked.
            items.add(question.withChecked(choosing).withHasChecked(false));
        }
        MistakePagedSource<Question> source = new MistakePagedSource<>();
        source.items.addAll(items);
        // A new PagedList is built because the adapter only redraws rows from a submitted list; it
        // reuses the current page configuration.
        updateQuestions(source.toPagedList(current.getConfig()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Invalidating the current data source is how the list reloads; the new list comes back
        // through the pagedList observer into updateQuestions.
        viewModel.dataSource.invalidate();
        // Closes the header after three seconds if updateQuestions has not closed it sooner.
        refreshLayout.finishRefresh(3000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        final PagedList<Question> current = questions.getCurrentList();
        // With no rows there is no last row to take a page number from, so the footer closes at
        // once.
        if (current == null || current.size() <= 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        final boolean choosing = viewModel.choosing.get();
        // currentPage of the last row must parse as an integer or parseInt throws on the main
        // thread; for example, a last row on page 2 asks for page 3.
        Question last = current.get(questions.getItemCount() - 1);
        // 在后台线程加载下一页
        ArchTaskExecutor.getInstance().executeOnDiskIO(new QuestionFetchTask(viewModel, Integer.parseInt(last.getCurrentPage()) + 1, new PageKeyedDataSource.LoadCallback<Integer, Question>() {
            @Override
            public void onResult(List<Question> data, Integer key) {
                // A null or empty page changes nothing; the footer then closes through the delayed
                // finishLoadMore below.
                if (data != null && data.size() > 0) {
                    MistakePagedSource<Question> source = new MistakePagedSource<>();
                    // Old rows are kept as they are and new rows take the choice mode captured
                    // before the fetch, so a mode switch during the fetch is not applied to them.
                    source.items.addAll(current);
                    for (Question question : data) {
                        source.items.add(question.withChecked(choosing));
                    }
                    PagedList<Question> result = source.toPagedList(current.getConfig());
                    // The list is built on the background thread but submitted on the main thread,
                    // because updateQuestions touches views.
                    ArchTaskExecutor.getInstance().postToMainThread(() -> updateQuestions(result));
                }
            }
        }));
        // Runs right after the fetch is queued, so the footer closes after three seconds unless
        // updateQuestions closes it first.
        refreshLayout.finishLoadMore(3000);
    }

    public void updateQuestions(PagedList<Question> list) {
        questions.submitList(list);
        RefreshState state = refreshLayout.getState();
        // Only the open side is closed: an opening header means a refresh delivered this list, and
        // an opening footer means a load-more did.
        if (state.isHeader && state.isOpening) {
            refreshLayout.finishRefresh();
        } else if (state.isFooter && state.isOpening) {
            refreshLayout.finishLoadMore();
        }
        // The empty view shows exactly when the submitted list has no rows.
        binding.emptyLayout.setVisibility(list.size() > 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    // 页面操作的处理者, 持有所在的Activity
    public class QuestionPresenter {
        public final QuestionActivity activity = QuestionActivity.this;
        public Context context;

        public QuestionPresenter(Context context) {
            this.context = context;
        }
    }

    // 错题点击监听, 持有所在的Activity
    public class SelectListener implements QuestionAdapter.QuestionSelectListener {
        public final QuestionActivity activity = QuestionActivity.this;
    }
}
