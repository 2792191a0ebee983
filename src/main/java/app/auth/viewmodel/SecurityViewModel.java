package app.auth.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Holds the security screen's cache size field, created fresh with each model.
 */
public class SecurityViewModel extends ViewModel {
    public ObservableField<String> cacheSize = new ObservableField<>();
}
