package app.auth.resetpassword;

import b.k.j_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds separate result fields for sending the code, resetting and the code check.
 */
public class ResetPasswordViewModel extends ViewModel {
    public j_2<String> sendResult = new j_2<>();
    public j_2<String> resetResult = new j_2<>();
    public j_2<String> codeResult = new j_2<>();

}
