package app.mistakes;

import android.text.TextUtils;

import androidx.paging.PageKeyedDataSource;

import app.download.progress.HttpClientUtils;

import com.torvarel.ctbctb.domain.CtjResp;
import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * Fetches one page of books using the repository's filters and passes it to callback.
 */
public class BookPageLoader implements Runnable {
    public final BookRepository viewModel;
    public final int page;
    public final PageKeyedDataSource.LoadCallback callback;

    public BookPageLoader(BookRepository viewModel, int page, PageKeyedDataSource.LoadCallback callback) {
        this.viewModel = viewModel;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpClientUtils.context = MyApplication.appContext;
            String body = HttpClientUtils.INSTANCE.getWithParams("/api/book/fetch/books", BookRepository.buildParams(viewModel, page));
            // An empty body, a non-200 status, null or empty data or any exception ends the load
            // below with an empty last page.
            if (!TextUtils.isEmpty(body)) {
                //解析获取数据
                CtjResp result = new Gson().fromJson(body, CtjResp.class);
                List<Ctj> data = result.getData();
                if (result.getStatus()==200) {
                    if (data != null && !data.isEmpty()) {
                        // The first item decides the next key. For example, page 3 of 3 gives null
                        // and page 2 of 5 gives page + 1.
                        Ctj item = data.get(0);
                        callback.onResult(data, item.getCurrentPage().equals(item.getTotalPages())?null:page+1);//已是最后一页时不再提供下一页的页码
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
        callback.onResult(Collections.emptyList(), null);
    }
}
