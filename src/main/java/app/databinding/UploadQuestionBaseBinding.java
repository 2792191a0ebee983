package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.upload.UploadQuestionViewModel;

import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import per.wsj.library.AndRatingBar;

/**
 * Abstract base holding the views that a subclass locates. The six view fields are final and fixed
 * at construction. mViewModel, mText and mPresenter hold the values currently bound, and the two
 * setters are left abstract for the subclass to implement.
 */
public abstract class UploadQuestionBaseBinding extends ViewDataBinding {
    public UploadQuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , RelativeLayout container
        , AndRatingBar firstRatingBar
        , LinearLayout infoLayout
        , AndRatingBar secondRatingBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
        this.firstRatingBar = firstRatingBar;
        this.infoLayout = infoLayout;
        this.secondRatingBar = secondRatingBar;
    }
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RelativeLayout container;
    public final AndRatingBar firstRatingBar;
    public final LinearLayout infoLayout;
    public final AndRatingBar secondRatingBar;
    public UploadQuestionViewModel mViewModel;
    public String mText;
    public UploadQuestionActivity.QuestionFormHelper mPresenter;

    public abstract void setViewModel(UploadQuestionViewModel viewModel);

    public abstract void setPresenter(UploadQuestionActivity.QuestionFormHelper presenter);
}
