package app.ui.examination;

import android.text.TextUtils;

import app.download.progress.HttpClientUtils;
import app.paging.PagedViewModel;

import com.torvarel.ctbctb.domain.ExaminationResp;
import com.torvarel.ctbctb.entity.Examination;
import com.torvarel.ctbctb.ui.MyApplication;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class ExaminationRepository extends PagedViewModel<Examination> {

    public ExaminationRepository() {

    }

    @Override
    public b.t.e_2 createDataSource() {
        return new ExaminationDataSource();
    }

    public class ExaminationDataSource extends b.t.g_2<Integer, Examination> {

        @Override
        public void m(b.t.g_2.e_2<Integer> params, b.t.g_2.c_2<Integer, Examination> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/user/fetch/all/paper", buildParams(ExaminationRepository.this, 1));
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ExaminationResp resp = gson.fromJson(result, ExaminationResp.class);
                    List<Examination> papers = resp.getData();
                    if (resp.getStatus() == 200) {
                        callback.a(papers, null, 2);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void l(b.t.g_2.f_2<Integer> params, b.t.g_2.a_2<Integer, Examination> callback) {
        }

        @Override
        public void k(b.t.g_2.f_2<Integer> params, b.t.g_2.a_2<Integer, Examination> callback) {
            try {
                HttpClientUtils.context = MyApplication.appContext;
                String result = HttpClientUtils.INSTANCE.postFormSync("/api/user/fetch/all/paper", buildParams(ExaminationRepository.this, params.a));
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ExaminationResp resp = gson.fromJson(result, ExaminationResp.class);
                    List<Examination> papers = resp.getData();
                    if (resp.getStatus() == 200) {
                        Examination firstPaper = papers.get(0);
                        callback.a(papers, firstPaper.getTotalPage() == firstPaper.getCurrentPage() ? null : params.a + 1);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static Map buildParams(ExaminationRepository repository, int page) {
        return Map.of("currentPage", page + "");
    }
}
