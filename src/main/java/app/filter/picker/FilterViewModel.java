/*
 * Holds the filter choices as observable fields for data binding: grade and subject names with
 * ids, a byCount flag, mastery, page size, four per-type counts and a title.
 * FilterPickerController writes the grade, subject and mastery fields, and the constructor seeds
 * the rest with the defaults in the class comment.
 */
package app.filter.picker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

/**
 * Defaults: mastery "1.0", pageSize "20", singleCount to answerCount "10".
 */
public class FilterViewModel extends ViewModel {
    public ObservableField<String> gradeName = new ObservableField<>();
    /**
     * ObservableInt starts at 0, so both ids read 0 until a grade or subject is picked.
     */
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> subjectName = new ObservableField<>();
    public ObservableInt subjectId = new ObservableInt();
    public ObservableBoolean byCount;
    public ObservableField<String> mastery;
    public ObservableField<String> pageSize;
    public ObservableField<String> singleCount;
    public ObservableField<String> fillCount;
    public ObservableField<String> multiCount;
    public ObservableField<String> answerCount;
    public ObservableField<String> title;

    public FilterViewModel() {
        byCount = new ObservableBoolean();
        mastery = new ObservableField<>();
        pageSize= new ObservableField<>();
        singleCount= new ObservableField<>();
        fillCount= new ObservableField<>();
        multiCount= new ObservableField<>();
        answerCount= new ObservableField<>();
        title= new ObservableField<>();
        // byCount starts true; title is left null.
        byCount.set(true);

        // store each default and notify only when the value changes
        mastery.set("1.0");
        pageSize.set("20");
        singleCount.set("10");
        fillCount.set("10");
        multiCount.set("10");
        answerCount.set("10");
    }
}
