/*
 * Parses a grade-list reply whose data groups grades in nested lists. It flattens every group into
 * one list of Grade (id and name) and posts that list to the picker's gradesData.
 */
package app.createbook;

import com.torvarel.ctbctb.domain.GradeResp;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GradeLoadCallback implements HttpClientUtils.HttpCallback {

    public final CreateBookPicker picker;

    public GradeLoadCallback(CreateBookPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSuccess(String data) {
        GradeResp resp = AppUtils.fromJson2(data, GradeResp.class);
        List<GradeResp.DataBean> list = resp.getData();
        // A non-200 status or missing data posts nothing, so gradesData keeps its previous value.
        if (resp.getStatus() == 200 && list != null) {
            List<Grade> grades = new ArrayList<>();
            for (GradeResp.DataBean dataBean : list) {
                // Groups are joined in order: groups of 6 and 3 grades yield 9 Grades, starting
                // with the first group's first grade.
                for (GradeResp.DataBean.GradeListBean bean : dataBean.getGradeList()) {
                    Grade grade = new Grade(bean.getGradeId(), bean.getGradeName());
                    grades.add(grade);
                }
            }
            picker.gradesData.postValue((ArrayList<Grade>) grades);
        }
    }

    @Override
    public void onFailure(String err) {

    }

}
