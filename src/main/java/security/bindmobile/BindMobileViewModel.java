package security.bindmobile;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Holds the bind form's mobile number and SMS code.
 */
public class BindMobileViewModel extends ViewModel {
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
}
