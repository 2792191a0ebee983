package app.createbook;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import b.p.v;

public class CreateBookViewModel extends v {

    public ObservableField<String> subjectName = new ObservableField<>();
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableInt subjectId = new ObservableInt();
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> selectedSubject = new ObservableField<>();

    /**
     * Both ids start at 0 until a picker selection sets them.
     */
    public CreateBookViewModel() {
        subjectId.set(0);
        gradeId.set(0);
    }

}
