package app.auth.resetpassword;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Holds the reset form's mobile number, new password and SMS code.
 */
public class ResetPasswordViewModel extends ViewModel {
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();

}
