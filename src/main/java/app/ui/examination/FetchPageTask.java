/*
 * Fetches one page of exam papers outside the paging library and hands it to a page-keyed load
 * callback; the examination fragment runs it to load more. It sends the same form as
 * ExaminationRepository and applies the same end-of-list rule. The callback gets the papers with
 * the next page number, or null when this was the last page.
 */
package app.ui.examination;

import android.text.TextUtils;

import androidx.paging.PageKeyedDataSource;

import app.download.progress.HttpClientUtils;

import com.torvarel.ctbctb.domain.ExaminationResp;
import com.torvarel.ctbctb.entity.Examination;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FetchPageTask implements Runnable {

    public final ExaminationRepository repository;
    public final int page;
    /**
     * Called once per run, on the thread running the task, with either the papers or an empty list
     * and a null key.
     */
    public final PageKeyedDataSource.LoadCallback callback;

    public FetchPageTask(ExaminationRepository repository, int page, PageKeyedDataSource.LoadCallback callback) {
        this.repository = repository;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpClientUtils.context = MyApplication.appContext;
            String result = HttpClientUtils.INSTANCE.postFormSync("/api/user/fetch/all/paper", ExaminationRepository.buildParams(repository, page));
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                ExaminationResp resp = gson.fromJson(result, ExaminationResp.class);
                List<Examination> papers = resp.getData();
                if (resp.getStatus() == 200 && papers != null && !papers.isEmpty()) {
                    Examination firstPaper = papers.get(0);
                    // Page 2 of 5 gives next key 3; page 5 of 5 gives null.
                    callback.onResult(papers, firstPaper.getTotalPage() == firstPaper.getCurrentPage() ? null : page + 1);
                    return;
                }
            }
        } catch (Exception e) {
        }
        // an empty page ("暂无数据" comes without data) or a failed fetch ends the list
        callback.onResult(new ArrayList<>(), null);
    }
}
