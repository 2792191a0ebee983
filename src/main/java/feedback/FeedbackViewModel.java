package feedback;

import androidx.databinding.ObservableField;
import b.p.v;

/**
 * Holds the feedback screen's result field, created fresh with each model.
 */
public class FeedbackViewModel extends v {
    public ObservableField<String> result = new ObservableField<>();
}
