/*
 * Base ViewModel that turns a subclass's createDataSource into LiveData of PagedLists. The factory
 * stores each new source in dataSource, so invalidating dataSource makes the builder call the
 * factory again and publish a fresh list. Lists start at key 1, with pages of 10, an initial load
 * hint of 12, no placeholders, and fetching on the IO executor.
 */
package app.paging;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;

public abstract class PagedViewModel<T> extends ViewModel {
    // 分页数据源, 生成分页数据
    public DataSource<Integer, T> dataSource;
    /**
     * create runs again each time the previous source is invalidated, and dataSource always points
     * at the newest source.
     */
    public DataSource.Factory dataSourceFactory = new DataSource.Factory() {
        @Override
        public DataSource create() {
            return dataSource = createDataSource();
        }
    };
    // 分页数据
    public LiveData<PagedList<T>> pagedList;
    // 加载状态
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    // 加载策略边界
    public PagedList.BoundaryCallback<T> boundaryCallback = new PagedList.BoundaryCallback<T>() {

    };
    // 分页配置
    public PagedList.Config config;

    public abstract DataSource createDataSource();

    public PagedViewModel() {
        // createDataSource is not called in this constructor; the LiveData calls the factory only
        // once it becomes active, after subclass fields are set.
        config = new PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        LivePagedListBuilder livePagedListBuilder =
                new LivePagedListBuilder(dataSourceFactory, config).setInitialLoadKey(1)
                        .setBoundaryCallback(boundaryCallback).setFetchExecutor(ioExecutor);
        pagedList = livePagedListBuilder.build();
    }
}
