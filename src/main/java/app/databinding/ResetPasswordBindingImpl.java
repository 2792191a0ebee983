/*
 * Drives the reset-password form. It two-way binds the code, mobile and password inputs to the
 * view model's observable fields, titles the included toolbar, and routes the two buttons to click
 * listeners that post requests. Setters and onFieldChange only set dirty bits and schedule a
 * rebind. executeBindings then reads the fields, registers them as observed slots 0 to 2, and
 * writes only the views whose masks match. Text watchers copy typed input back into the fields,
 * and the click listeners read those fields through the handler's activity view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.auth.resetpassword.ResetPasswordSendCodeCallback;
import app.auth.resetpassword.ResetPasswordSubmitCallback;
import app.auth.resetpassword.ResetPasswordViewModel;
import app.download.progress.HttpClientUtils;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.my.security.resetpassword.ResetPasswordActivity;
import com.google.android.material.button.MaterialButton;

import java.util.Map;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
/**
 * Binds the reset-password form. The dirty bits are code 0x1, mobile 0x2, password
 * 0x4, view model 0x8, text 0x10, handler 0x20 and full refresh 0x40. Each input is two-way bound
 * to one view-model field.
 */
public class ResetPasswordBindingImpl extends ResetPasswordBinding  {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the slots passed to mapBindings. Slot 6 is read back as the toolbar binding and slot
        // 7 as linear2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear2, 7);
    }
    
    /**
     * Created on the first pass that has a non-null handler and reused afterwards. Each handler
     * change only repoints its value.
     */
    public ResetPasswordSendSmsListener sendSmsListener;
    
    public ResetPasswordSubmitListener submitListener;
    
    public final ToolbarBinding toolbar;
    
    public final RelativeLayout root;
    
    public final EditText passwordInput;
    
    public final EditText phoneInput;
    
    public final EditText codeInput;
    
    public final MaterialButton sendSmsButton;
    
    public final MaterialButton submitButton;
    
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x40.
     */
    public long mDirtyFlags = -1L;
    
    public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds));
    }
    private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed fields. Their ids 0, 1 and 2 are the cases onFieldChange handles.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[7]
            );
        this.toolbar = (ToolbarBinding) bindings[6];
        if (this.toolbar != null) {
            // the included toolbar binding is contained in this one
            setContainedBinding(this.toolbar);
        }
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.passwordInput = (EditText) bindings[1];
        this.passwordInput.setTag(null);
        this.phoneInput = (EditText) bindings[2];
        this.phoneInput.setTag(null);
        this.codeInput = (EditText) bindings[3];
        this.codeInput.setTag(null);
        this.sendSmsButton = (MaterialButton) bindings[4];
        this.sendSmsButton.setTag(null);
        this.submitButton = (MaterialButton) bindings[5];
        this.submitButton.setTag(null);
        // root here is the constructor parameter, which shadows the root field, so the tag lands
        // on the view passed in.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L;
        }
        // The toolbar is invalidated too, so its title is rewritten on the same pass through
        // executeBindingsOn.
        toolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included toolbar still has some, even if this
        // binding's own bits are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is an observed slot set by updateRegistration in executeBindings: 0 code, 1
        // mobile, 2 password. fieldId 0 is the whole-object notice that ObservableField.set sends,
        // and returning true makes the framework schedule a rebind. Example: typing in phoneInput
        // sets mobile, which reaches case 1 and sets 0x2.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are 27 view model, 24 title text and 7 handler. Any other id returns false, so
        // the caller knows the variable is not part of this layout.
        if (27 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else if (24 == variableId) {
            this.mText = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(24);
            requestRebind();
        }
        else {
            if (7 != variableId) {
                return false;
            }
            setHandler((ResetPasswordActivity.ResetPasswordContext) variable);
        }
        return true;
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so the included toolbar follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public void setHandler(ResetPasswordActivity.ResetPasswordContext Handler) {
        // Setting null makes the next pass clear both buttons' click listeners.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    
    @Override
    public void setViewModel(ResetPasswordViewModel ViewModel) {
        // A new view model sets 0x8, which is in all three field masks. Each field is then
        // registered again and each input rewritten.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
    
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared in one locked step, so bits set by a field change during the pass
        // wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordViewModel viewModel = this.mViewModel;
        java.lang.String text = this.mText;
        ResetPasswordActivity.ResetPasswordContext handler = this.mHandler;
        java.lang.String viewModelCodeGet;
        java.lang.String viewModelMobileGet;
        java.lang.String viewModelPasswordGet;
        
        // register the view model's observable fields and read their values
        if ((dirtyFlags & 0x4fL) != 0) {
            // Example: a change to mobile alone sets 0x2. 0x2 & 0x49 and 0x2 & 0x4c are zero,
            // so only the send field is read again and only phoneInput is rewritten.
            if ((dirtyFlags & 0x49L) != 0) {
                ObservableField viewModelCode;
                if (viewModel != null) {
                    viewModelCode = viewModel.code;
                }
                else {
                    viewModelCode = null;
                }
                // Moves observed slot 0 to the current code field and drops the previous one. A
                // null view model or field leaves the slot empty and writes null to the input.
                updateRegistration(0, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = (java.lang.String) viewModelCode.get();
                }
                else {
                    viewModelCodeGet = null;
                }
            }
            else {
                viewModelCodeGet = null;
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                ObservableField viewModelMobile;
                if (viewModel != null) {
                    viewModelMobile = viewModel.mobile;
                }
                else {
                    viewModelMobile = null;
                }
                updateRegistration(1, viewModelMobile);
                if (viewModelMobile != null) {
                    viewModelMobileGet = (java.lang.String) viewModelMobile.get();
                }
                else {
                    viewModelMobileGet = null;
                }
            }
            else {
                viewModelMobileGet = null;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableField viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                else {
                    viewModelPassword = null;
                }
                updateRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = (java.lang.String) viewModelPassword.get();
                }
                else {
                    viewModelPasswordGet = null;
                }
            }
            else {
                viewModelPasswordGet = null;
            }
        }
        else {
            // These placeholders satisfy definite assignment. Each value is written to its view
            // only under a mask that is a subset of 0x4f, so it would have been read above.
            viewModelPasswordGet = null;
            viewModelCodeGet = null;
            viewModelMobileGet = null;
        }
        // 0x50 is text or full refresh, and 0x60 is handler or full refresh.
        long textDirty = dirtyFlags & 0x50L;
        long handlerDirty = dirtyFlags & 0x60L;
        ResetPasswordSendSmsListener handlerSendSms;
        ResetPasswordSubmitListener handlerSubmit;
        // With a null handler, both listeners stay null and the buttons are cleared below.
        if (handlerDirty != 0 && handler != null) {
            handlerSendSms = this.sendSmsListener;
            if (handlerSendSms == null) {
                handlerSendSms = new ResetPasswordSendSmsListener();
                this.sendSmsListener = handlerSendSms;
            }
            handlerSendSms.value = handler;
            handlerSubmit = this.submitListener;
            if (handlerSubmit == null) {
                handlerSubmit = new ResetPasswordSubmitListener();
                this.submitListener = handlerSubmit;
            }
            handlerSubmit.value = handler;
        }
        else {
            handlerSendSms = null;
            handlerSubmit = null;
        }
        if (textDirty != 0) {
            this.toolbar.setTitle(text);
        }
        // TextViewBindingAdapter.setText leaves the view alone when its text already matches. The
        // watcher's write back into the field, and the rebind that write triggers, stop here.
        if ((dirtyFlags & 0x4cL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        // Watchers are attached only on full refreshes, the first of which is the pass the
        // constructor schedules.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, mobileAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeAttrChanged);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet);
        }
        // Runs whenever the handler changes, including to null. The buttons therefore never keep a
        // listener that points at an older handler.
        if (handlerDirty != 0) {
            this.sendSmsButton.setOnClickListener(handlerSendSms);
            this.submitButton.setOnClickListener(handlerSubmit);
        }
        // Runs the toolbar's pending title write after this binding's own views.
        executeBindingsOn(toolbar);
    }
    
    /**
     * Sends the phone number held in mobile, which is the text typed into phoneInput. value
     * must be set before a click. A null or empty number sends nothing.
     */
    public static class ResetPasswordSendSmsListener implements View.OnClickListener{

        public ResetPasswordActivity.ResetPasswordContext value;

        @Override
        public void onClick(View arg0){
            // The handler is dereferenced without a check. The view model is read through the
            // handler's activity, not this binding's mViewModel.
            ResetPasswordActivity.ResetPasswordContext handler = value;
            java.lang.String mobile = handler.activity.viewModel.mobile.get();
            if (!TextUtils.isEmpty(mobile)) {
                try {
                    // HttpClientUtils.context is static and shared, so it is pointed at this screen's
                    // context just before each request.
                    HttpClientUtils.context = handler.context;
                    // Map.of rejects null values, but the empty check above already keeps a null
                    // mobile out. The callback receives the handler for the response.
                    HttpClientUtils.INSTANCE.postJson("/authorize/provider/reset/pwd/sendSms", Map.of("mobile", mobile),
                            new ResetPasswordSendCodeCallback(handler));
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Submits the password typed into passwordInput and the code typed into codeInput. Nothing is
     * sent unless both are non-empty.
     */
    public static class ResetPasswordSubmitListener implements View.OnClickListener{

        public ResetPasswordActivity.ResetPasswordContext value;

        @Override
        public void onClick(View arg0){
            // Both values are read straight from the view model's fields, so the last text the
            // watchers copied in is what gets sent.
            ResetPasswordActivity.ResetPasswordContext handler = value;
            ResetPasswordViewModel viewModel = handler.activity.viewModel;
            java.lang.String password = viewModel.password.get();
            java.lang.String code = viewModel.code.get();
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(code)) {
                try {
                    HttpClientUtils.context = handler.context;
                    // Map.of needs non-null code and password, which the check above ensures. An
                    // exception thrown here is caught, and the click does nothing further.
                    HttpClientUtils.INSTANCE.postJson("/api/user/reset/pwd", Map.of("code", code, "password", password),
                            new ResetPasswordSubmitCallback(handler));
                } catch (Exception e) {}
            }
        }
    }
    public InverseBindingListener passwordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the typed password into the view model's field. With no view model or field,
            // the text stays only in the view. The field's set then reaches onFieldChange case 2
            // and sets bit 0x4.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener mobileAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the password watcher but for mobile, which reaches case 1 and bit 0x2.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelMobile = viewModel.mobile;
                if (viewModelMobile != null) {
                    viewModelMobile.set(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener codeAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same for code, reaching case 0 and bit 0x1.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelCode = viewModel.code;
                if (viewModelCode != null) {
                    viewModelCode.set(callbackArg_0);
                }
            }
        }
    };
}
