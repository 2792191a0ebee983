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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.databinding.FragmentExaminationBinding;
import app.download.progress.HttpClientUtils;
import app.paging.MistakePagedSource;
import app.mistakes.SwipeDeleteCallback;

import b.p.q;
import b.p.v;
import b.u.c.r;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.Examination;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import androidx.databinding.DataBindingUtil;
public class ExaminationFragment extends Fragment implements e.h.a.a.j.c_2, e.h.a.a.j.b_2 {

    public ExaminationContext handler;
    public FragmentExaminationBinding binding;

    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public ExaminationAdapter adapter;
    public ExaminationRepository viewModel;
    public Context context;
    public RefreshReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentExaminationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_examination, container, false);
        receiver = new RefreshReceiver();
        v instance;
        try {
            instance = (v) ExaminationRepository.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + ExaminationRepository.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + ExaminationRepository.class, e);
        }
        viewModel = (ExaminationRepository) instance;
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        handler = new ExaminationContext(context);
        binding.setPresenter(handler);
        refreshLayout = binding.refreshLayout;
        refreshLayout.F = true;
        refreshLayout.c0 = true;
        refreshLayout.G = true;
        refreshLayout.f0 = this;
        refreshLayout.v(this);

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        adapter = new ExaminationAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.itemListener = new ExaminationAdapter.ItemListener() {

        };

        r rItemDecoration = new r(new SwipeDeleteCallback(new SwipeDeleteCallback.SwipeListener() {
            @Override
            public void onSwiped(int position) {
                b.t.i_2 list = adapter.e();
                Object item = list.g.get(position);
                if (item != null) {
                    list.i = item;
                }
                Examination stub = (Examination) item;
                List<Examination> dataSet = (List<Examination>) list.stream().filter(new Predicate() {
                    @Override
                    public boolean test(Object t) {
                        return !((Examination) t).getTitle().equalsIgnoreCase(stub.getTitle());
                    }
                }).collect(Collectors.toList());
                b.t.i_2.f_2 config = list.f;
                MistakePagedSource source = new MistakePagedSource<>();
                source.items.addAll(dataSet);
                b.t.i_2 newList = source.toPagedList(config);
                submitExaminations(newList);
                try {
                    HttpClientUtils.context = context;
                    HttpClientUtils.INSTANCE.postForm("/api/user/delete/paper", Map.of("title", stub.getTitle()), new HttpClientUtils.HttpCallback() {
                        @Override
                        public void onFailure(String reason) {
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
        rItemDecoration.i(recyclerView);

        emptyView = binding.container;
        viewModel.pagedList.d(this, new q() {
            @Override
            public void a(Object o) {
                b.t.i_2 pagedList = (b.t.i_2) o;
                submitExaminations(pagedList);
            }
        });
        viewModel.loading.d(this, new q() {
            @Override
            public void a(Object o) {
                boolean isLoading = (boolean) o;
                setEmptyVisible(isLoading);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void E() {
        D = true;
        binding = null;
        viewModel = null;
        handler = null;
        adapter = null;
        receiver = null;
    }

    @Override
    public void G() {
        D = true;
        b.r.a.a_2.a(context).d(receiver);
    }

    @Override
    public void I() {
        D = true;
        b.r.a.a_2.a(context).b(receiver, new IntentFilter("com.torvarel.ctbctb.REFRESH_DATA_ZJ_ACTION"));
    }

    @Override
    public void b(e.h.a.a.d.i_2 layout) {
        viewModel.dataSource.b();
        ((SmartRefreshLayout) layout).m(3000);
    }

    @Override
    public void f(e.h.a.a.d.i_2 layout) {
        b.t.i_2<Examination> current = adapter.e();
        b.t.i_2.f_2 config = current.f;
        if (current.size() > 0) {
            Examination que = current.get(adapter.a() - 1);
            ExaminationRepository repository = viewModel;
            b.t.g_2.a_2 callback = new b.t.g_2.a_2() {
                @Override
                public void a(List list, Object adjacentPageKey) {
                    if (list != null && list.size() > 0) {
                        MistakePagedSource source = new MistakePagedSource<>();
                        source.items.addAll(current);
                        source.items.addAll(list);
                        b.t.i_2 pagedList = source.toPagedList(config);
                        submitExaminations(pagedList);
                    }
                }
            };
            FetchPageTask task = new FetchPageTask(repository, que.getCurrentPage() + 1, callback);
            ((b.c.a.a.a_2) null).d().d.a(task);
            ((SmartRefreshLayout) layout).j(3000);
        } else {
            setEmptyVisible(false);
        }
    }

    public class ExaminationContext {

        public Context context;

        public ExaminationContext(final Context context) {
            this.context = context;
        }
    }

    public ExaminationFragment(final Context context) {
        this.context = context;
    }

    public void setEmptyVisible(boolean hasData) {
        e.h.a.a.e.b_2 state = refreshLayout.getState();
        if (state.u && state.x) {
            refreshLayout.i();
        } else if (state.t && state.x) {
            refreshLayout.l();
        }
        emptyView.setVisibility(hasData ? LinearLayout.GONE : LinearLayout.VISIBLE);
    }

    public void submitExaminations(b.t.i_2<Examination> examinations) {
        adapter.g(examinations);
        setEmptyVisible(examinations.size() > 0);
    }

    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.h();
        }
    }
}
