package app.paging;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves a fixed in-memory list: loadInitial hands over all of items at once, while loadAfter and loadBefore always return an
 * empty list and a null key.
 */
public class MistakePagedSource<Value> extends PageKeyedDataSource<Integer, Value> {
    /**
     * Fill this before toPagedList; loadInitial passes this same list to the callback.
     */
    public List<Value> items = new ArrayList<>();

    public PagedList<Value> toPagedList(PagedList.Config config) {
        PagedList.Builder builder = new PagedList.Builder<>(this, config);
        builder.setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor());
        builder.setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor());
        return builder.build();
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Value> callback) {
        callback.onResult(Collections.emptyList(), null);
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Value> callback) {
        callback.onResult(Collections.emptyList(), null);
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Value> callback) {
        // The whole list goes out in one call with two null arguments.
        callback.onResult(items, null, null);
    }
}
