package app.createbook;

import b.k.j_2;
import b.k.l;
import b.p.v;

public class CreateBookViewModel extends v {

    public j_2<String> subjectName = new j_2<>();
    public j_2<String> gradeName = new j_2<>();
    public l subjectId = new l();
    public l gradeId = new l();
    public j_2<String> selectedSubject = new j_2<>();

    /**
     * Both ids start at 0 until a picker selection sets them.
     */
    public CreateBookViewModel() {
        subjectId.j(0);
        gradeId.j(0);
    }

}
