package feedback;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * Holds the feedback screen's content field, created fresh with each model.
 */
public class FeedbackViewModel extends ViewModel {
    public ObservableField<String> content = new ObservableField<>();
}
