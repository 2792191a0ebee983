/*
 * Abstract base for a question list row. It holds the row's check box, type, container and title
 * views and the current Question. Subclasses supply setQuestion, which stores the question and
 * schedules a rebind of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.entity.Question;

public abstract class QuestionItemBinding extends ViewDataBinding {
    
    /**
     * The question last passed to setQuestion. It may be null, and the row's edit listeners read
     * it at the moment of each change.
     */
    public Question mQuestion;
    
    public final CheckBox checkBox;
    
    public final TextView questionTypeView;
    
    public final LinearLayout container;
    
    public final TextView titleView;
    
    public QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox
        , TextView questionTypeView, LinearLayout container, TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.checkBox = checkBox;
            this.questionTypeView = questionTypeView;
            this.container = container;
            this.titleView = titleView;
    }
    public abstract void setQuestion(Question Question);
    
}
