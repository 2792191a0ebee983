package app.information;

import b.k.j_2;
import b.k.l;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;

public class GradeLevelViewModel extends ViewModel {

    public j_2<String> educationName = new j_2<>();
    public j_2<String> gradeName = new j_2<>();
    public j_2<String> province = new j_2<>();
    public j_2<String> city = new j_2<>();
    public j_2<String> area = new j_2<>();
    public j_2<String> schoolName = new j_2<>();
    public l gradeId = new l();

    /**
     * Maps the grade name to education level 1, 2 or 3 by list membership, e.g. 高二 gives 3.
     * Anything else, including null, gives 0.
     */
    public int getEducationId() {
        int level = 0;
        if (Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级").contains(gradeName.c)) {
            level = 1;
        } else if (Arrays.asList("七年级", "八年级", "九年级").contains(gradeName.c)) {
            level = 2;
        } else if (Arrays.asList("高一", "高二", "高三").contains(gradeName.c)) {
            level = 3;
        }
        return level;
    }

}
