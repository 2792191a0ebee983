package app.filter.picker;

import b.k.i_2;
import b.k.j_2;
import b.k.l;
import b.p.v;

/**
 * Defaults: ratio "1.0", pageSize "20", countA to countD "10".
 */
public class FilterViewModel extends v {
    public j_2<String> gradeName = new j_2<>();
    public l gradeId = new l();
    public j_2<String> subjectName = new j_2<>();
    public l subjectId = new l();
    public i_2 loading;
    public j_2<String> ratio;
    public j_2<String> pageSize;
    public j_2<String> countA;
    public j_2<String> countB;
    public j_2<String> countC;
    public j_2<String> countD;
    public j_2<String> countE;

    public FilterViewModel() {
        loading = new i_2();
        ratio = new j_2<>();
        pageSize= new j_2<>();
        countA= new j_2<>();
        countB= new j_2<>();
        countC= new j_2<>();
        countD= new j_2<>();
        countE= new j_2<>();
        loading.j(true);

        // store each default and notify only when the value changes
        if ("1.0" != ratio.c) {
            ratio.c = "1.0";
            ratio.h();
        }
        if ("20" != pageSize.c) {
            pageSize.c = "20";
            pageSize.h();
        }
        if ("10" != countA.c) {
            countA.c = "10";
            countA.h();
        }
        if ("10" != countB.c) {
            countB.c = "10";
            countB.h();
        }
        if ("10" != countC.c) {
            countC.c = "10";
            countC.h();
        }
        if ("10" != countD.c) {
            countD.c = "10";
            countD.h();
        }
    }
}
