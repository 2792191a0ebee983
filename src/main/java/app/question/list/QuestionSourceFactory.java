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

import java.util.List;
import java.util.Map;

/**
 * Supplies QuestionPageDataSource instances; bookId must be set before any page is requested.
 */
public class QuestionSourceFactory extends PagedViewModel<Question> {
    public ObservableField<String> bookId = new ObservableField<>();
    public ObservableBoolean loading2;

    public QuestionSourceFactory() {
        loading2 = new ObservableBoolean();
        loading2.set(false);
    }

    @Override
    public DataSource createDataSource() {
        return new QuestionPageDataSource();
    }

    public static Map<String, String> queryParams(QuestionSourceFactory that, int page) {
        String bookId = that.bookId.get();
        // Map.of rejects null, so an unset bookId throws NullPointerException; page 3 is sent as
        // "3".
        return Map.of("currentPage", page + "", "bookId", bookId);
    }

    public class QuestionPageDataSource extends PageKeyedDataSource<Integer, Question> {

        @Override
        public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Question> callback) {
            // Every failure is swallowed, leaving the callback uncalled.
            try {
                HttpClientUtils.context = MyApplication.appContext;
                Map<String, String> param = queryParams(QuestionSourceFactory.this, params.key);
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/book/fetch/questions", param);
                if (!TextUtils.isEmpty(result)) {
                    QuestionResp resp = new Gson().fromJson(result, QuestionResp.class);
                    List<Question> list = resp.getData();

                    if (resp.getStatus() == 200 && list != null) {
                        // Same rule as QuestionFetchTask: the first item's totals decide the next
                        // page, null once currentPage equals totalPages; an empty list throws into
                        // the catch.
                        Question question = list.get(0);
                        Integer page = question.getCurrentPage().equals(question.getTotalPages())
                                ? null
                                : params.key + 1;
                        callback.onResult(list, page);
                    }
                }

            } catch (Exception ignored) {
            }
        }

        @Override
        public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Question> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                // Always fetches page 1 and passes 2, one past it, even when page 1 is the last.
                Map<String, String> param = queryParams(QuestionSourceFactory.this, 1);
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/book/fetch/questions", param);
                if (!TextUtils.isEmpty(result)) {
                    QuestionResp resp = new Gson().fromJson(result, QuestionResp.class);
                    List<Question> list = resp.getData();

                    if (resp.getStatus() == 200 && list != null) {
                        callback.onResult(list, null, Integer.valueOf(2));
                    }
                }

            } catch (Exception ignored) {
            }
        }

        @Override
        public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Question> callback) {

        }
    }
}
