/*
 * Abstract base binding for an upload question screen. After passing the binding component, root
 * and observable-slot count to ViewDataBinding, its constructor stores six views from the subclass
 * in final fields. These are the question and answer images, a loading layout, two rating bars and
 * an upload button. The view model, text and presenter fields hold the layout's variables, and
 * subclasses implement the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.upload.UploadQuestionViewModel;

import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import per.wsj.library.AndRatingBar;

public abstract class UploadQuestionBaseBinding extends ViewDataBinding {
    public UploadQuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView answerImage
        , ImageView questionImage
        , RelativeLayout loadingLayout
        , AndRatingBar firstRatingBar
        , LinearLayout uploadButton
        , AndRatingBar secondRatingBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerImage = answerImage;
        this.questionImage = questionImage;
        this.loadingLayout = loadingLayout;
        this.firstRatingBar = firstRatingBar;
        this.uploadButton = uploadButton;
        this.secondRatingBar = secondRatingBar;
    }
    public final ImageView answerImage;
    public final ImageView questionImage;
    public final RelativeLayout loadingLayout;
    public final AndRatingBar firstRatingBar;
    public final LinearLayout uploadButton;
    public final AndRatingBar secondRatingBar;
    /**
     * Variable values kept for subclasses to bind; no setter for mText is declared in this class.
     */
    public UploadQuestionViewModel mViewModel;
    public String mText;
    public UploadQuestionActivity.QuestionFormHelper mPresenter;

    public abstract void setViewModel(UploadQuestionViewModel viewModel);

    public abstract void setPresenter(UploadQuestionActivity.QuestionFormHelper presenter);
}
