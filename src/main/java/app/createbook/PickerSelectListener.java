/*
 * Applies a picker selection to the create-book view model. Type 1 treats the items as Subjects
 * and sets subjectName and subjectId. Type 2 treats them as Grades and sets gradeName and gradeId.
 */
package app.createbook;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

import java.util.ArrayList;

public class PickerSelectListener implements OnOptionsSelectListener {

    public final CreateBookPicker owner;
    /**
     * Any type other than 1 or 2 matches no case, so the selection is dropped.
     */
    public final int type;
    /**
     * Raw list whose elements must match type (Subject for 1, Grade for 2), or the casts below
     * throw ClassCastException.
     */
    public final ArrayList items;

    public PickerSelectListener(CreateBookPicker owner, int type, ArrayList items) {
        this.owner = owner;
        this.type = type;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        switch (type) {
            case 1:
                // Only the first column is read. options1 must be a valid index into items, and
                // options2 and options3 are ignored.
                String subjectText = ((Subject) items.get(options1)).getPickerViewText();
                // Finds the item again by comparing its name, ignoring case, with the picked row's
                // text. If names repeat, findAny may return any of the matches, so the stored id
                // can come from a different entry than the picked row.
                Subject subject = (Subject) items.stream()
                        .filter(sub -> ((Subject) sub).getName().equalsIgnoreCase(subjectText))
                        .findAny()
                        .orElse(null);
                // If no name matches the picker text, nothing is written.
                if (subject == null) {
                    return;
                }
                owner.activity.viewModel.subjectName.set(subject.getName());
                owner.activity.viewModel.subjectId.set(subject.getId());
                break;
            case 2:
                // As in the subject case, only options1 is read, and it must be a valid index into
                // items.
                String gradeText = ((Grade) items.get(options1)).getPickerViewText();
                Grade grade = (Grade) items.stream()
                        .filter(gr -> ((Grade) gr).getName().equalsIgnoreCase(gradeText))
                        .findAny()
                        .orElse(null);
                if (grade == null) {
                    return;
                }
                owner.activity.viewModel.gradeName.set(grade.getName());
                owner.activity.viewModel.gradeId.set(grade.getId());
                break;
        }
    }

}
