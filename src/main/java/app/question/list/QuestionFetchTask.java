/*
 * Loads one page of questions as a Runnable. It posts the factory's book id and this page number
 * to the questions endpoint synchronously, parses the answer with Gson, and passes the list and
 * the next page key to a paging load callback. Because the post blocks, run belongs on a
 * background thread.
 */
package app.question.list;

import android.text.TextUtils;

import androidx.paging.PageKeyedDataSource;

import app.download.progress.HttpClientUtils;

import com.torvarel.ctbctb.domain.QuestionResp;
import com.torvarel.ctbctb.entity.Question;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * question fetch task.
 */
public class QuestionFetchTask implements Runnable {
    public final PageKeyedDataSource.LoadCallback<Integer, Question> callback;
    public final QuestionSourceFactory dataSource;
    public final int page;

    public QuestionFetchTask(QuestionSourceFactory dataSource, int page, PageKeyedDataSource.LoadCallback callback) {
        this.dataSource = dataSource;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any failure, empty body, non-200 status or empty page ends the load with an empty last
        // page.
        try {
            // The shared static context is set before each request, as every loader in these files
            // does.
            HttpClientUtils.context = MyApplication.appContext;

            Map<String, String> params = QuestionSourceFactory.queryParams(dataSource, page);
            String result = HttpClientUtils.INSTANCE.postFormSync("/api/book/fetch/questions", params);
            if (!TextUtils.isEmpty(result)) {
                QuestionResp resp = new Gson().fromJson(result, QuestionResp.class);
                List<Question> list = resp.getData();

                if (resp.getStatus() == 200 && list != null && !list.isEmpty()) {
                    // Paging totals are read from the first item only.
                    Question question = list.get(0);
                    // The next key is this.page plus one, not the server's page: page 3 whose
                    // first item reports 3 of 5 gives 4, and 5 of 5 gives null, ending paging.
                    Integer page = question.getTotalPages().equals(question.getCurrentPage())
                            ? null
                            : this.page + 1;
                    callback.onResult(list, page);
                    return;
                }
            }

        } catch (Exception ignored) {
        }
        callback.onResult(Collections.emptyList(), null);
    }
}
