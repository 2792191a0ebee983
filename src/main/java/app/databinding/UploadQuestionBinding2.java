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
 * Binding for the question upload form. Dirty bits 0x1 next, 0x2 secondRating, 0x4 title, 0x8
 * label, 0x10 submit, 0x20 isNew, 0x40 firstRating and 0x80 hint match registration ids 0-7. 0x100
 * is presenter, 0x200 view model, 0x400 text and 0x800 full invalidation. Each field's mask adds
 * 0x200 and 0x800, for example 0xa04 = 0x800|0x200|0x4 for title.
 */
public class UploadQuestionBinding2 extends UploadQuestionBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public CameraClickListener mCameraListener;
    public PickImageClickListener mPickImageListener;
    public ProxyClickListener mProxyListener;
    public AlbumClickListener mAlbumListener;
    public UploadQuestionViewModel viewModel;
    public UploadQuestionActivity.QuestionFormHelper presenter;
    public String text;
    /**
     * Copies this view back into viewModel.bookName. With no view model or a null field, the edit is
     * dropped.
     */
    public InverseBindingListener mTitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mTitleView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> titleString = viewModel.bookName;

                boolean titleStringJavaObjectFieldNull = (titleString != null);
                if (titleStringJavaObjectFieldNull) {
                    titleString.set(textString);
                }
            }
        }
    };
    /**
     * Also writes into title. Both title views display the same value, and isNew decides which one
     * is visible.
     */
    public InverseBindingListener mSubtitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mSubtitleView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> titleString = viewModel.bookName;

                boolean titleStringJavaObjectFieldNull = (titleString != null);
                if (titleStringJavaObjectFieldNull) {
                    titleString.set(textString);
                }
            }
        }
    };
    /**
     * Copies the label view into viewModel.subjectName, with the same null rules.
     */
    public InverseBindingListener mLabelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String labelViewTextString = TextViewBindingAdapter.getTextString(mLabelView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> labelString = viewModel.subjectName;

                boolean labelStringJavaObjectFieldNull = (labelString != null);
                if (labelStringJavaObjectFieldNull) {
                    labelString.set(labelViewTextString);
                }
            }
        }
    };
    /**
     * Copies the hint view into viewModel.gradeName, with the same null rules.
     */
    public InverseBindingListener mHintListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String hintViewTextString = TextViewBindingAdapter.getTextString(mHintView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> hintString = viewModel.gradeName;

                boolean hintStringJavaObjectFieldNull = (hintString != null);
                if (hintStringJavaObjectFieldNull) {
                    hintString.set(hintViewTextString);
                }
            }
        }
    };
    /**
     * Copies the submit view into viewModel.questionType, with the same null rules.
     */
    public InverseBindingListener mSubmitListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mSubmitView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> submitString = viewModel.questionType;

                boolean submitStringJavaObjectFieldNull = (submitString != null);
                if (submitStringJavaObjectFieldNull) {
                    submitString.set(textString);
                }
            }
        }
    };
    /**
     * Copies the next view into viewModel.errorCause, with the same null rules.
     */
    public InverseBindingListener mNextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mNextView);
            UploadQuestionViewModel viewModel = UploadQuestionBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> nextString = viewModel.errorCause;

                boolean nextStringJavaObjectFieldNull = (nextString != null);
                if (nextStringJavaObjectFieldNull) {
                    nextString.set(textString);
                }
            }
        }
    };
    /**
     * Stores the first bar's float rating into firstRating. Nothing is stored while the view model
     * is unset.
     */
    public InverseBindingListener mFirstRatingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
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
     * Stores the second bar's float rating into secondRating, with the same null rule.
     */
    public InverseBindingListener mSecondRatingListener = new InverseBindingListener() {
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
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x800.
     */
    public long mDirtyFlags = -1;

    public final ToolbarBinding mToolbar;
    public final RelativeLayout mRoot;
    public final TextView mTitleView;
    public final TextView mSubtitleView;
    public final ImageView mImageView;
    public final TextView mLabelView;
    public final TextView mHintView;
    public final TextView mSubmitView;
    public final TextView mNextView;

    public UploadQuestionBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: 0-7 are tagged views, 8-10 go to the base class, 11 is the toolbar
        // include and 12-14 are views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private UploadQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed fields, matching registration ids 0-7 in onFieldChange.
        super(bindingComponent, root, 8
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[14]
                , (AndRatingBar) bindings[8]
                , (LinearLayout) bindings[10]
                , (AndRatingBar) bindings[9]);

        this.mToolbar = (ToolbarBinding) bindings[11];
        setContainedBinding(this.mToolbar);

        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);

        this.mSubtitleView = (TextView) bindings[2];
        this.mSubtitleView.setTag(null);

        this.mImageView = (ImageView) bindings[3];
        this.mImageView.setTag(null);

        this.mLabelView = (TextView) bindings[4];
        this.mLabelView.setTag(null);

        this.mHintView = (TextView) bindings[5];
        this.mHintView.setTag(null);

        this.mSubmitView = (TextView) bindings[6];
        this.mSubmitView.setTag(null);

        this.mNextView = (TextView) bindings[7];
        this.mNextView.setTag(null);
        this.firstRatingBar.setTag(null);
        this.uploadButton.setTag(null);
        this.secondRatingBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so changes arriving during the pass set bits for the
        // next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UploadQuestionActivity.QuestionFormHelper presenter = this.presenter;
        UploadQuestionViewModel viewModel = this.viewModel;
        java.lang.String text = this.text;
        AlbumClickListener navigationHelperQuestionFormHelperListener = null;
        CameraClickListener navigationHelperCameraClickListener = null;
        PickImageClickListener navigationHelperPickImageClickListener = null;
        ProxyClickListener navigationHelperProxyClickListener = null;
        java.lang.String nextModelGetValue = null;
        float secondRatingModelGetValue = 0f;
        java.lang.String titleModelGetValue = null;
        java.lang.String labelModelGetValue = null;
        java.lang.String submitModelGetValue = null;
        boolean viewModelIsNew = false;
        int questionFormJavaLangObjectNullViewENABLED = 0;
        int textViewViewVISIBLEViewVISIBLEGONE = 0;
        float ratingModelGetValue = 0f;
        java.lang.String hintModelGetValue = null;

        // Runs on a presenter change or full invalidation. With no presenter, all four listeners
        // stay null and their views' clicks are cleared below. Instances are cached and only
        // repointed at the current presenter.
        if ((flags & 0x900L) != 0 && presenter != null) {
            navigationHelperQuestionFormHelperListener = this.mAlbumListener;
            if (navigationHelperQuestionFormHelperListener == null) {
                navigationHelperQuestionFormHelperListener = new AlbumClickListener();
                this.mAlbumListener = navigationHelperQuestionFormHelperListener;
            }
            navigationHelperQuestionFormHelperListener.presenter = presenter;
            navigationHelperCameraClickListener = this.mCameraListener;
            if (navigationHelperCameraClickListener == null) {
                navigationHelperCameraClickListener = new CameraClickListener();
                this.mCameraListener = navigationHelperCameraClickListener;
            }
            navigationHelperCameraClickListener.presenter = presenter;
            navigationHelperPickImageClickListener = this.mPickImageListener;
            if (navigationHelperPickImageClickListener == null) {
                navigationHelperPickImageClickListener = new PickImageClickListener();
                this.mPickImageListener = navigationHelperPickImageClickListener;
            }
            navigationHelperPickImageClickListener.presenter = presenter;
            navigationHelperProxyClickListener = this.mProxyListener;
            if (navigationHelperProxyClickListener == null) {
                navigationHelperProxyClickListener = new ProxyClickListener();
                this.mProxyListener = navigationHelperProxyClickListener;
            }
            navigationHelperProxyClickListener.presenter = presenter;
        }

        // 0xaff combines every field bit with 0x200 and 0x800. Each inner block refreshes one
        // field and moves its registration onto the current view model.
        if ((flags & 0xaffL) != 0) {
            if ((flags & 0xa01L) != 0) {
                ObservableField<java.lang.String> nextModel = viewModel != null ? viewModel.errorCause : null;
                // The registration id here must match the case number in onFieldChange.
                updateRegistration(0, nextModel);
                nextModelGetValue = nextModel != null ? nextModel.get() : null;
            }
            if ((flags & 0xa02L) != 0) {
                ObservableFloat secondRatingModelField = viewModel != null ? viewModel.difficulty : null;
                updateRegistration(1, secondRatingModelField);
                // A null view model or field yields 0f for ratings and null for strings.
                secondRatingModelGetValue = secondRatingModelField != null ? secondRatingModelField.get() : 0f;
            }
            if ((flags & 0xa04L) != 0) {
                ObservableField<java.lang.String> titleModel = viewModel != null ? viewModel.bookName : null;
                updateRegistration(2, titleModel);
                titleModelGetValue = titleModel != null ? titleModel.get() : null;
            }
            if ((flags & 0xa08L) != 0) {
                ObservableField<java.lang.String> labelModel = viewModel != null ? viewModel.subjectName : null;
                updateRegistration(3, labelModel);
                labelModelGetValue = labelModel != null ? labelModel.get() : null;
            }
            if ((flags & 0xa10L) != 0) {
                ObservableField<java.lang.String> submitModel = viewModel != null ? viewModel.questionType : null;
                updateRegistration(4, submitModel);
                submitModelGetValue = submitModel != null ? submitModel.get() : null;
            }
            if ((flags & 0xa20L) != 0) {
                ObservableBoolean viewModelIsNewGet = viewModel != null ? viewModel.isFromMain : null;
                updateRegistration(5, viewModelIsNewGet);
                // A missing view model or isNew field counts as not new.
                viewModelIsNew = viewModelIsNewGet != null ? viewModelIsNewGet.get() : false;
                if ((flags & 0xa20L) != 0) {
                    if (viewModelIsNew) {
                        flags |= 0x2000L | 0x8000L;
                    } else {
                        flags |= 0x1000L | 0x4000L;
                    }
                }
                // When isNew is true, subtitle and image are shown and title is hidden. When
                // false, title is shown and subtitle and image are gone.
                questionFormJavaLangObjectNullViewENABLED = viewModelIsNew ? View.VISIBLE : View.GONE;
                textViewViewVISIBLEViewVISIBLEGONE = viewModelIsNew ? View.GONE : View.VISIBLE;
            }
            if ((flags & 0xa40L) != 0) {
                ObservableFloat ratingModelField = viewModel != null ? viewModel.mastery : null;
                updateRegistration(6, ratingModelField);
                ratingModelGetValue = ratingModelField != null ? ratingModelField.get() : 0f;
            }
            if ((flags & 0xa80L) != 0) {
                ObservableField<java.lang.String> hintModel = viewModel != null ? viewModel.gradeName : null;
                updateRegistration(7, hintModel);
                hintModelGetValue = hintModel != null ? hintModel.get() : null;
            }
        }

        // Pushes text to the included toolbar on a text change or full invalidation.
        if((flags & 0xc00L) != 0)
        {
            this.mToolbar.setTitle(text);
        }
        // Visibility is applied only when isNew, the view model or the whole binding changed.
        if((0xa20L&flags)!= 0)
        {
            this.mTitleView.setVisibility(textViewViewVISIBLEViewVISIBLEGONE);
            this.mSubtitleView.setVisibility(questionFormJavaLangObjectNullViewENABLED);
            this.mImageView.setVisibility(questionFormJavaLangObjectNullViewENABLED);
        }
        // Both views get the same title value, and only their visibility differs.
        if((flags & 0xa04L) != 0)
        {
            TextViewBindingAdapter.setText(this.mTitleView, titleModelGetValue);
            TextViewBindingAdapter.setText(this.mSubtitleView, titleModelGetValue);
        }
        // Full invalidation only, so this setup runs once per invalidateAll and not on every value
        // change.
        if ((flags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mTitleView, null, null, null, mTitleListener);
            TextViewBindingAdapter.setTextWatcher(this.mSubtitleView, null, null, null, mSubtitleListener);
            TextViewBindingAdapter.setTextWatcher(this.mLabelView, null, null, null, mLabelListener);
            TextViewBindingAdapter.setTextWatcher(this.mHintView, null, null, null, mHintListener);
            TextViewBindingAdapter.setTextWatcher(this.mSubmitView, null, null, null, mSubmitListener);
            TextViewBindingAdapter.setTextWatcher(this.mNextView, null, null, null, mNextListener);

            RatingBarBindingAdapter.setListeners(firstRatingBar, null, mFirstRatingListener);
            RatingBarBindingAdapter.setListeners(secondRatingBar, null, mSecondRatingListener);
        }
        // Click wiring, going by each onClick: subtitle calls fetchBooks, submit calls
        // loadQuestionTypes, next calls loadErrorCauses, and uploadButton calls uploadQuestion.
        if((0x900&flags)!= 0)
        {
            this.mSubtitleView.setOnClickListener(navigationHelperCameraClickListener);
            this.mSubmitView.setOnClickListener(navigationHelperPickImageClickListener);

            this.mNextView.setOnClickListener(navigationHelperProxyClickListener);

            this.uploadButton.setOnClickListener(navigationHelperQuestionFormHelperListener);
        }
        if((flags & 0xa08L) != 0)
        {
            TextViewBindingAdapter.setText(this.mLabelView, labelModelGetValue);
        }
        if((flags & 0xa80L) != 0)
        {
            TextViewBindingAdapter.setText(this.mHintView, hintModelGetValue);
        }
        if((flags & 0xa10L) != 0)
        {
            TextViewBindingAdapter.setText(this.mSubmitView, submitModelGetValue);
        }
        if((flags & 0xa01L) != 0)
        {

            TextViewBindingAdapter.setText(this.mNextView, nextModelGetValue);
        }
        if((flags & 0xa40L) != 0)
        {
            RatingBarBindingAdapter.setRating(this.firstRatingBar, ratingModelGetValue);
        }
        if((flags & 0xa02L) != 0)
        {

            RatingBarBindingAdapter.setRating(this.secondRatingBar, secondRatingModelGetValue);
        }
        // The included toolbar binds in the same pass. invalidateAll and hasPendingBindings also
        // cover it.
        executeBindingsOn(this.mToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 2048 = 0x800, the full-invalidation bit that every mask in executeBindings includes.
            mDirtyFlags = 2048;
        }
        mToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the first argument passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNext((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondRating((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLabel((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubmit((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsNew((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelFirstRating((ObservableFloat) object, fieldId);
            case 7 :
                return onChangeViewModelHint((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNext(ObservableField<java.lang.String> ViewModelNext, int fieldId) {
        // Only fieldId 0 marks the field dirty. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondRating(ObservableFloat ViewModelSecondRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmit(ObservableField<java.lang.String> ViewModelSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsNew(ObservableBoolean ViewModelIsNew, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstRating(ObservableFloat ViewModelFirstRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(ObservableField<java.lang.String> ViewModelHint, int fieldId) {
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
        // Unknown ids return false. Each branch notifies with the same id it matched.
        if (7 == variableId) {
            setPresenter((UploadQuestionActivity.QuestionFormHelper) variable);
        }
        else if (20 == variableId) {
            setViewModel((UploadQuestionViewModel) variable);
        }
        else if (24 == variableId) {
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
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Replacing the view model sets 0x200, which re-registers and rebinds every observed field
     * against the new object.
     */
    @Override
    public void setViewModel(UploadQuestionViewModel QuestionForm) {
        this.viewModel = QuestionForm;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Calls its presenter without a null check. It is attached only while a presenter is set, but
     * it keeps the last presenter after being detached.
     */
    public static class ProxyClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.loadErrorCauses();
        }
    }

    public static class AlbumClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.uploadQuestion();
        }
    }

    public static class CameraClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.fetchBooks();
        }
    }

    public static class PickImageClickListener implements View.OnClickListener{
        public UploadQuestionActivity.QuestionFormHelper presenter;

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.loadQuestionTypes();
        }
    }

    static {
        // 15 slots. layout_toolbar is included under root index 0 into slot 11, and the three ids
        // map to slots 12-14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            0, new String[]{"layout_toolbar"}, new int[]{11}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_image, 12);
        sViewsWithIds.put(R.id.answer_image, 13);
        sViewsWithIds.put(R.id.layout_loading_container, 14);
    }
}
