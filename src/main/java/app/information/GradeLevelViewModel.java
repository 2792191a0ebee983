package app.information;

import b.k.j_2;
import b.k.l;
import b.p.v;

import java.util.Arrays;

public class GradeLevelViewModel extends v {

    public j_2<String> subjectName = new j_2<>();
    public j_2<String> gradeName = new j_2<>();
    public j_2<String> provinceName = new j_2<>();
    public j_2<String> cityName = new j_2<>();
    public j_2<String> areaName = new j_2<>();
    public j_2<String> schoolName = new j_2<>();
    public l locationLevel = new l();

    /**
     * Maps the held string to 1, 2 or 3 by list membership, e.g. 高二 gives 3. Anything else,
     * including null, gives 0.
     */
    public int getGradeLevel() {
        int level = 0;
        if (Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级").contains(subjectName.c)) {
            level = 1;
        } else if (Arrays.asList("七年级", "八年级", "九年级").contains(subjectName.c)) {
            level = 2;
        } else if (Arrays.asList("高一", "高二", "高三").contains(subjectName.c)) {
            level = 3;
        }
        return level;
    }

}
