package app.paging;

import androidx.lifecycle.LiveData;

import b.p.p;
import b.p.v;
import b.t.e_2;
import b.t.f_2;
import b.t.i_2;

import java.util.concurrent.Executor;

/**
 * Subclasses supply createDataSource; dataSourceFactory calls it each time a source is requested.
 */
public abstract class PagedViewModel<T> extends v {
    // 分页数据源, 生成分页数据
    public e_2<Integer, T> dataSource;
    /**
     * Every request goes straight to createDataSource, so whatever the subclass returns is used as
     * is.
     */
    public e_2.a_2 dataSourceFactory = new e_2.a_2() {
        @Override
        public e_2 a() {
            return createDataSource();
        }
    };
    // 分页数据
    public LiveData<i_2<T>> pagedList;
    // 加载状态
    public p<Boolean> loading = new p<>();
    // 加载策略边界
    public i_2.c_2<T> boundaryCallback = new i_2.c_2<T>() {

    };
    // 分页配置
    public i_2.f_2 config;

    public abstract e_2 createDataSource();

    public PagedViewModel() {
        config = new i_2.f_2(10, 10, false, 12, Integer.MAX_VALUE);
        Executor mainExecutor = b.c.a.a.a_2.b_4;
        Executor ioExecutor = b.c.a.a.a_2.c;
        f_2 livePagedListBuilder =
                new f_2(ioExecutor, 1,
                        dataSourceFactory,
                        config, mainExecutor, ioExecutor, boundaryCallback);
        pagedList = livePagedListBuilder.b_4;
    }
}
