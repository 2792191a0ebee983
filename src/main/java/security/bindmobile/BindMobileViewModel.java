package security.bindmobile;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Holds separate result fields for sending the code and for binding.
 */
public class BindMobileViewModel extends ViewModel {
    public ObservableField<String> sendResult = new ObservableField<>();
    public ObservableField<String> bindResult = new ObservableField<>();
}
