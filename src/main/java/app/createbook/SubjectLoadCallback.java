/*
 * Parses a subject-list reply, maps each entry to a Subject holding its id and name in reply
 * order, and posts the list to the picker's subjectsData.
 */
package app.createbook;

import com.torvarel.ctbctb.domain.SubjectResp;
import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectLoadCallback implements HttpClientUtils.HttpCallback {

    public final CreateBookPicker picker;

    public SubjectLoadCallback(CreateBookPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSuccess(String data) {
        SubjectResp resp = AppUtils.fromJson2(data, SubjectResp.class);
        List<SubjectResp.DataBean> list = resp.getData();
        // Nothing is posted when the status is not 200 or data is missing; an empty data list
        // still posts an empty list.
        if (resp.getStatus() == 200 && list != null) {
            List<Subject> subjects = new ArrayList<>();
            for (SubjectResp.DataBean bean : list) {
                Subject subject = new Subject(bean.getSubjectId(), bean.getSubjectName());
                subjects.add(subject);
            }
            // The cast holds because the list was built as an ArrayList.
            picker.subjectsData.postValue((ArrayList<Subject>) subjects);
        }
    }

    @Override
    public void onFailure(String err) {

    }

}
