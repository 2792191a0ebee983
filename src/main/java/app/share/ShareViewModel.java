package app.share;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * flag is set to true on construction; both texts start unset.
 */
public class ShareViewModel extends ViewModel {

    public ObservableBoolean flag = new ObservableBoolean();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> hintText =new ObservableField();

    public ShareViewModel() {
        flag.set(true);
    }
}
