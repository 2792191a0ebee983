/*
 * Fragment that shows the mistake books as a paged, pull-to-refresh list. onCreateView builds the
 * views, the adapter, swipe-to-delete and a fresh BookRepository, then observes that repository's
 * pagedList and loading LiveData. These feed submitList or updateLoadingState, which close the
 * refresh header or footer and toggle the empty view. Pull-to-refresh invalidates the repository's
 * data source, while load-more fetches the next page on an IO thread and rebuilds the whole list.
 * A local broadcast, registered between onResume and onPause, and the pickers in FilterPicker
 * restart loading through refreshLayout.autoRefresh.
 */
package app.mistakes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MistakeListBaseBinding;
import app.download.progress.HttpClientUtils;
import app.paging.MistakePagedSource;
import app.util2.AppUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.MyApplication;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import androidx.databinding.DataBindingUtil;
public class MistakeListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener  {

    /**
     * Set by the one-argument constructor or by onAttach; onAttach overwrites it with the host
     * whenever the fragment attaches.
     */
    public Context context;
    public MistakeListBaseBinding binding;
    /**
     * Created in onCreateView and cleared in onDestroyView; onRefresh, onLoadMore and the picker
     * callbacks dereference it.
     */
    public BookRepository viewModel;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public MistakeListAdapter adapter;
    /**
     * Recreated in each onCreateView, registered in onResume and unregistered in onPause.
     */
    public RefreshReceiver receiver;

    /**
     * Keeps the given context until onAttach replaces it.
     */
    public MistakeListFragment(Context context) {
        this.context = context;
    }

    // the system recreates the fragment through this constructor; the context is then its host
    public MistakeListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ctj, container, false);
        receiver = new RefreshReceiver();
        refreshLayout = binding.refreshLayout;
        // The fragment itself handles both the pull-down refresh and the pull-up load-more.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.appContext, RecyclerView.VERTICAL, false));
        // With the no-argument constructor, context here is the host set by onAttach, which runs
        // before onCreateView.
        adapter = new MistakeListAdapter(context);
        // Set before the list is shown, because MistakeItemClickListener reaches the fragment only
        // through this listener.
        adapter.listener = new ItemListener();
        recyclerView.setAdapter(adapter);

        // 滑动删除错题集
        SwipeDeleteCallback callback = new SwipeDeleteCallback(new SwipeDeleteCallback.SwipeListener() {
            @Override
            public void onSwiped(int position) {
                //改变数据,获取所有的旧数据
                PagedList<Ctj> oldData = adapter.getCurrentList();
                // Removal is by id, ignoring case, so every row sharing the swiped book's id
                // disappears, not only the swiped position.
                Ctj deleted = oldData.get(position);
                List<Ctj> newData = oldData.stream().filter(new Predicate<Ctj>() {
                    @Override
                    public boolean test(Ctj t) {
                        return !(t.getId()).equalsIgnoreCase(deleted.getId());
                    }
                }).collect(Collectors.toList());
                // The remaining rows go into a one-shot in-memory source, so the list updates
                // before the server replies; reusing the old config keeps the same paging
                // settings.
                MistakePagedSource<Ctj> source = new MistakePagedSource();
                source.items.addAll(newData);
                // 创建分页实例,并刷新列表
                PagedList<Ctj> result = source.toPagedList(oldData.getConfig());
                // submitList also updates the empty view, so deleting the last row shows it.
                submitList(result);
                try {
                    // context is a shared static field on HttpClientUtils and is set again before
                    // each request.
                    HttpClientUtils.context = context;
                    // 向服务端请求删除当前错题集
                    HttpClientUtils.INSTANCE.getAsync("/api/book/delete/book?bookId=" + deleted.getId(), new HttpClientUtils.HttpCallback() {
                        @Override
                        public void onFailure(String msg) {
                            // The book stays on the server: the pupil is told and the list shows it again.
                            ArchTaskExecutor.getInstance().postToMainThread(() -> {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            refreshLayout.autoRefresh();
                            });
                        }
                        @Override
                        public void onSuccess(String msg) {
                            // Success only logs, because the local list already lacks the book.
                            Log.i("CtjFragment-mistakes", AppUtils.startBuilder("callback: 成功删除的错题集ID:").append(deleted.getId()).toString());
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);

        emptyLayout = binding.emptyLayout;

        //初始化ViewModel
        try {
            // A new BookRepository is created reflectively on every onCreateView call. Both reflection
            // failures are rethrown unchecked.
            viewModel = BookRepository.class.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException(AppUtils.concatClass("Cannot create an instance of ", BookRepository.class), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(AppUtils.concatClass("Cannot create an instance of ", BookRepository.class), e);
        }
        //绑定ViewModel
        binding.setViewModel(viewModel);

        // 绑定筛选选择框
        binding.setPresenter(new FilterPicker(context));

        //监听分页数据
        viewModel.pagedList.observe(this, new Observer<PagedList<Ctj>>() {
            @Override
            public void onChanged(PagedList<Ctj> pagedList) {
                // Each new PagedList from the repository replaces the adapter's list, including
                // the one built after an invalidate.
                submitList(pagedList);
            }
        });

        //监听加载状态，根据加载状态更新刷新控件和无数据的界面
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The Boolean is unboxed for updateLoadingState, so a null value would throw
                // NullPointerException.
                updateLoadingState(isLoading);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view-bound references. onCreateView rebuilds all of them.
        binding = null;
        viewModel = null;
        adapter = null;
        receiver = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registration in onResume, so broadcasts only trigger refreshes while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the REFRESH_DATA_ACTION local broadcast is received.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("com.torvarel.ctbctb.REFRESH_DATA_ACTION"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses viewModel, so this only works between onCreateView and onDestroyView.
        viewModel.dataSource.invalidate();
        // finishRefresh(3000) closes the header after 3000 ms even if no data arrives;
        // updateLoadingState may close it sooner.
        refreshLayout.finishRefresh(3000);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //获取现有的旧数据
        final PagedList<Ctj> current = adapter.getCurrentList();
        final PagedList.Config config = current.getConfig();
        // An empty list has no last row to take a page number from, so load-more only closes the
        // footer and shows the empty view.
        if (current.size() <= 0){
            updateLoadingState(false);
        }else{
            // The next page comes from the last row's currentPage; for example, a last row on page
            // 2 requests page 3.
            final Ctj last = current.get(adapter.getItemCount() - 1);
            // 在后台线程加载下一页
            ArchTaskExecutor.getInstance().executeOnDiskIO(new BookPageLoader(viewModel, last.getCurrentPage() + 1, new PageKeyedDataSource.LoadCallback() {
                @Override
                public void onResult(List data, Object key) {
                    // A null or empty page, which BookPageLoader also returns on failure, leaves
                    // the list as it was.
                    if (data != null && data.size() > 0) {
                        //加载新数据，创建新的分页数据源，使用新的旧数据创建新的分页数据，刷新PagedListAdapter
                        MistakePagedSource<Ctj> source = new MistakePagedSource();
                        // Old rows come first and the new page follows, so the rebuilt list keeps
                        // its order.
                        source.items.addAll(current);
                        source.items.addAll(data);
                        PagedList<Ctj> result = source.toPagedList(config);
                        // The page arrives on the IO thread; the list and its views change on the main thread.
                        ArchTaskExecutor.getInstance().postToMainThread(() -> {
                        submitList(result);
                        });
                    }
                }
            }));
            // The footer is closed after 3000 ms whether or not the background load has finished.
            refreshLayout.finishLoadMore(3000);
        }
    }

    /**
     * submitList passes true when the list has rows, so a non-empty list hides the empty view and
     * an empty one shows it; in both cases an open header or footer is closed first.
     */
    public void updateLoadingState(boolean isLoading) {
        RefreshState state = refreshLayout.getState();
        //若是刷新的情况下
        if (state.isHeader && state.isOpening) {
            refreshLayout.finishRefresh();
            //若是加载更多的情况下
        } else if (state.isFooter && state.isOpening) {
            refreshLayout.finishLoadMore();
        }
        //有数据时隐藏无数据的View，否则显示
        emptyLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Touches views, so callers run it on the main thread; onLoadMore posts it there for that
     * reason.
     */
    public void submitList(PagedList<Ctj> item) {
        adapter.submitList(item);
        updateLoadingState(item.size() > 0);
    }

    /**
     * 接收刷新数据的广播,提醒进行刷新操作
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // autoRefresh opens the header and fires onRefresh, which invalidates the data source.
            refreshLayout.autoRefresh();
        }
    }

    // 列表项点击监听, 持有所在的Fragment
    public class ItemListener implements MistakeListAdapter.ItemClickListener {
        /**
         * Holds the enclosing fragment, so MistakeItemClickListener can start activities from it.
         */
        public final MistakeListFragment fragment = MistakeListFragment.this;
    }

    /**
     * Presenter bound into the layout. showPicker builds an options picker over a list of subjects
     * or grades and writes the chosen entry into the repository's filter fields.
     */
    public class FilterPicker {
        public TimePickerView timePicker;
        public OptionsPickerView optionsPicker;
        public MutableLiveData<ArrayList<Subject>> subjects = new MutableLiveData<>();
        public MutableLiveData<ArrayList<Grade>> grades = new MutableLiveData<>();
        public Context context;
        // 所在的Fragment
        public final MistakeListFragment fragment = MistakeListFragment.this;

        public FilterPicker(final Context context) {
            this.context = context;
        }

        // 显示科目(type为1)或年级(type为2)的选择框
        public void showPicker(final ArrayList items, final int type) {
            // getViewLifecycleOwner must be non-null: call this only while the view exists, or IllegalStateException
            // is thrown.
            LifecycleOwner gradesOwner = MistakeListFragment.this.getViewLifecycleOwner();
            if (gradesOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            grades.removeObservers(gradesOwner);
            LifecycleOwner subjectsOwner = MistakeListFragment.this.getViewLifecycleOwner();
            if (subjectsOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            subjects.removeObservers(subjectsOwner);

            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            options.context = context;
            // The chosen row is looked up again by name, ignoring case, among items. When names
            // repeat, any match may be taken, and its name and id go to the repository's
            // observable filter fields.
            options.optionsSelectListener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View view) {
                    String name = "";
                    // type 1 treats items as Subjects and type 2 as Grades; any other type sets
                    // nothing.
                    switch (type) {
                        case 1:
                            name = ((Subject)items.get(options1)).getPickerViewText();
                            final String finalSubject = name;
                            Subject subj = (Subject)items.stream().filter(new Predicate<Subject>() {
                                @Override
                                public boolean test(Subject b) {
                                    return b.getName().equalsIgnoreCase(finalSubject);
                                }
                            }).findAny().orElse(null);
                            // No match leaves the subject filter unchanged; the grade branch below
                            // does the same.
                            if (subj == null) return;
                            viewModel.subject.set(subj.getName());
                            viewModel.subjectId.set(subj.getId());
                            break;
                        case 2:
                            name = ((Grade)items.get(options1)).getPickerViewText();
                            final String finalGrade = name;
                            Grade grade = (Grade)items.stream().filter(new Predicate<Grade>() {
                                @Override
                                public boolean test(Grade b) {
                                    return b.getName().equalsIgnoreCase(finalGrade);
                                }
                            }).findAny().orElse(null);
                            if (grade == null) return;
                            viewModel.grade.set(grade.getName());
                            viewModel.gradeId.set(grade.getId());
                            break;
                    }
                }
            };
            // The custom layout supplies its own confirm and cancel controls, which are wired in
            // customLayout.
            options.layoutRes = R.layout.pickerview_custom_options;
            options.customListener = new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only confirm calls refreshLayout.autoRefresh(); cancel only calls
                            // optionsPicker.dismiss().
                            optionsPicker.returnData();
                            optionsPicker.dismiss();
                            refreshLayout.autoRefresh();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionsPicker.dismiss();
                        }
                    });
                }
            };
            // isDialog false shows the picker over the activity's content rather than as a dialog;
            // cancelable allows dismissal from outside.
            options.isDialog = false;
            options.cancelable = true;
            // A new picker is built on every call and stored in optionsPicker, which the confirm
            // and cancel handlers read at click time.
            optionsPicker = new OptionsPickerView<>(options);
            // items becomes the single first-level column, so options1 in the listener indexes
            // into it.
            optionsPicker.setPicker(items);
        }
    }
}
