package app.share;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * hasData is set to true on construction; title and subjectName start unset.
 */
public class ShareViewModel extends ViewModel {

    public ObservableBoolean hasData = new ObservableBoolean();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subjectName = new ObservableField<>();

    public ShareViewModel() {
        hasData.set(true);
    }
}
