package app.auth.resetpassword;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Holds separate result fields for sending the code, resetting and the code check.
 */
public class ResetPasswordViewModel extends ViewModel {
    public ObservableField<String> sendResult = new ObservableField<>();
    public ObservableField<String> resetResult = new ObservableField<>();
    public ObservableField<String> codeResult = new ObservableField<>();

}
