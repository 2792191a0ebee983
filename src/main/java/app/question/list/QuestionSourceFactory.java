/*
 * Supplies paged questions for one book. createDataSource returns a page-keyed source whose loads
 * post bookId and a 1-based page number to the questions endpoint, parse the JSON answer with
 * Gson, and pass the list with the next page key to the paging callback. loadInitial and loadAfter
 * run synchronously. They turn any exception, blank answer, non-200 status or empty list into an
 * empty result with no next key.
 */
package app.question.list;

import android.text.TextUtils;

import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.download.progress.HttpClientUtils;
import app.paging.PagedViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.torvarel.ctbctb.domain.QuestionResp;
import com.torvarel.ctbctb.entity.Question;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QuestionSourceFactory extends PagedViewModel<Question> {
    /**
     * Must be set before loading: Map.of in queryParams rejects a null value with
     * NullPointerException, which the loaders catch and turn into an empty list.
     */
    public ObservableField<String> bookId = new ObservableField<>();
    public ObservableBoolean choosing;

    public QuestionSourceFactory() {
        choosing = new ObservableBoolean();
        choosing.set(false);
    }

    @Override
    public DataSource createDataSource() {
        return new QuestionPageDataSource();
    }

    public static Map<String, String> queryParams(QuestionSourceFactory that, int page) {
        String bookId = that.bookId.get();
        // Page numbers become decimal strings, e.g. 2 gives currentPage "2"; the returned map
        // cannot be modified.
        return Map.of("currentPage", page + "", "bookId", bookId);
    }

    public class QuestionPageDataSource extends PageKeyedDataSource<Integer, Question> {

        @Override
        public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Question> callback) {
            // An empty page, a failed request or an unreadable answer ends the list below.
            try {
                HttpClientUtils.context = MyApplication.appContext;
                // params.key is the next key handed back by the previous loadInitial or loadAfter,
                // starting at 2.
                Map<String, String> param = queryParams(QuestionSourceFactory.this, params.key);
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/book/fetch/questions", param);
                if (!TextUtils.isEmpty(result)) {
                    QuestionResp resp = new Gson().fromJson(result, QuestionResp.class);
                    List<Question> list = resp.getData();

                    if (resp.getStatus() == 200 && list != null && !list.isEmpty()) {
                        // Same rule as QuestionFetchTask: the first item's totals decide the next
                        // page, null once currentPage equals totalPages.
                        Question question = list.get(0);
                        Integer page = question.getCurrentPage().equals(question.getTotalPages())
                                ? null
                                : params.key + 1;
                        callback.onResult(list, page);
                        return;
                    }
                }

            } catch (Exception ignored) {
            }
            callback.onResult(Collections.emptyList(), null);
        }

        @Override
        public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Question> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                // Fetches page 1 and passes 2, one past it, unless page 1 is the last.
                Map<String, String> param = queryParams(QuestionSourceFactory.this, 1);
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/book/fetch/questions", param);
                if (!TextUtils.isEmpty(result)) {
                    QuestionResp resp = new Gson().fromJson(result, QuestionResp.class);
                    List<Question> list = resp.getData();

                    if (resp.getStatus() == 200 && list != null && !list.isEmpty()) {
                        Question question = list.get(0);
                        // With page 1 of 1 the next key is null and the list holds only this page;
                        // with 1 of 4 it is 2.
                        callback.onResult(list, null, question.getCurrentPage().equals(question.getTotalPages()) ? null : Integer.valueOf(2));
                        return;
                    }
                }

            } catch (Exception ignored) {
            }
            // No questions, a failed request or an unreadable answer: an empty list with no next page.
            callback.onResult(Collections.emptyList(), null, null);
        }

        /**
         * Left empty: loadInitial passes no previous key, so loading runs only forward from page
         * 1.
         */
        @Override
        public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Question> callback) {

        }
    }
}
