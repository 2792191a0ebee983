package security.bindmobile;

import androidx.databinding.ObservableField;
import b.p.v;

/**
 * Holds separate result fields for sending the code and for binding.
 */
public class BindMobileViewModel extends v {
    public ObservableField<String> sendResult = new ObservableField<>();
    public ObservableField<String> bindResult = new ObservableField<>();
}
