/*
 * Binds one Question to a row of text views and a check box, and writes user edits back into that
 * question. setQuestion stores the question and marks bit 0x1. invalidateAll marks 0x4, and the
 * constructor calls it so the first pass fills every view. executeBindings copies and clears the
 * dirty bits under the lock, reads the question's fields once and writes the views under mask 0x5.
 * Under 0x4 alone it attaches the inverse listeners that push check-box and text changes back to
 * whichever question is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.entity.Question;
import com.torvarel.ctbctb.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
public class QuestionItemBindingImpl extends QuestionItemBinding  {
    
    /**
     * mapBindings places the container's id in slot 7, where the constructor reads it back as
     * container.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 7);
    }
    
    public final RelativeLayout mboundView0;
    
    public final TextView mboundView2;
    
    public final TextView mboundView5;
    
    public final TextView mboundView6;
    
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4 before any
     * pass.
     */
    public long mDirtyFlags = -1L;
    
    public QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root at 0, the six bound views at 1 to 6 and the container at 7.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        null,
                        sViewsWithIds));
    }
    private QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 check box, 4 question type, 7 container and 3 title. The zero means no
        // observable fields are registered for this row.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            );
        // Clearing each tag drops the marker the layout used to locate the view for mapBindings.
        this.checkBox.setTag(null);
        this.questionTypeView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root, so a later lookup on the same root view returns this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    /**
     * 0x4 is in both masks executeBindings() tests, so a full refresh rewrites every view and attaches the edit
     * listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings here, so pending work is only this row's own dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because the row registers no observable fields. Question
        // changes reach it only through setQuestion or invalidateAll.
        return false;
    }
    
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setQuestion arriving during the
        // pass then sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Question question = this.mQuestion;
        // 0x5 is question 0x1 or full refresh 0x4. Example: after setQuestion alone the bits are
        // 0x1. 0x1 & 0x5 is 1, so the views are rewritten, while 0x1 & 0x4 is 0, so the listeners
        // are left as they are.
        long questionDirty = dirtyFlags & 0x5L;
        java.lang.String questionQuestionType;
        java.lang.String questionGradeName;
        boolean questionHasChecked;
        java.lang.String questionSubjectName;
        java.lang.String questionMastery;
        int checkBoxVisibility;
        java.lang.String questionQuestionTitle;
        
        if (questionDirty != 0) {
            boolean questionChecked;
            // A null question blanks every text view and unchecks the box. It also hides the box,
            // since questionChecked becomes false.
            if (question != null) {
                questionQuestionType = question.getQuestionType();
                questionGradeName = question.getGradeName();
                questionHasChecked = question.isHasChecked();
                questionSubjectName = question.getSubjectName();
                questionQuestionTitle = question.getQuestionTitle();
                questionChecked = question.isChecked();
                questionMastery = question.getMastery();
            }
            else {
                questionMastery = null;
                questionChecked = false;
                questionQuestionType = null;
                questionGradeName = null;
                questionHasChecked = false;
                questionSubjectName = null;
                questionQuestionTitle = null;
            }
            if (questionDirty != 0) {
                // This records the visibility branch in the local copy only. mDirtyFlags is
                // unaffected, and no mask tested below includes 0x8 or 0x10.
                dirtyFlags |= questionChecked ? 0x10L : 0x8L;
            }
            // the check box is only shown while the question is in checking mode
            checkBoxVisibility = questionChecked ? View.VISIBLE : View.GONE;
        }
        else {
            // These placeholders satisfy definite assignment. The writes below run only under the
            // same 0x5 mask, so these values are never applied.
            questionMastery = null;
            questionQuestionTitle = null;
            checkBoxVisibility = 0;
            questionQuestionType = null;
            questionGradeName = null;
            questionHasChecked = false;
            questionSubjectName = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            // The checked state comes from hasChecked, which is separate from checked; checked
            // only controls visibility.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, questionHasChecked);
            TextViewBindingAdapter.setText(this.questionTypeView, questionQuestionType);
            TextViewBindingAdapter.setText(this.mboundView2, questionMastery);
            TextViewBindingAdapter.setText(this.mboundView5, questionSubjectName);
            TextViewBindingAdapter.setText(this.mboundView6, questionGradeName);
            TextViewBindingAdapter.setText(this.titleView, questionQuestionTitle);
        }
        // Runs on full refreshes only, so the listeners are attached once per invalidateAll rather
        // than on every question change.
        if ((dirtyFlags & 0x4L) != 0) {
            // The adapters fire each listener when that view's value changes. The mastery and
            // title views get none, so only these four values flow back to the question.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkListener);
            TextViewBindingAdapter.setTextWatcher(this.questionTypeView, null, null, null, questionTypeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, subjectListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, gradeListener);
        }
    }
    // Inverse bindings that write the edited view values back to the question
    public InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the box's new state to hasChecked on the current question. With no question
            // set, the change is dropped.
            boolean callbackArg_0 = checkBox.isChecked();
            Question question = mQuestion;
            if (question != null) {
                question.setHasChecked(callbackArg_0);
            }
        }
    };
    /**
     * Each text listener reads the view's current text and copies it to the matching question
     * field. It drops the text when no question is set.
     */
    public InverseBindingListener questionTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(questionTypeView);
            Question question = mQuestion;
            if (question != null) {
                question.setQuestionType(callbackArg_0);
            }
        }
    };
    public InverseBindingListener subjectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            Question question = mQuestion;
            if (question != null) {
                question.setSubjectName(callbackArg_0);
            }
        }
    };
    public InverseBindingListener gradeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            Question question = mQuestion;
            if (question != null) {
                question.setGradeName(callbackArg_0);
            }
        }
    };
    
    @Override
    public void setQuestion(Question Question) {
        // The question may be null, in which case the next pass clears every row view. Property id
        // 21 is notified for observers of this binding, then a rebind is scheduled that picks up
        // bit 0x1.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }
}
