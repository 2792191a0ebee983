package app.auth.viewmodel;

import b.k.j_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the security screen's result field, created fresh with each model.
 */
public class SecurityViewModel extends ViewModel {
    public j_2<String> result = new j_2<>();
}
