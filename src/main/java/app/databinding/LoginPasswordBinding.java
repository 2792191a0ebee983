/*
 * Binds the password-login screen: two edit texts and a checkbox hold the mobile number, password
 * and agreement state, and four click targets lead to login, two web pages and a switch action.
 * Bits in dirtyFlags record what changed: 1 for the view model, 2 for the presenter and 4 for a
 * full rebind. executeBindings reads and clears them, pushes view-model values into the views,
 * attaches presenter-backed click listeners, and on a full rebind installs the inverse listeners.
 * Those inverse listeners carry user edits back into the view model. The login click reads the
 * credentials from the activity's view model and sends a JSON POST only when the agreement is
 * accepted and both fields are non-empty.
 */
package app.databinding;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;
import com.torvarel.ctbctb.ui.login.LoginByPasswordActivity;
import com.torvarel.ctbctb.ui.web.WebActivity;

import java.util.Map;

import app.download.progress.HttpClientUtils;
import app.login.flow.PasswordAgreementAcceptTrigger;
import app.login.flow.PasswordAgreementPromptTask;
import app.login.flow.PasswordEmptyCredentialsPrompt;
import app.login.flow.PasswordLoginResponseCallback;
import app.login.flow.PasswordLoginViewModel;
import app.common.ClickUtils;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
public class LoginPasswordBinding extends LoginByPasswordBindingBase {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The initial -1 is replaced with 4 by the constructor's invalidateAll before any bind runs.
     */
    public long dirtyFlags = -1L;
    public final ImageView switchButton;
    public final RelativeLayout rootLayout;
    public final EditText mobileEdit;
    public final EditText passwordEdit;
    public final CheckBox agreeCheckBox;
    public final TextView agreementText;
    public final TextView privacyText;
    // Two-way binding: copies the typed mobile number into the view model
    public InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mobile = TextViewBindingAdapter.getTextString(LoginPasswordBinding.this.mobileEdit);
            PasswordLoginViewModel viewModel = LoginPasswordBinding.this.viewModel;
            if (viewModel != null) {
                // This assumes passwordLogin holds a non-null object. No null check is made on the
                // result of get().
                viewModel.passwordLogin.get().setMobile(mobile);
            }
        }
    };
    // Two-way binding: copies the typed password into the view model
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(LoginPasswordBinding.this.passwordEdit);
            PasswordLoginViewModel viewModel = LoginPasswordBinding.this.viewModel;
            if (viewModel != null) {
                // Same pattern as the mobile watcher: each edit is written to the password setter
                // while a view model is attached.
                viewModel.passwordLogin.get().setPassword(password);
            }
        }
    };
    // Two-way binding: copies the checkbox state into the view model
    public InverseBindingListener agreeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checkbox state is stored in viewModel.agreed.
            boolean agreed = LoginPasswordBinding.this.agreeCheckBox.isChecked();
            PasswordLoginViewModel viewModel = LoginPasswordBinding.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean previousValue = viewModel.agreed;
                // The write and its notification happen only when the value really differs. Because
                // executeBindings writes that same field back into the checkbox, this comparison
                // keeps the round trip from notifying twice.
                if (agreed != previousValue.get()) {
                    previousValue.set(agreed);
                }
            }
        }
    };
    /**
     * These four listeners are created lazily in executeBindings and reused afterwards. Each bind
     * only replaces their holder.
     */
    public AgreementClickListener agreementListener;
    public BackClickListener switchListener;
    public PrivacyClickListener privacyListener;
    public LoginClickListener loginListener;

    static {
        // Only slots 8 to 11 are located by id. Slots 0 to 7 are read directly in the constructor.
        viewIdMap.put(R.id.linear1, 8);
        viewIdMap.put(R.id.linear2, 9);
        viewIdMap.put(R.id.linear4, 10);
        viewIdMap.put(R.id.linear5, 11);
    }

    public LoginPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private LoginPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // container is a field of the base class. The login listener is attached to it, and
        // LoginClickListener casts the clicked view to LinearLayout, so container must be one.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[11]);
        container.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        mobileEdit = (EditText) bindings[1];
        mobileEdit.setTag(null);
        passwordEdit = (EditText) bindings[2];
        passwordEdit.setTag(null);
        agreeCheckBox = (CheckBox) bindings[4];
        agreeCheckBox.setTag(null);
        agreementText = (TextView) bindings[5];
        agreementText.setTag(null);
        privacyText = (TextView) bindings[6];
        privacyText.setTag(null);
        switchButton = (ImageView) bindings[7];
        switchButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 matches both the 5 mask and the 6 mask, and it is the only bit that installs
            // the inverse listeners. A full rebind therefore refreshes everything.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never trigger a
        // rebind on their own. Only the setters and invalidateAll mark work.
        boolean returnValue = false;


        return returnValue;
    }

    @Override
    public void setViewModel(PasswordLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        // Property ids 16 and 15, used by the two setters, are what observers of this binding
        // receive for the view model and presenter changes.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setPresenter(LoginByPasswordActivity.LoginByPasswordState context) {
        presenter = context;
        synchronized(this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean agreed;
        String password;
        String mobile;
        AgreementClickListener agreementClickListener;
        BackClickListener switchClickListener;
        PrivacyClickListener privacyClickListener;
        LoginClickListener loginClickListener;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags inside the lock means a setter called mid-bind sets fresh bits
            // for the next pass.
            this.dirtyFlags = 0L;
        }

        PasswordLoginViewModel viewModel = this.viewModel;

        LoginByPasswordActivity.LoginByPasswordState context = presenter;

        // Example: setViewModel gives flags = 1, and 1 & 5 = 1, so the fields are read.
        // setPresenter gives flags = 2, and 2 & 5 = 0, so the text fields are left untouched.
        long viewModelFlags = dirtyFlags & 5L;
        if (viewModelFlags != 0L && viewModel != null) {
             mobile = viewModel.passwordLogin.get().getMobile();
             agreed = viewModel.agreed.get();
             password = viewModel.passwordLogin.get().getPassword();
        } else {
             // If the view model is null while bit 1 or bit 4 is set, the views are reset to empty
             // text and an unchecked box.
             agreed = false;
             password = null;
             mobile = null;
        }

        long presenterFlags = dirtyFlags & 6L;
        if (presenterFlags != 0L && context != null) {

                if (agreementListener == null) {
                    agreementClickListener = new AgreementClickListener();
                    agreementListener = agreementClickListener;
                } else {
                    agreementClickListener = agreementListener;
                }

                agreementClickListener.holder = context;

                if (switchListener == null) {
                    switchClickListener = new BackClickListener();
                    switchListener = switchClickListener;
                } else {
                    switchClickListener = switchListener;
                }

                switchClickListener.holder = context;

                if (privacyListener == null) {
                    privacyClickListener = new PrivacyClickListener();
                    privacyListener = privacyClickListener;
                } else {
                    privacyClickListener = privacyListener;
                }

                privacyClickListener.holder = context;

                if (loginListener == null) {
                    loginClickListener = new LoginClickListener();
                    loginListener = loginClickListener;
                } else {
                    loginClickListener = loginListener;
                }

                loginClickListener.holder = context;
        } else {
             loginClickListener = null;
             privacyClickListener = null;
             agreementClickListener = null;
             switchClickListener = null;
        }

        if (presenterFlags != 0L) {
            container.setOnClickListener(loginClickListener);
            agreementText.setOnClickListener(agreementClickListener);
            privacyText.setOnClickListener(privacyClickListener);
            switchButton.setOnClickListener(switchClickListener);
        }

        // The androidx adapters skip writes when the text or checked state is unchanged, which
        // avoids moving the cursor or firing the change listeners for equal values.
        if (viewModelFlags != 0L) {
            TextViewBindingAdapter.setText(mobileEdit, mobile);
            TextViewBindingAdapter.setText(passwordEdit, password);
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, agreed);
        }

        // In the constructor's first pass, the text is set above before these listeners exist, so
        // the initial values are not echoed back into the view model. On later passes the
        // listeners are already attached.
        if ((dirtyFlags & 4L) != 0L) {
            // Passing null for the before, on and after callbacks leaves only the inverse
            // listener, which is called for each text change.
            TextViewBindingAdapter.setTextWatcher(mobileEdit, null, null, null, this.mobileWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, this.passwordWatcher);
            CompoundButtonBindingAdapter.setListeners(agreeCheckBox, null, this.agreeWatcher);
        }

    }

    public static class PrivacyClickListener implements View.OnClickListener {
        public LoginByPasswordActivity.LoginByPasswordState holder;

        @Override
        public void onClick(View v) {
            // Opens WebActivity with a title extra and a URL extra. The click depends on holder,
            // which executeBindings set before attaching the listener.
            LoginByPasswordActivity.LoginByPasswordState state = holder;
            Intent intent1 = new Intent(state.activity, WebActivity.class);
            intent1.putExtra("WEB_NAME", "隐私政策");
            intent1.putExtra("WEB_URL", "https://policy.example/newsinfo/1558254.html");

            state.activity.startActivity(intent1);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        public LoginByPasswordActivity.LoginByPasswordState holder;

        @Override
        public void onClick(View v) {
            // Attached to switchButton. It runs a PasswordAgreementAcceptTrigger built from the
            // shared state on the activity's UI thread.
            LoginByPasswordActivity.LoginByPasswordState state = holder;
            state.activity.runOnUiThread(new PasswordAgreementAcceptTrigger(state));
        }
    }

    public static class AgreementClickListener implements View.OnClickListener {
        public LoginByPasswordActivity.LoginByPasswordState holder;

        @Override
        public void onClick(View v) {
            LoginByPasswordActivity.LoginByPasswordState state = holder;
            Intent intent = new Intent(state.activity, WebActivity.class);
            intent.putExtra("WEB_NAME", "服务协议");
            intent.putExtra("WEB_URL", "https://policy.example/newsinfo/1558254.html");

            state.activity.startActivity(intent);
        }
    }

    public static class LoginClickListener implements View.OnClickListener {
        public LoginByPasswordActivity.LoginByPasswordState holder;

        @Override
        public void onClick(View v) {
            LoginByPasswordActivity.LoginByPasswordState state = holder;
            // When ClickUtils.isFastDoubleClick reports a repeat for this view id, the empty
            // branch drops the click entirely.
            if (ClickUtils.isFastDoubleClick(((LinearLayout) v).getId())) {

            } else {
                // The credentials come from the activity's own view model, not from this binding's
                // viewModel field.
                String mobile = state.activity.viewModel.passwordLogin.get().getMobile();
                String password = state.activity.viewModel.passwordLogin.get().getPassword();
                LoginByPasswordActivity activity = state.activity;
                // If the checkbox (agreed) is unchecked, only the prompt task runs and no
                // request is sent.
                if ((activity.viewModel.agreed.get()) == false) {
                    activity.runOnUiThread(new PasswordAgreementPromptTask(state));
                } else if (TextUtils.isEmpty(mobile) == false && TextUtils.isEmpty(password) == false) {
                    try {
                        // The shared static context is set before postJson, and the server's reply
                        // is handled by PasswordLoginResponseCallback.
                        HttpClientUtils.context = MyApplication.appContext;
                        HttpClientUtils.INSTANCE.postJson("/authorize/password/auth", Map.of("mobile", mobile, "password", password), new PasswordLoginResponseCallback(state));
                    } catch (Exception e) {
                        // request errors are ignored
                    }
                } else {
                    // Reached when the agreement is accepted but the mobile number or the password
                    // is missing.
                    state.activity.runOnUiThread(new PasswordEmptyCredentialsPrompt(state));
                }
            }

        }
    }
}
