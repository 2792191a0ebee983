package security.bindmobile;

import b.k.j_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds separate result fields for sending the code and for binding.
 */
public class BindMobileViewModel extends ViewModel {
    public j_2<String> sendResult = new j_2<>();
    public j_2<String> bindResult = new j_2<>();
}
