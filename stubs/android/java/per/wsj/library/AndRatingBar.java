// Stand-in for the AndRatingBar rating bar widget (per.wsj.library, not served): a RatingBar that also
// reports every rating change to its OnRatingChangeListener.
package per.wsj.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

@SuppressLint("AppCompatCustomView")
public class AndRatingBar extends RatingBar {
    private OnRatingChangeListener onRatingChangeListener;
    private float lastRating;

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    // RatingBar refreshes its secondary progress on every progress change, so the rating is read here.
    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        super.setSecondaryProgress(secondaryProgress);
        float rating = getRating();
        if (onRatingChangeListener != null && rating != lastRating) {
            onRatingChangeListener.onRatingChanged(this, rating);
        }
        lastRating = rating;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }
}
