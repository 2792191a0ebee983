package feedback;

import b.k.j_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the feedback screen's result field, created fresh with each model.
 */
public class FeedbackViewModel extends ViewModel {
    public j_2<String> result = new j_2<>();
}
