/*
 * Lists the user's exam papers with pull-to-refresh, load-more and swipe-to-delete. onCreateView
 * builds the repository view model and the binding. Every new paged list, whether it comes from
 * the view model, a deletion or a loaded page, goes through submitExaminations, which updates the
 * adapter and the empty view. Refresh invalidates the view model's data source. Load-more fetches
 * the page after the last item's page on a background executor and appends it by rebuilding a
 * paged list from all items. A local broadcast, heard only between onResume and onPause, starts a
 * refresh.
 */
package app.ui.examination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListFragmentBindingBase;
import app.download.progress.HttpClientUtils;
import app.paging.MistakePagedSource;
import app.mistakes.SwipeDeleteCallback;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Examination;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import androidx.databinding.DataBindingUtil;
public class ExaminationFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    public ExaminationContext presenter;
    public ListFragmentBindingBase binding;

    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public ExaminationAdapter adapter;
    public ExaminationRepository viewModel;
    public Context context;
    /**
     * Created in each onCreateView and dropped in onDestroyView; it is registered only while the
     * fragment is resumed.
     */
    public RefreshReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_examination, container, false);
        receiver = new RefreshReceiver();
        try {
            // Created by reflection, so the repository needs an accessible no-argument
            // constructor; the reflective failures are rethrown unchecked.
            viewModel = ExaminationRepository.class.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + ExaminationRepository.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + ExaminationRepository.class, e);
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The presenter only carries the context into the layout binding.
        presenter = new ExaminationContext(context);
        binding.setPresenter(presenter);
        refreshLayout = binding.refreshLayout;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new ExaminationAdapter(context);
        recyclerView.setAdapter(adapter);
        // Click listeners read this at click time, so it only has to be set before the first tap.
        adapter.itemListener = new ExaminationItemHandler(this);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeDeleteCallback(new SwipeDeleteCallback.SwipeListener() {
            @Override
            public void onSwiped(int position) {
                PagedList list = adapter.getCurrentList();
                Object item = list.get(position);
                Examination removed = (Examination) item;
                // Removes every paper whose title matches the swiped one ignoring case, the same
                // rule the adapter uses to match rows, so all papers sharing that title disappear
                // together.
                List<Examination> dataSet = (List<Examination>) list.stream().filter(new Predicate() {
                    @Override
                    public boolean test(Object t) {
                        return !((Examination) t).getTitle().equalsIgnoreCase(removed.getTitle());
                    }
                }).collect(Collectors.toList());
                // The remaining papers are wrapped in a new paged list with the old config and
                // shown at once, before the server answers.
                PagedList.Config config = list.getConfig();
                MistakePagedSource source = new MistakePagedSource<>();
                source.items.addAll(dataSet);
                PagedList newList = source.toPagedList(config);
                submitExaminations(newList);
                try {
                    HttpClientUtils.context = context;
                    // The server delete is keyed by title only. An exception thrown while sending
                    // is swallowed, and the row then stays hidden until the next refresh.
                    HttpClientUtils.INSTANCE.postForm("/api/user/delete/paper", Map.of("title", removed.getTitle()), new HttpClientUtils.HttpCallback() {
                        @Override
                        public void onFailure(String reason) {
                            // the paper is still on the server: say so, and the reload brings its row back
                            recyclerView.post(() -> {
                                // Posted to the RecyclerView, so the toast and the refresh run on
                                // the main thread.
                                Toast.makeText(context, "试卷删除失败", Toast.LENGTH_SHORT).show();
                                refreshLayout.autoRefresh();
                            });
                        }

                        @Override
                        public void onSuccess(String result) {
                            Log.i("ExaminationFragment-mistakes", "success: 试卷删除成功");
                        }
                    });
                } catch (Exception exception) {
                }
            }
        }));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        emptyView = binding.container;
        // Every paged list the view model publishes replaces the shown list.
        viewModel.pagedList.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PagedList pagedList = (PagedList) o;
                submitExaminations(pagedList);
            }
        });
        // The loading flag is passed as hasData. While it is true the empty view is hidden; when
        // it turns false the empty view shows, and any opening indicator is closed.
        viewModel.loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                boolean isLoading = (boolean) o;
                updateEmptyView(isLoading);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped so the destroyed view is not kept alive; the next onCreateView
        // rebuilds them all.
        binding = null;
        viewModel = null;
        presenter = null;
        adapter = null;
        receiver = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so refresh broadcasts are ignored while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("com.torvarel.ctbctb.REFRESH_DATA_ZJ_ACTION"));
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // The header closes after a 3000 ms delay, or sooner when updateEmptyView runs on a newly
        // submitted list.
        viewModel.dataSource.invalidate();
        ((SmartRefreshLayout) layout).finishRefresh(3000);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        PagedList<Examination> current = adapter.getCurrentList();
        PagedList.Config config = current.getConfig();
        if (current.size() > 0) {
            // The next page number comes from the last shown paper, so a last paper from page 2
            // leads to a request for page 3.
            Examination lastPaper = current.get(adapter.getItemCount() - 1);
            // Appends the fetched papers after all current items in a fresh paged list with the
            // same config; an empty or failed page changes nothing.
            PageKeyedDataSource.LoadCallback callback = new PageKeyedDataSource.LoadCallback() {
                @Override
                public void onResult(List list, Object adjacentPageKey) {
                    if (list != null && list.size() > 0) {
                        MistakePagedSource source = new MistakePagedSource<>();
                        source.items.addAll(current);
                        source.items.addAll(list);
                        PagedList pagedList = source.toPagedList(config);
                        submitExaminations(pagedList);
                    }
                }
            };
            FetchPageTask task = new FetchPageTask(viewModel, lastPaper.getCurrentPage() + 1, callback);
            // Runs on the disk I/O executor because FetchPageTask blocks on a synchronous request;
            // onResult is then called on that executor's thread.
            ArchTaskExecutor.getInstance().executeOnDiskIO(task);
            ((SmartRefreshLayout) layout).finishLoadMore(3000);
        } else {
            // With nothing to continue from, this shows the empty view and closes the footer.
            updateEmptyView(false);
        }
    }

    /**
     * Holds the context for the layout binding and nothing else.
     */
    public class ExaminationContext {

        public Context context;

        public ExaminationContext(final Context context) {
            this.context = context;
        }
    }

    /**
     * Lets the caller give the context up front; onAttach overwrites it with the host context.
     */
    public ExaminationFragment(final Context context) {
        this.context = context;
    }

    // the system recreates the fragment through this constructor; the context is then its host
    public ExaminationFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * hasData only decides the empty view. Whichever indicator is opening is closed first, so a
     * refresh or load-more ends as soon as a list is submitted.
     */
    public void updateEmptyView(boolean hasData) {
        RefreshState state = refreshLayout.getState();
        if (state.isHeader && state.isOpening) {
            refreshLayout.finishRefresh();
        } else if (state.isFooter && state.isOpening) {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(hasData ? LinearLayout.GONE : LinearLayout.VISIBLE);
    }

    public void submitExaminations(PagedList<Examination> examinations) {
        adapter.submitList(examinations);
        // An empty list shows the empty view, for example after the last paper is swiped away.
        updateEmptyView(examinations.size() > 0);
    }

    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // autoRefresh opens the header and calls onRefresh, which reloads the list.
            refreshLayout.autoRefresh();
        }
    }
}
