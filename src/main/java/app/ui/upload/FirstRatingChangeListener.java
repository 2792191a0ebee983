/*
 * Hands each change of the first rating bar to the upload form's mastery.
 */
package app.ui.upload;

import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import per.wsj.library.AndRatingBar;

/**
 * The first rating bar sets the mastery.
 */
public class FirstRatingChangeListener implements AndRatingBar.OnRatingChangeListener {
    public final UploadQuestionActivity activity;

    public FirstRatingChangeListener(UploadQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(AndRatingBar ratingBar, float rating) {
        // The rating is stored as the bar reports it, with no rounding or range check here.
        activity.viewModel.mastery.set(rating);
    }
}
