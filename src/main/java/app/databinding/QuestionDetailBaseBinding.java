/*
 * Declares the nullable values a question-detail layout binds: image path, toolbar title, answer
 * and question title. Subclasses must implement setPresenter. The constructor only forwards the
 * observable slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.ui.question.QuestionDetailActivity;

public abstract class QuestionDetailBaseBinding extends ViewDataBinding  {
    // variables
    @Nullable
    public String imagePath;
    @Nullable
    public String toolbarTitle;
    @Nullable
    public String answer;
    @Nullable
    public String questionTitle;

    public QuestionDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
         ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable QuestionDetailActivity.QuestionDetailPresenter presenter);

}
