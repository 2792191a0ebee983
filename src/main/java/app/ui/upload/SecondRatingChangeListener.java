/*
 * Hands each change of the second rating bar to the upload form's difficulty.
 */
package app.ui.upload;

import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import per.wsj.library.AndRatingBar;

/**
 * The second rating bar sets the difficulty.
 */
public class SecondRatingChangeListener implements AndRatingBar.OnRatingChangeListener {
    public final UploadQuestionActivity activity;

    public SecondRatingChangeListener(UploadQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(AndRatingBar ratingBar, float rating) {
        // The rating is stored as the bar reports it, with no rounding or range check here.
        activity.viewModel.difficulty.set(rating);
    }
}
