/*
 * Binds a question upload form to a view model and a presenter. The form has text views for the
 * book, subject, grade, question type and error cause, two rating bars, an upload control and a
 * toolbar title. The setters and onFieldChange set dirty bits and request a rebind.
 * executeBindings takes a snapshot of those bits, re-registers and reads only the observable
 * fields whose masks match, then writes just the affected views. The isFromMain flag decides
 * whether the plain book name view or the book picker with its arrow is shown, and both carry the
 * same bookName text. Text watchers and rating listeners are attached only on a full pass and copy
 * user edits back into the same fields, which then report through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.upload.UploadQuestionViewModel;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.upload.UploadQuestionActivity;

import per.wsj.library.AndRatingBar;

/**
 * Binding for the question upload form. Dirty bits 0x1 errorCause, 0x2 difficulty, 0x4 bookName, 0x8
 * subjectName, 0x10 questionType, 0x20 isFromMain, 0x40 mastery and 0x80 gradeName match registration ids 0-7. 0x100
 * is presenter, 0x200 view model, 0x400 text and 0x800 full invalidation. Each field's mask adds
 * 0x200 and 0x800, for example 0xa04 = 0x800|0x200|0x4 for bookName.
 */
public class UploadQuestionBinding2 extends UploadQuestionBaseBinding {

    /**
     * Tells mapBindings that the root layout (slot 0) includes layout_toolbar and that its binding
     * goes into slot 11.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the error_image, answer_image and layout_loading_container ids to slots 12, 13 and 14,
     * which the constructor passes to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The four click listeners are created only when a non-null presenter is bound, then reused;
     * later passes just replace their presenter field.
     */
    public BookClickListener mBookClickListener;
    public QuestionTypeClickListener mQuestionTypeClickListener;
    public ErrorCauseClickListener mErrorCauseClickListener;
    public UploadClickListener mUploadClickListener;
    /**
     * The current variables read by executeBindings. They change only through setViewModel,
     * setPresenter and setVariable, each of which also sets a dirty bit.
     */
    public UploadQuestionViewModel viewModel;
    public UploadQuestionActivity.QuestionFormHelper presenter;
    public String text;
    /**
     * Copies this view back into viewModel.bookName. With no view model or a null field, the edit is
     * dropped.
     */
    public InverseBindingListener mBookNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the book name view's current text as a String, possibly empty, and stores that
            // value as is.
            String textString = TextViewBindingAdapter.getTextString(mBookNameView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> bookNameString = viewModel.bookName;

                boolean bookNameStringJavaObjectFieldNull = (bookNameString != null);
                if (bookNameStringJavaObjectFieldNull) {
                    bookNameString.set(textString);
                }
            }
        }
    };
    /**
     * Also writes into bookName. Both book views display the same value, and isFromMain decides which one
     * is visible.
     */
    public InverseBindingListener mBookPickListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Either book view's edits land in the same bookName field, so the last edit wins and
            // the next pass copies it into both views.
            String textString = TextViewBindingAdapter.getTextString(mBookPickView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> bookNameString = viewModel.bookName;

                boolean bookNameStringJavaObjectFieldNull = (bookNameString != null);
                if (bookNameStringJavaObjectFieldNull) {
                    bookNameString.set(textString);
                }
            }
        }
    };
    /**
     * Copies the subject view into viewModel.subjectName, with the same null rules.
     */
    public InverseBindingListener mSubjectNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String subjectNameViewTextString = TextViewBindingAdapter.getTextString(mSubjectNameView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> subjectNameString = viewModel.subjectName;

                boolean subjectNameStringJavaObjectFieldNull = (subjectNameString != null);
                if (subjectNameStringJavaObjectFieldNull) {
                    subjectNameString.set(subjectNameViewTextString);
                }
            }
        }
    };
    /**
     * Copies the grade view into viewModel.gradeName, with the same null rules.
     */
    public InverseBindingListener mGradeNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String gradeNameViewTextString = TextViewBindingAdapter.getTextString(mGradeNameView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> gradeNameString = viewModel.gradeName;

                boolean gradeNameStringJavaObjectFieldNull = (gradeNameString != null);
                if (gradeNameStringJavaObjectFieldNull) {
                    gradeNameString.set(gradeNameViewTextString);
                }
            }
        }
    };
    /**
     * Copies the question type view into viewModel.questionType, with the same null rules.
     */
    public InverseBindingListener mQuestionTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mQuestionTypeView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> questionTypeString = viewModel.questionType;

                boolean questionTypeStringJavaObjectFieldNull = (questionTypeString != null);
                if (questionTypeStringJavaObjectFieldNull) {
                    questionTypeString.set(textString);
                }
            }
        }
    };
    /**
     * Copies the error cause view into viewModel.errorCause, with the same null rules.
     */
    public InverseBindingListener mErrorCauseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mErrorCauseView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> errorCauseString = viewModel.errorCause;

                boolean errorCauseStringJavaObjectFieldNull = (errorCauseString != null);
                if (errorCauseStringJavaObjectFieldNull) {
                    errorCauseString.set(textString);
                }
            }
        }
    };
    /**
     * Stores the first bar's float rating into mastery. Nothing is stored while the view model
     * is unset.
     */
    public InverseBindingListener mMasteryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the first bar's rating as a float, which may be fractional if the bar allows
            // it.
            float ratio = firstRatingBar.getRating();
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableFloat ratingGet = viewModel.mastery;

                boolean ratingGetJavaObjectFieldNull = (ratingGet != null);
                if (ratingGetJavaObjectFieldNull) {
                    ratingGet.set(ratio);
                }
            }
        }
    };
    /**
     * Stores the second bar's float rating into difficulty, with the same null rule.
     */
    public InverseBindingListener mDifficultyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            float rating = secondRatingBar.getRating();
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableFloat ratingGet = viewModel.difficulty;

                boolean ratingGetJavaObjectFieldNull = (ratingGet != null);
                if (ratingGetJavaObjectFieldNull) {
                    ratingGet.set(rating);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x800
     * before the first pass.
     */
    public long mDirtyFlags = -1;

    public final ToolbarBinding mToolbar;
    public final RelativeLayout mRoot;
    public final TextView mBookNameView;
    public final TextView mBookPickView;
    public final ImageView mBookPickArrow;
    public final TextView mSubjectNameView;
    public final TextView mGradeNameView;
    public final TextView mQuestionTypeView;
    public final TextView mErrorCauseView;

    public UploadQuestionBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 15 slots: 0 to 7 are the tagged views here, 8 to 10 and 12 to 14 go to
        // the base class, and 11 is the toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private UploadQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed fields, matching registration ids 0 to 7 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 8
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[14]
                , (AndRatingBar) bindings[8]
                , (LinearLayout) bindings[10]
                , (AndRatingBar) bindings[9]);

        this.mToolbar = (ToolbarBinding) bindings[11];
        // Registers the toolbar binding as a child so invalidateAll and executeBindingsOn can
        // drive it.
        setContainedBinding(this.mToolbar);

        this.mRoot = (RelativeLayout) bindings[0];
        // Each tagged view, including the base class's bars and upload control below, has its
        // layout tag cleared once mapBindings has found it.
        this.mRoot.setTag(null);

        this.mBookNameView = (TextView) bindings[1];
        this.mBookNameView.setTag(null);

        this.mBookPickView = (TextView) bindings[2];
        this.mBookPickView.setTag(null);

        this.mBookPickArrow = (ImageView) bindings[3];
        this.mBookPickArrow.setTag(null);

        this.mSubjectNameView = (TextView) bindings[4];
        this.mSubjectNameView.setTag(null);

        this.mGradeNameView = (TextView) bindings[5];
        this.mGradeNameView.setTag(null);

        this.mQuestionTypeView = (TextView) bindings[6];
        this.mQuestionTypeView.setTag(null);

        this.mErrorCauseView = (TextView) bindings[7];
        this.mErrorCauseView.setTag(null);
        this.firstRatingBar.setTag(null);
        this.uploadButton.setTag(null);
        this.secondRatingBar.setTag(null);
        // Stores this binding on the root view under the dataBinding tag so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-invalidation bit and schedules the first pass, which fills every view
        // and installs all watchers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing the bits under the lock means a change marked while this pass runs
        // sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UploadQuestionActivity.QuestionFormHelper presenter = this.presenter;
        UploadQuestionViewModel viewModel = this.viewModel;
        java.lang.String text = this.text;
        UploadClickListener uploadClickListener = null;
        BookClickListener bookClickListener = null;
        QuestionTypeClickListener questionTypeClickListener = null;
        ErrorCauseClickListener errorCauseClickListener = null;
        java.lang.String errorCauseModelGetValue = null;
        float difficultyModelGetValue = 0f;
        java.lang.String bookNameModelGetValue = null;
        java.lang.String subjectNameModelGetValue = null;
        java.lang.String questionTypeModelGetValue = null;
        boolean viewModelIsFromMain = false;
        int bookPickVisibility = 0;
        int bookNameVisibility = 0;
        float masteryModelGetValue = 0f;
        java.lang.String gradeNameModelGetValue = null;

        // 0x900 is 0x800|0x100. With a null presenter, all four listener locals stay null and the
        // click step later clears those views' listeners.
        if ((flags & 0x900L) != 0 && presenter != null) {
            // Reusing the same listener objects means a presenter swap only repoints them; views
            // still get setOnClickListener again in the click step.
            uploadClickListener = this.mUploadClickListener;
            if (uploadClickListener == null) {
                uploadClickListener = new UploadClickListener();
                this.mUploadClickListener = uploadClickListener;
            }
            uploadClickListener.presenter = presenter;
            bookClickListener = this.mBookClickListener;
            if (bookClickListener == null) {
                bookClickListener = new BookClickListener();
                this.mBookClickListener = bookClickListener;
            }
            bookClickListener.presenter = presenter;
            questionTypeClickListener = this.mQuestionTypeClickListener;
            if (questionTypeClickListener == null) {
                questionTypeClickListener = new QuestionTypeClickListener();
                this.mQuestionTypeClickListener = questionTypeClickListener;
            }
            questionTypeClickListener.presenter = presenter;
            errorCauseClickListener = this.mErrorCauseClickListener;
            if (errorCauseClickListener == null) {
                errorCauseClickListener = new ErrorCauseClickListener();
                this.mErrorCauseClickListener = errorCauseClickListener;
            }
            errorCauseClickListener.presenter = presenter;
        }

        // 0xaff is 0x800|0x200|0xff, so this block runs on a full pass, a view model swap, or any
        // of the eight field bits.
        if ((flags & 0xaffL) != 0) {
            if ((flags & 0xa01L) != 0) {
                ObservableField<java.lang.String> errorCauseModel = viewModel != null ? viewModel.errorCause : null;
                // Points observer id 0 at the current errorCause field, or drops it when null;
                // later set calls arrive in onFieldChange with id 0. The other fields use ids 1 to
                // 7 in the same way.
                updateRegistration(0, errorCauseModel);
                errorCauseModelGetValue = errorCauseModel != null ? errorCauseModel.get() : null;
            }
            if ((flags & 0xa02L) != 0) {
                ObservableFloat difficultyModelField = viewModel != null ? viewModel.difficulty : null;
                updateRegistration(1, difficultyModelField);
                // A missing view model or field reads as 0f, so the bar is reset to zero rather
                // than left at its old rating.
                difficultyModelGetValue = difficultyModelField != null ? difficultyModelField.get() : 0f;
            }
            if ((flags & 0xa04L) != 0) {
                ObservableField<java.lang.String> bookNameModel = viewModel != null ? viewModel.bookName : null;
                updateRegistration(2, bookNameModel);
                bookNameModelGetValue = bookNameModel != null ? bookNameModel.get() : null;
            }
            if ((flags & 0xa08L) != 0) {
                ObservableField<java.lang.String> subjectNameModel = viewModel != null ? viewModel.subjectName : null;
                updateRegistration(3, subjectNameModel);
                subjectNameModelGetValue = subjectNameModel != null ? subjectNameModel.get() : null;
            }
            if ((flags & 0xa10L) != 0) {
                ObservableField<java.lang.String> questionTypeModel = viewModel != null ? viewModel.questionType : null;
                updateRegistration(4, questionTypeModel);
                questionTypeModelGetValue = questionTypeModel != null ? questionTypeModel.get() : null;
            }
            if ((flags & 0xa20L) != 0) {
                // isFromMain is observed like the text fields. Toggling it sets bit 0x20, and its
                // mask 0xa20 reruns only the visibility step, not the book text.
                ObservableBoolean viewModelIsFromMainGet = viewModel != null ? viewModel.isFromMain : null;
                updateRegistration(5, viewModelIsFromMainGet);
                // A missing view model or isFromMain field counts as not from main.
                viewModelIsFromMain = viewModelIsFromMainGet != null ? viewModelIsFromMainGet.get() : false;
                if ((flags & 0xa20L) != 0) {
                    if (viewModelIsFromMain) {
                        flags |= 0x2000L | 0x8000L;
                    } else {
                        flags |= 0x1000L | 0x4000L;
                    }
                }
                // When isFromMain is true, the book picker and its arrow are shown and the book name is hidden. When
                // false, the book name is shown and the picker and arrow are gone.
                bookPickVisibility = viewModelIsFromMain ? View.VISIBLE : View.GONE;
                bookNameVisibility = viewModelIsFromMain ? View.GONE : View.VISIBLE;
            }
            if ((flags & 0xa40L) != 0) {
                ObservableFloat masteryModelField = viewModel != null ? viewModel.mastery : null;
                updateRegistration(6, masteryModelField);
                // Mastery follows the same rule as difficulty: a missing value becomes 0f.
                masteryModelGetValue = masteryModelField != null ? masteryModelField.get() : 0f;
            }
            if ((flags & 0xa80L) != 0) {
                ObservableField<java.lang.String> gradeNameModel = viewModel != null ? viewModel.gradeName : null;
                updateRegistration(7, gradeNameModel);
                gradeNameModelGetValue = gradeNameModel != null ? gradeNameModel.get() : null;
            }
        }

        // 0xc00 is 0x800|0x400: the title is pushed only on a full pass or after text was set.
        if((flags & 0xc00L) != 0)
        {
            this.mToolbar.setTitle(text);
        }
        // Visibility is applied only when isFromMain, the view model or the whole binding changed.
        if((0xa20L&flags)!= 0)
        {
            this.mBookNameView.setVisibility(bookNameVisibility);
            this.mBookPickView.setVisibility(bookPickVisibility);
            this.mBookPickArrow.setVisibility(bookPickVisibility);
        }
        // Both views get the same bookName value, and only their visibility differs.
        if((flags & 0xa04L) != 0)
        {
            // Both views are written even though one is GONE, so switching isFromMain later shows
            // current text without another read.
            TextViewBindingAdapter.setText(this.mBookNameView, bookNameModelGetValue);
            TextViewBindingAdapter.setText(this.mBookPickView, bookNameModelGetValue);
        }
        // Only the bare 0x800 bit installs these, so watchers and rating listeners are attached
        // once per invalidateAll and not on every view model change.
        if ((flags & 0x800L) != 0) {

            // With null before, on and after callbacks, each text change simply calls the matching
            // inverse listener, which writes the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.mBookNameView, null, null, null, mBookNameListener);
            TextViewBindingAdapter.setTextWatcher(this.mBookPickView, null, null, null, mBookPickListener);
            TextViewBindingAdapter.setTextWatcher(this.mSubjectNameView, null, null, null, mSubjectNameListener);
            TextViewBindingAdapter.setTextWatcher(this.mGradeNameView, null, null, null, mGradeNameListener);
            TextViewBindingAdapter.setTextWatcher(this.mQuestionTypeView, null, null, null, mQuestionTypeListener);
            TextViewBindingAdapter.setTextWatcher(this.mErrorCauseView, null, null, null, mErrorCauseListener);

            // Each rating change on the bar calls the inverse listener, which stores the new float
            // in mastery or difficulty.
            RatingBarBindingAdapter.setListeners(firstRatingBar, null, mMasteryListener);
            RatingBarBindingAdapter.setListeners(secondRatingBar, null, mDifficultyListener);
        }
        // Click wiring, going by each onClick: book picker calls fetchBooks, question type calls
        // loadQuestionTypes, error cause calls loadErrorCauses, and uploadButton calls uploadQuestion.
        if((0x900&flags)!= 0)
        {
            // When the presenter is null these locals are null, so this clears the click handlers
            // instead of keeping ones tied to an old presenter.
            this.mBookPickView.setOnClickListener(bookClickListener);
            this.mQuestionTypeView.setOnClickListener(questionTypeClickListener);

            this.mErrorCauseView.setOnClickListener(errorCauseClickListener);

            this.uploadButton.setOnClickListener(uploadClickListener);
        }
        // Subject, grade, question type and error cause each refresh only under their own bit plus
        // the view model and full bits.
        if((flags & 0xa08L) != 0)
        {
            TextViewBindingAdapter.setText(this.mSubjectNameView, subjectNameModelGetValue);
        }
        if((flags & 0xa80L) != 0)
        {
            TextViewBindingAdapter.setText(this.mGradeNameView, gradeNameModelGetValue);
        }
        if((flags & 0xa10L) != 0)
        {
            TextViewBindingAdapter.setText(this.mQuestionTypeView, questionTypeModelGetValue);
        }
        if((flags & 0xa01L) != 0)
        {

            TextViewBindingAdapter.setText(this.mErrorCauseView, errorCauseModelGetValue);
        }
        if((flags & 0xa40L) != 0)
        {
            // The first bar shows mastery and the second shows difficulty, matching the two rating
            // inverse listeners.
            RatingBarBindingAdapter.setRating(this.firstRatingBar, masteryModelGetValue);
        }
        if((flags & 0xa02L) != 0)
        {

            RatingBarBindingAdapter.setRating(this.secondRatingBar, difficultyModelGetValue);
        }
        // Runs the toolbar binding's pending work in this pass, including the title set above.
        executeBindingsOn(this.mToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included toolbar has queued work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800. Assigning it drops other bits, which is harmless because 0x800 is in
            // every mask that executeBindings tests.
            mDirtyFlags = 2048;
        }
        // The toolbar binding is invalidated as well, so its next pass is also full.
        mToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 7 match the updateRegistration calls: errorCause, difficulty, bookName,
        // subjectName, questionType, isFromMain, mastery, gradeName. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorCause((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDifficulty((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelBookName((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubjectName((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelQuestionType((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsFromMain((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelMastery((ObservableFloat) object, fieldId);
            case 7 :
                return onChangeViewModelGradeName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelErrorCause(ObservableField<java.lang.String> ViewModelErrorCause, int fieldId) {
        // fieldId 0 is a whole-object change, as ObservableField.set and the primitive observables
        // report. Returning true asks for a rebind. The seven handlers below differ only in the
        // bit they set.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDifficulty(ObservableFloat ViewModelDifficulty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBookName(ObservableField<java.lang.String> ViewModelBookName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubjectName(ObservableField<java.lang.String> ViewModelSubjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuestionType(ObservableField<java.lang.String> ViewModelQuestionType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting bit 0x20 reruns only the visibility step, because no text view's mask contains 0x20.
     */
    private boolean onChangeViewModelIsFromMain(ObservableBoolean ViewModelIsFromMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMastery(ObservableFloat ViewModelMastery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGradeName(ObservableField<java.lang.String> ViewModelGradeName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7, 20 and 24 select presenter, view model and text. Any other id changes nothing and
        // returns false.
        if (7 == variableId) {
            setPresenter((UploadQuestionActivity.QuestionFormHelper) variable);
        }
        else if (20 == variableId) {
            setViewModel((UploadQuestionViewModel) variable);
        }
        else if (24 == variableId) {
            // text has no dedicated setter here, so it is stored directly with bit 0x400, which
            // only the title step checks.
            this.text = (java.lang.String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            notifyPropertyChanged(24);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(UploadQuestionActivity.QuestionFormHelper Presenter) {
        // Bit 0x100 makes the next pass repoint or clear all four click listeners.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UploadQuestionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is part of every field mask and the visibility mask, so a new view model
            // re-registers all eight fields and refreshes every view.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * These four listeners are attached only in passes where the presenter is non-null, and each
     * pass with a null presenter detaches them, so onClick sees a non-null presenter as long as
     * this binding sets the listeners.
     */
    public static class ErrorCauseClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            // Called when the error cause view is clicked; the list-loading work is left to the
            // presenter.
            this.presenter.loadErrorCauses();
        }
    }

    public static class UploadClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the base class's uploadButton; the upload itself is delegated entirely
            // to the presenter.
            this.presenter.uploadQuestion();
        }
    }

    public static class BookClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            // Attached only to the book picker view, not the plain book name view, so book picking
            // works only while isFromMain shows the picker.
            this.presenter.fetchBooks();
        }
    }

    public static class QuestionTypeClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the question type view; loading the choices is delegated to the
            // presenter.
            this.presenter.loadQuestionTypes();
        }
    }

    static {
        // Sized to match the 15 bindings slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            0, new String[]{"layout_toolbar"}, new int[]{11}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_image, 12);
        sViewsWithIds.put(R.id.answer_image, 13);
        sViewsWithIds.put(R.id.layout_loading_container, 14);
    }
}
