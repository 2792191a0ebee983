package app.auth.viewmodel;

import androidx.databinding.ObservableField;
import b.p.v;

/**
 * Holds the security screen's result field, created fresh with each model.
 */
public class SecurityViewModel extends v {
    public ObservableField<String> result = new ObservableField<>();
}
