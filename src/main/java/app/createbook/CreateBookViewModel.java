/*
 * Holds the create-book form as observable fields for data binding: the subject and the grade,
 * each as a name plus an id, and the book title.
 */
package app.createbook;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

public class CreateBookViewModel extends ViewModel {

    public ObservableField<String> subjectName = new ObservableField<>();
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableInt subjectId = new ObservableInt();
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> title = new ObservableField<>();

    /**
     * Both ids start at 0, the value they hold before any pick.
     */
    public CreateBookViewModel() {
        subjectId.set(0);
        gradeId.set(0);
    }

}
