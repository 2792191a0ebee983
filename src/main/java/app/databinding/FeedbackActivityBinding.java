/*
 * Binds the feedback screen: an EditText is two-way bound to the view model's observable content
 * field, an included layout_toolbar receives the title, and a submit button posts the content as
 * JSON when clicked. The setters and setVariable record which of title, viewModel and presenter
 * changed as bits in mDirtyFlags, and onFieldChange adds a bit when the content field reports a
 * change. executeBindings redoes only the matching work, then runs the toolbar's own bindings.
 * invalidateAll and setLifecycleOwner are forwarded to the toolbar binding so both stay in step.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.my.feedback.FeedbackActivity;
import com.google.android.material.button.MaterialButton;

import app.download.progress.HttpClientUtils;
import feedback.FeedbackSubmitCallback;
import feedback.FeedbackViewModel;

import java.util.Map;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
public class FeedbackActivityBinding extends BaseFeedbackBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for the 5 slots and declares one include under the root
        // (index 0): layout_toolbar, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0
            , new String[] {"layout_toolbar"}
            , new int[] {3}
            , new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // linear1 has no binding expression and only takes slot 4.
        sViewsWithIds.put(R.id.linear1, 4);
    }
    // views
    public final ToolbarBinding toolbarBinding;
    public final RelativeLayout mboundView0;
    /**
     * This is the submit button; executeBindings gives it the click listener.
     */
    public final MaterialButton mboundView2;
    // variables
    public FeedbackSubmitListener mPresenterOnSubmitAndroidViewViewOnClickListener;
    // listeners
    public InverseBindingListener contentInputandroidTextAttrChanged = new InverseBindingListener() {
        // Writes edited text into viewModel.content, stopping quietly if the view model or its
        // field is null. Setting the field makes onFieldChange set bit 0x1, and the rebind that
        // follows leaves the EditText alone, because TextViewBindingAdapter.setText skips
        // unchanged text.
        @Override
        public void onChange() {
            String modelcontentInt = TextViewBindingAdapter.getTextString(contentInput);
            // localize variables for thread safety
            // viewModel
            FeedbackViewModel viewModel = FeedbackActivityBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content
            ObservableField<String> viewModelContent = null;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {
                    viewModelContent.set((modelcontentInt));
                }
            }
        }
    };

    public FeedbackActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, with the include table, so the toolbar's binding is created during mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // views are mapped once and handed to the base constructor
    private FeedbackActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which updateRegistration(0, ...)
        // uses for viewModel.content.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (LinearLayout) bindings[4]
            );
        this.contentInput.setTag(null);
        // Slot 3 holds the included toolbar's binding rather than a view; registering it as
        // contained routes its rebind requests through this binding.
        this.toolbarBinding = (ToolbarBinding) bindings[3];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.content changed as a whole
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 24, 10 and 7 are the same ones the setters notify; any other id returns false, so
        // the caller knows the variable does not belong to this layout.
        if (24 == variableId) {
            this.title = (String) variable;
            synchronized(this) {
                // title has no setter of its own, so its dirty bit and notification are handled
                // here.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(24);
            requestRebind();
        }
        else if (10 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else if (7 == variableId) {
            setPresenter((FeedbackActivity.FeedbackContext) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, since its bindings run through executeBindingsOn
        // in this binding's executeBindings.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask used in executeBindings (0x15, 0x18, 0x12, 0x10), so one
            // pass refreshes everything.
            mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated as well, so its views refresh in the same pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, keeping both on one lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(FeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0x15, so a new view model re-registers its content field and
            // refreshes the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPresenter(FeedbackActivity.FeedbackContext Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x8 is in mask 0x18, which refreshes the submit listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        ObservableField<String> viewModelContent = null;
        FeedbackViewModel viewModel = this.viewModel;
        // viewModel.content
        java.lang.String viewModelContentGet = null;
        FeedbackActivity.FeedbackContext presenter = this.presenter;
        FeedbackSubmitListener presenterOnSubmitAndroidViewViewOnClickListener = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Runs on a content change, a new viewModel or full invalidation. The registration is
        // redone each time, so a replaced viewModel's content field is observed instead of the old
        // one.
        if ((dirtyFlags & 0x15L) != 0) {
            if (viewModel != null) {
                viewModelContent = viewModel.content;
            }
            updateRegistration(0, viewModelContent);
            if (viewModelContent != null) {
                viewModelContentGet = viewModelContent.get();
            }
        }
        // With a presenter, the one cached FeedbackSubmitListener is reused and pointed at it;
        // with none, the local listener stays null and the button's click handler is removed
        // below.
        if ((dirtyFlags & 0x18L) != 0) {
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                if (mPresenterOnSubmitAndroidViewViewOnClickListener == null) {
                    mPresenterOnSubmitAndroidViewViewOnClickListener = new FeedbackSubmitListener();
                }
                presenterOnSubmitAndroidViewViewOnClickListener = mPresenterOnSubmitAndroidViewViewOnClickListener;
                presenterOnSubmitAndroidViewViewOnClickListener.value = presenter;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.contentInput, viewModelContentGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, contentInputandroidTextAttrChanged);
        }
        // Passes the title to the included toolbar; bit 0x2 comes only from setVariable.
        if ((dirtyFlags & 0x12L) != 0) {
            this.toolbarBinding.setTitle(title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView2.setOnClickListener(presenterOnSubmitAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's pending bindings now, so the title set above shows in this same pass.
        executeBindingsOn(toolbarBinding);
    }
    // Listener Stub Implementations
    public static class FeedbackSubmitListener implements View.OnClickListener {
        public FeedbackActivity.FeedbackContext value;

        @Override
        public void onClick(View arg0) {
            FeedbackActivity.FeedbackContext presenter = value;
            // Any exception here, such as one from a null presenter or view model, is swallowed
            // and the click does nothing.
            try {
                // only non-empty feedback is sent
                if (!TextUtils.isEmpty(presenter.activity.viewModel.content.get())) {
                    // HttpClientUtils.context is static and shared, so it is set just before each
                    // post.
                    HttpClientUtils.context = presenter.context;
                    // The map holds the single key content; its value cannot be null here, because
                    // the empty check above rejects null.
                    HttpClientUtils.INSTANCE.postJson("/api/user/feedback",
                            Map.of("content", presenter.activity.viewModel.content.get()),
                            new FeedbackSubmitCallback(presenter));
                }
            } catch (Exception ignored) {}
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
