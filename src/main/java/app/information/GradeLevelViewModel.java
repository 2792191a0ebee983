/*
 * Holds the profile form (education, grade, location, school) as observable fields for data
 * binding and derives an education level from the grade name.
 */
package app.information;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;

public class GradeLevelViewModel extends ViewModel {

    public ObservableField<String> educationName = new ObservableField<>();
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableField<String> province = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    public ObservableField<String> area = new ObservableField<>();
    public ObservableField<String> schoolName = new ObservableField<>();
    public ObservableInt gradeId = new ObservableInt();

    /**
     * Checks gradeName against three fixed name lists: grades one to six give 1, seven to nine
     * give 2, and the three senior-high grades give 3. For example, 八年级 gives 2, while null or any
     * other name leaves 0.
     */
    public int getEducationId() {
        int level = 0;
        if (Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级").contains(gradeName.get())) {
            level = 1;
        } else if (Arrays.asList("七年级", "八年级", "九年级").contains(gradeName.get())) {
            level = 2;
        } else if (Arrays.asList("高一", "高二", "高三").contains(gradeName.get())) {
            level = 3;
        }
        return level;
    }

}
