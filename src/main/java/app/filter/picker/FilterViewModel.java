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
        byCount.set(true);

        // store each default and notify only when the value changes
        if ("1.0" != mastery.get()) {
            mastery.set("1.0");
        }
        if ("20" != pageSize.get()) {
            pageSize.set("20");
        }
        if ("10" != singleCount.get()) {
            singleCount.set("10");
        }
        if ("10" != fillCount.get()) {
            fillCount.set("10");
        }
        if ("10" != multiCount.get()) {
            multiCount.set("10");
        }
        if ("10" != answerCount.get()) {
            answerCount.set("10");
        }
    }
}
