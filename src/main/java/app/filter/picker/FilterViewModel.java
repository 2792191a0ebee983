package app.filter.picker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

/**
 * Defaults: ratio "1.0", pageSize "20", countA to countD "10".
 */
public class FilterViewModel extends ViewModel {
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> subjectName = new ObservableField<>();
    public ObservableInt subjectId = new ObservableInt();
    public ObservableBoolean loading;
    public ObservableField<String> ratio;
    public ObservableField<String> pageSize;
    public ObservableField<String> countA;
    public ObservableField<String> countB;
    public ObservableField<String> countC;
    public ObservableField<String> countD;
    public ObservableField<String> countE;

    public FilterViewModel() {
        loading = new ObservableBoolean();
        ratio = new ObservableField<>();
        pageSize= new ObservableField<>();
        countA= new ObservableField<>();
        countB= new ObservableField<>();
        countC= new ObservableField<>();
        countD= new ObservableField<>();
        countE= new ObservableField<>();
        loading.set(true);

        // store each default and notify only when the value changes
        if ("1.0" != ratio.get()) {
            ratio.set("1.0");
        }
        if ("20" != pageSize.get()) {
            pageSize.set("20");
        }
        if ("10" != countA.get()) {
            countA.set("10");
        }
        if ("10" != countB.get()) {
            countB.set("10");
        }
        if ("10" != countC.get()) {
            countC.set("10");
        }
        if ("10" != countD.get()) {
            countD.set("10");
        }
    }
}
