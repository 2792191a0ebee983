/*
 * Binds a phone-number form to a view model and a presenter. The form has a mobile field, a code
 * field, a send-code button, a bind button and a toolbar title. The setters and onFieldChange only
 * set dirty bits and request a rebind. executeBindings later takes a snapshot of those bits,
 * re-registers and reads the observable code and mobile fields, and writes only the views whose
 * masks match. User edits travel back through the two inverse listeners into the same observable
 * fields, and those fields report to onFieldChange, which schedules a refresh of just that field.
 * The button listeners read the view model through the presenter's activity and post JSON requests
 * through a shared HTTP helper.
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
import androidx.lifecycle.LifecycleOwner;

import app.download.progress.HttpClientUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.my.security.bindmobile.BindMobileActivity;
import com.google.android.material.button.MaterialButton;
import security.bindmobile.BindMobileSendCodeCallback;
import security.bindmobile.BindMobileSubmitCallback;
import security.bindmobile.BindMobileViewModel;

import java.util.Map;

/**
 * Binding for the bind-mobile screen. Dirty bits: 0x1 code changed, 0x2 mobile changed,
 * 0x4 viewModel replaced, 0x8 text replaced, 0x10 presenter replaced, 0x20 full invalidation.
 * Every mask in executeBindings includes 0x20, so a full pass refreshes everything. For example,
 * 37 = 0x20|0x4|0x1 covers the code field.
 */
public class BindMobileBinding2 extends BindMobileBinding {

    /**
     * Tells mapBindings that the root layout (slot 0) includes layout_toolbar and that the
     * included binding goes into bindings slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the linear2 view id to bindings slot 6, which the constructor passes to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created the first time a non-null presenter is bound, then reused; each such pass only swaps
     * its presenter field.
     */
    public SendSmsListener mSendSmsListener;
    public BindSubmitListener mBindListener;
    /**
     * Copies the phone field back into viewModel.mobile. Edits made while no view model or no
     * mobile is set are dropped, not buffered.
     */
    public InverseBindingListener mMobileInverse = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the mobile EditText's current text as a String, which may be empty but is what
            // gets stored.
            String textString = TextViewBindingAdapter.getTextString(mMobileInput);
            BindMobileViewModel viewModel = BindMobileBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> mobileGet = viewModel.mobile;

                boolean mobileJavaObjectFieldNull = (mobileGet != null);
                if (mobileJavaObjectFieldNull) {
                    mobileGet.set(textString);
                }
            }
        }
    };
    /**
     * Copies the code field back into viewModel.code, with the same null rules as the phone
     * field.
     */
    public InverseBindingListener mCodeInverse = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mCodeInput);
            BindMobileViewModel viewModel = BindMobileBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> codeGet = viewModel.code;

                boolean codeJavaObjectFieldNull = (codeGet != null);
                if (codeJavaObjectFieldNull) {
                    codeGet.set(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1;

    public final ToolbarBinding mToolbar;
    public final RelativeLayout mRoot;
    public final EditText mMobileInput;
    public final EditText mCodeInput;
    public final MaterialButton mSendSmsButton;
    public final MaterialButton mBindButton;

    public BindMobileBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into 7 slots: 0 to 4 are the tagged views, 5 is the
        // included toolbar binding and 6 is the linear2 layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BindMobileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching registration ids 0 (code) and 1
        // (mobile) in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[6]);

        // Registers the toolbar's binding as a child so this binding can invalidate it and run its
        // pending work.
        this.mToolbar = (ToolbarBinding) bindings[5];
        setContainedBinding(this.mToolbar);

        this.mRoot = (RelativeLayout) bindings[0];
        // Each tagged view has its layout tag cleared once mapBindings has located it; the same
        // pattern repeats for the views below.
        this.mRoot.setTag(null);

        this.mMobileInput = (EditText) bindings[1];
        this.mMobileInput.setTag(null);

        this.mCodeInput = (EditText) bindings[2];
        this.mCodeInput.setTag(null);

        this.mSendSmsButton = (MaterialButton) bindings[3];
        this.mSendSmsButton.setTag(null);

        this.mBindButton = (MaterialButton) bindings[4];
        this.mBindButton.setTag(null);
        // Stores this binding on the root view under the dataBinding tag so it can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Marks only the full-invalidation bit and schedules the first pass, which fills every
        // view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing the bits under the lock means a change marked while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindMobileViewModel viewModel = this.viewModel;
        java.lang.String text = this.text;
        BindMobileActivity.BindMobileContext presenter = this.presenter;
        java.lang.String codeModelGetValue = null;
        ObservableField<java.lang.String> codeModel = null;
        java.lang.String mobileModelGetValue = null;
        ObservableField<java.lang.String> mobileModel = null;
        SendSmsListener presenterSendSmsListenerAndPresenter = null;
        BindSubmitListener presenterBindSubmitListenerAndPresenter = null;
        boolean presenterJavaLangObjectNull = false;

        // 39 is 0x20|0x4|0x2|0x1, so the view model is read when it was replaced, either field
        // changed, or on a full pass. Mobile's inner mask is 38 = 0x20|0x4|0x2.
        if ((flags & 39) != 0) {
            if ((flags & 37) != 0) {
                codeModel = viewModel != null ? viewModel.code : null;
                // Points observer id 0 at the current code field, so later set calls on it come
                // back through onFieldChange with id 0. A null view model leaves the field and
                // value null.
                updateRegistration(0, codeModel);
                codeModelGetValue = codeModel != null ? codeModel.get() : null;
            }
            if ((flags & 38) != 0) {
                mobileModel = viewModel != null ? viewModel.mobile : null;
                updateRegistration(1, mobileModel);
                mobileModelGetValue = mobileModel != null ? mobileModel.get() : null;
            }
        }

        // 48 is 0x20|0x10. When the presenter is null, both listener locals stay null, so the
        // click step below clears the buttons' listeners.
        if ((flags & 48) != 0) {
            presenterJavaLangObjectNull = (presenter) != null;
            if (presenterJavaLangObjectNull) {
                presenterSendSmsListenerAndPresenter = this.mSendSmsListener;
                if (presenterSendSmsListenerAndPresenter == null) {
                    presenterSendSmsListenerAndPresenter = new SendSmsListener();
                    this.mSendSmsListener = presenterSendSmsListenerAndPresenter;
                }
                presenterSendSmsListenerAndPresenter.presenter = presenter;
                presenterBindSubmitListenerAndPresenter = this.mBindListener;
                if (presenterBindSubmitListenerAndPresenter == null) {
                    presenterBindSubmitListenerAndPresenter = new BindSubmitListener();
                    this.mBindListener = presenterBindSubmitListenerAndPresenter;
                }
                presenterBindSubmitListenerAndPresenter.presenter = presenter;
            }
        }
        // 40 is 0x20|0x8: the title is pushed only on a full pass or after text was set.
        if ((flags & 40) != 0) {
            this.mToolbar.setTitle(text);
        }
        if ((flags & 38) != 0) {

            TextViewBindingAdapter.setText(this.mMobileInput, mobileModelGetValue);
        }
        // Only the bare 0x20 bit installs the watchers, so they are attached once per
        // invalidateAll rather than on every pass.
        if ((flags & 32) != 0) {

            // With null before, on and after callbacks, the only effect is that each text change
            // calls the inverse listener, which copies the text back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.mMobileInput, null, null, null, mMobileInverse);
            TextViewBindingAdapter.setTextWatcher(this.mCodeInput, null, null, null, mCodeInverse);
        }
        if ((flags & 37) != 0) {

            TextViewBindingAdapter.setText(this.mCodeInput, codeModelGetValue);
        }
        if ((flags & 48) != 0) {

            this.mSendSmsButton.setOnClickListener(presenterSendSmsListenerAndPresenter);

            this.mBindButton.setOnClickListener(presenterBindSubmitListenerAndPresenter);
        }
        // Runs the toolbar binding's pending work within this pass, including the title just set.
        executeBindingsOn(this.mToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included toolbar still has work queued.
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
            // Plain assignment discards other bits, which is harmless because 0x20 is part of
            // every mask in executeBindings.
            mDirtyFlags = 32;
        }
        mToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls: 0 is code and 1 is mobile. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMobile((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCode(ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        // fieldId 0 is a whole-object change, which is what ObservableField.set reports. Returning
        // true asks the framework to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMobile(ObservableField<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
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
        // Ids 27, 24 and 7 select view model, text and presenter. Any other id leaves state
        // untouched and returns false.
        if (27 == variableId) {
            setViewModel((BindMobileViewModel) variable);
        }
        else if (24 == variableId) {
            // text has no dedicated setter, so it is stored here with its own dirty bit 0x8.
            this.text = (java.lang.String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(24);
            super.requestRebind();
        }
        else if (7 == variableId) {
            setPresenter((BindMobileActivity.BindMobileContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BindMobileViewModel ViewModel) {
        // Bit 0x4 is in both the code and mobile masks, so replacing the view model re-registers
        // and rereads both fields.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setPresenter(BindMobileActivity.BindMobileContext Presenter) {
        // Bit 0x10 makes the next pass rebuild the buttons' listeners around the new presenter, or
        // clear them when it is null.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Submits only when both mobile and code are non-empty, and TextUtils.isEmpty treats null as
     * empty. presenter, its activity's viewModel, mobile and code must be non-null,
     * because these reads sit outside the try.
     */
    public static class BindSubmitListener implements android.view.View.OnClickListener{
        public BindMobileActivity.BindMobileContext presenter;

        @Override
        public void onClick(android.view.View arg0) {
            BindMobileActivity.BindMobileContext presenter = this.presenter;
            BindMobileViewModel viewModel = presenter.activity.viewModel;
            String mobile = viewModel.mobile.get();
            String code = viewModel.code.get();
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                try {
                    // context is a static field on the helper shared by all callers, so it is
                    // reassigned right before each post.
                    HttpClientUtils.context = presenter.context;
                    // Map.of rejects null values, and the emptiness check above guarantees neither
                    // value is null here. The callback receives the presenter to handle the
                    // response.
                    HttpClientUtils.INSTANCE.postJson("/api/user/bind/mobile", Map.of("code", code, "mobile", mobile),
                            new BindMobileSubmitCallback(presenter));
                } catch (Exception e) {
                    // request failures are ignored
                }
            }
        }
    }

    /**
     * Requests an SMS code for the current mobile number and does nothing when it is null or
     * empty. As with submit, the presenter, its activity, the view model and the mobile field must
     * be non-null, because they are read before the try.
     */
    public static class SendSmsListener implements android.view.View.OnClickListener{
        public BindMobileActivity.BindMobileContext presenter;

        @Override
        public void onClick(android.view.View arg0) {
            BindMobileActivity.BindMobileContext presenter = this.presenter;
            String mobile = presenter.activity.viewModel.mobile.get();
            if (!TextUtils.isEmpty(mobile)) {
                try {
                    HttpClientUtils.context = presenter.context;
                    // Only the mobile number is sent. The code field is not read at all.
                    HttpClientUtils.INSTANCE.postJson("/authorize/provider/bind/mobile/sendSms", Map.of("mobile", mobile),
                            new BindMobileSendCodeCallback(presenter));
                } catch (Exception e) {
                    // request failures are ignored
                }
            }
        }
    }

    static {
        // Sized to match the 7 bindings slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{5}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear2, 6);
    }
}
