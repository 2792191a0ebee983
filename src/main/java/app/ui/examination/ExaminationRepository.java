/*
 * Serves the user's exam papers to the paging library page by page, fetching each page with a
 * blocking form POST. The first load asks for page 1 and, on a 200 status, offers page 2 as the
 * next key even when page 1 held everything. Later loads stop when a page's first paper shows that
 * it is the last page. buildParams is shared with FetchPageTask, so both send the same form.
 */
package app.ui.examination;

import android.text.TextUtils;

import app.download.progress.HttpClientUtils;
import app.paging.PagedViewModel;

import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.torvarel.ctbctb.domain.ExaminationResp;
import com.torvarel.ctbctb.entity.Examination;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExaminationRepository extends PagedViewModel<Examination> {

    public ExaminationRepository() {

    }

    @Override
    public DataSource createDataSource() {
        return new ExaminationDataSource();
    }

    public class ExaminationDataSource extends PageKeyedDataSource<Integer, Examination> {

        @Override
        public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Examination> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                // postFormSync returns the response body directly, so this load blocks its calling
                // thread until the server answers.
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/user/fetch/all/paper", buildParams(ExaminationRepository.this, 1));
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ExaminationResp resp = gson.fromJson(result, ExaminationResp.class);
                    List<Examination> papers = resp.getData();
                    // no papers: "暂无数据" comes without data, and the list stays empty (as for books and questions)
                    if (papers == null) {
                        papers = new ArrayList<>();
                    }
                    // A non-200 status falls through to the empty result below, even when papers
                    // are present.
                    if (resp.getStatus() == 200) {
                        // With no previous key, loadBefore is never asked for. The next key is
                        // fixed at 2, and loadAfter ends the list if page 2 comes back empty.
                        callback.onResult(papers, null, 2);
                        return;
                    }
                }
            } catch (Exception e) {
            }
            // a failed fetch leaves the list empty, and the load completes
            callback.onResult(new ArrayList<>(), null, null);
        }

        @Override
        public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Examination> callback) {
        }

        @Override
        public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Examination> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/user/fetch/all/paper", buildParams(ExaminationRepository.this, params.key));
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ExaminationResp resp = gson.fromJson(result, ExaminationResp.class);
                    List<Examination> papers = resp.getData();
                    if (resp.getStatus() == 200 && papers != null && !papers.isEmpty()) {
                        Examination firstPaper = papers.get(0);
                        // The list ends when the first paper's current page equals its total page
                        // count: page 3 of 3 gives null, and page 2 of 3 gives 3.
                        callback.onResult(papers, firstPaper.getTotalPage() == firstPaper.getCurrentPage() ? null : params.key + 1);
                        return;
                    }
                }
            } catch (Exception e) {
            }
            // an empty page or a failed fetch ends the list
            callback.onResult(new ArrayList<>(), null);
        }
    }

    /**
     * The page number is sent as a string, so page 3 becomes currentPage "3"; the repository
     * argument is not read.
     */
    public static Map buildParams(ExaminationRepository repository, int page) {
        return Map.of("currentPage", page + "");
    }
}
