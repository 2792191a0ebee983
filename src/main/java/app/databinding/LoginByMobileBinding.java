/*
 * Wires the mobile-login screen: two text fields, an agreement checkbox and five clickable views,
 * bound to a MobileLoginViewModel and a LoginByMobileState. The setters record dirty bits and
 * request a rebind. executeBindings then copies the view model's number, code and agreed state
 * into the views and attaches click listeners built from the presenter, while inverse callbacks
 * carry edits back into the view model. The login and send-code listeners check input and then
 * post a form request whose callback receives the presenter. The other listeners open WebActivity
 * or post prompt tasks onto the activity's UI thread.
 */
package app.databinding;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;
import com.torvarel.ctbctb.ui.login.LoginByMobileActivity;
import com.torvarel.ctbctb.ui.web.WebActivity;

import java.util.Map;
import java.util.regex.Pattern;

import app.common.ClickUtils;
import app.download.progress.HttpClientUtils;
import app.login.flow.MobileAgreementAcceptTrigger;
import app.login.flow.MobileAgreementPromptTask;
import app.login.flow.MobileEmptyCredentialsPrompt;
import app.login.flow.MobileEmptyPhonePrompt;
import app.login.flow.MobileInvalidPhonePrompt;
import app.login.flow.MobileLoginResponseCallback;
import app.login.flow.MobileLoginViewModel;
import app.login.flow.MobileSendSmsCallback;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

/**
 * Binding for the mobile-login layout. Dirty bits: 0x1 setViewModel, 0x2 setPresenter, 0x4 the
 * full pass set by n. No field is observed, so the views pick up viewModel contents only when
 * setViewModel or invalidateAll runs.
 */
public class LoginByMobileBinding extends LoginByMobileBindingBase  {

    /**
     * Maps the four layout ids to binding slots 9 to 12. The other slots come from the views the
     * layout marks for binding, 13 slots in all, as passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear1, 9);
        sViewsWithIds.put(R.id.linear2, 10);
        sViewsWithIds.put(R.id.linear4, 11);
        sViewsWithIds.put(R.id.linear5, 12);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final EditText mobileEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final LinearLayout sendCodeLayout;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView serviceText;
    @NonNull
    public final TextView privacyText;
    /**
     * Receives CloseClickListener in executeBindings.
     */
    @NonNull
    public final ImageView switchButton;
    // variables
    @Nullable
    public ServiceClickListener serviceListener;
    /**
     * These listener objects are created lazily in executeBindings and kept afterwards. Each later
     * pass only points them at the current presenter through setValue.
     */
    @Nullable
    public LoginClickListener loginListener;
    @Nullable
    public SendCodeClickListener sendCodeListener;
    @Nullable
    public CloseClickListener switchListener;
    @Nullable
    public PrivacyClickListener privacyListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener mobileCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the typed number into viewModel.mobileLogin; with a null viewModel the text
            // is dropped.
            String viewModelMobileLoginGetMobile = TextViewBindingAdapter.getTextString(mobileEdit);
            // The field is read at call time, so edits go to whichever view model was set most
            // recently.
            MobileLoginViewModel viewModel = LoginByMobileBinding.this.viewModel;
            if(viewModel != null) {
                // mobileLogin.get() must return a non-null object here, otherwise the call throws
                // NullPointerException.
                viewModel.mobileLogin.get().setMobile(viewModelMobileLoginGetMobile);
            }
        }
    };
    /**
     * Same path as mobileCallback, but for the code field. The text goes into mobileLogin's code,
     * which executeBindings later reads back into codeEdit.
     */
    public InverseBindingListener codeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String viewModelMobileLoginGetCode = TextViewBindingAdapter.getTextString(codeEdit);
            MobileLoginViewModel viewModel = LoginByMobileBinding.this.viewModel;
            if(viewModel != null) {
                viewModel.mobileLogin.get().setCode(viewModelMobileLoginGetCode);
            }
        }
    };
    public InverseBindingListener agreeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checkbox state is stored in viewModel.agreed, and LoginClickListener sends the
            // login request only while it is true.
            boolean checked = agreeCheckBox.isChecked();
            MobileLoginViewModel viewModel = LoginByMobileBinding.this.viewModel;
            if(viewModel != null) {
                ObservableBoolean viewModelAgreed = viewModel.agreed;
                boolean viewModelAgreedGet = viewModelAgreed.get();
                // Writes and notifies only when the state actually changed, so re-applying the same
                // value from executeBindings changes nothing here.
                if ((checked) != viewModelAgreedGet) {
                    viewModelAgreed.set((checked));
                }
            }
        }
    };
    /**
     * Starts with every bit set. The invalidateAll call at the end of the constructor replaces this with 0x4.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings walks the root view once and returns the 13 view slots the private constructor
     * unpacks.
     */
    public LoginByMobileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the super constructor
    private LoginByMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed-field count matches onFieldChange, which never reports a change. Of the
        // five layouts, the base stores slot 4 as container, the view that later gets the login
        // click listener.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[4], (LinearLayout) bindings[11], (LinearLayout) bindings[12]);
        // Clearing each tag removes the marker the layout used to locate that view for binding.
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileEdit = (EditText) bindings[1];
        this.mobileEdit.setTag(null);
        this.codeEdit = (EditText) bindings[2];
        this.codeEdit.setTag(null);
        this.sendCodeLayout = (LinearLayout) bindings[3];
        this.sendCodeLayout.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[5];
        this.agreeCheckBox.setTag(null);
        this.serviceText = (TextView) bindings[6];
        this.serviceText.setTag(null);
        this.privacyText = (TextView) bindings[7];
        this.privacyText.setTag(null);
        this.switchButton = (ImageView) bindings[8];
        this.switchButton.setTag(null);
        // Stores this binding on its root view under R.id.dataBinding, so the binding can be
        // looked up from that view.
        root.setTag(R.id.dataBinding, this);
        // Runs last so every view field is already assigned before the first pass is scheduled.
        invalidateAll();
    }

    // true while changes are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 passes both masks, 0x5 and 0x6, in executeBindings. Replacing any pending
                // 0x1 or 0x2 therefore loses nothing.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // no observed fields in this layout
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the pending changes to the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under one lock. A setter that runs during this pass
        // therefore sets bits for the next pass, and none are lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelMobileNumber = null;
        boolean viewModelAgreedGet = false;
        String viewModelMobileLoginGetCode = null;
        // Both variables are copied into locals, so the whole pass uses one pair even if a setter
        // replaces a field meanwhile.
        MobileLoginViewModel viewModel = this.viewModel;
        ServiceClickListener serviceClick = null;
        LoginClickListener loginClick = null;
        SendCodeClickListener sendCodeClick = null;
        CloseClickListener switchClick = null;
        PrivacyClickListener privacyClick = null;
        LoginByMobileActivity.LoginByMobileState presenter = this.presenter;

        // 0x5 means bit 0x1 or bit 0x4: view-model values are read only after setViewModel or a
        // full pass. With a null viewModel the locals stay null and false, so both fields are
        // emptied and the box is unchecked.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.agreed
                    viewModelAgreedGet = viewModel.agreed.get();
                    // read viewModel.mobileNumber
                    viewModelMobileNumber = viewModel.mobileNumber();
                    // read viewModel.mobileLogin
                    // read viewModel.mobileLogin.code
                    viewModelMobileLoginGetCode = viewModel.mobileLogin.get().getCode();
                }
        }
        // 0x6 means bit 0x2 or bit 0x4. With a null presenter all five locals stay null, and the
        // next block removes the click listeners from the views.
        if ((dirtyFlags & 0x6L) != 0) {

                if (presenter != null) {
                    // setValue returns the listener itself for a non-null presenter, so the same
                    // instance is handed to the view on every pass.
                    loginClick = (((loginListener == null) ? (loginListener = new LoginClickListener()) : loginListener).setValue(presenter));
                    sendCodeClick = (((sendCodeListener == null) ? (sendCodeListener = new SendCodeClickListener()) : sendCodeListener).setValue(presenter));
                    serviceClick = (((serviceListener == null) ? (serviceListener = new ServiceClickListener()) : serviceListener).setValue(presenter));
                    switchClick = (((switchListener == null) ? (switchListener = new CloseClickListener()) : switchListener).setValue(presenter));
                    privacyClick = (((privacyListener == null) ? (privacyListener = new PrivacyClickListener()) : privacyListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // container gets the login handler. serviceText receives ServiceClickListener and
            // privacyText receives PrivacyClickListener.
            this.container.setOnClickListener(loginClick);
            this.sendCodeLayout.setOnClickListener(sendCodeClick);
            this.serviceText.setOnClickListener(serviceClick);
            this.privacyText.setOnClickListener(privacyClick);
            this.switchButton.setOnClickListener(switchClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: after setViewModel alone, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so these
            // three writes run. 0x1 & 0x6 and 0x1 & 0x4 are both zero, so the listeners and
            // watchers stay as they were.
            TextViewBindingAdapter.setText(this.mobileEdit, viewModelMobileNumber);
            TextViewBindingAdapter.setText(this.codeEdit, viewModelMobileLoginGetCode);
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelAgreedGet);
        }
        // Runs only on a full pass, so the text and check callbacks are attached once per invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {

            // On the first pass the texts and check state are set above, before any callback is
            // attached. Those initial values are therefore not written straight back into the view
            // model.
            TextViewBindingAdapter.setTextWatcher(this.mobileEdit, null, null, null, mobileCallback);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeCallback);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, agreeCallback);
        }
    }
    // click listeners
    public static class ServiceClickListener implements View.OnClickListener{
        public LoginByMobileActivity.LoginByMobileState value;
        /**
         * Returns null for a null presenter, and executeBindings passes that null to
         * setOnClickListener, which clears the handler.
         */
        public ServiceClickListener setValue(LoginByMobileActivity.LoginByMobileState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null here, because the listener is attached to a view only after
            // setValue received a non-null presenter.
            LoginByMobileActivity.LoginByMobileState presenter = this.value;
            // Opens WebActivity, passing the page title and address in the WEB_NAME and WEB_URL
            // extras.
            Intent intent = new Intent(presenter.activity, WebActivity.class);
            intent.putExtra("WEB_NAME", "服务协议");
            intent.putExtra("WEB_URL", "https://app.example/newsinfo/1558254.html");
            presenter.activity.startActivity(intent);
        }
    }
    /**
     * Same path as ServiceClickListener with its own WEB_NAME title. It is attached to
     * privacyText.
     */
    public static class PrivacyClickListener implements View.OnClickListener{
        public LoginByMobileActivity.LoginByMobileState value;
        public PrivacyClickListener setValue(LoginByMobileActivity.LoginByMobileState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            LoginByMobileActivity.LoginByMobileState presenter = this.value;
            Intent intent = new Intent(presenter.activity, WebActivity.class);
            intent.putExtra("WEB_NAME", "隐私政策");
            intent.putExtra("WEB_URL", "https://app.example/newsinfo/1558254.html");
            presenter.activity.startActivity(intent);
        }
    }
    /**
     * Attached to switchButton. It only posts MobileAgreementAcceptTrigger onto the activity's UI
     * thread.
     */
    public static class CloseClickListener implements View.OnClickListener{
        public LoginByMobileActivity.LoginByMobileState value;
        public CloseClickListener setValue(LoginByMobileActivity.LoginByMobileState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            LoginByMobileActivity.LoginByMobileState presenter = this.value;
            presenter.activity.runOnUiThread(new MobileAgreementAcceptTrigger(presenter));
        }
    }
    /**
     * Attached to container. It checks agreement first, then that both inputs are present, and
     * only then sends the login request.
     */
    public static class LoginClickListener implements View.OnClickListener{
        public LoginByMobileActivity.LoginByMobileState value;
        public LoginClickListener setValue(LoginByMobileActivity.LoginByMobileState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            LoginByMobileActivity.LoginByMobileState presenter = this.value;
            // The cast holds because this listener is attached only to container, a LinearLayout.
            // isFastDoubleClick is keyed by that view's id, and when it reports a fast repeat the
            // click does nothing.
            if (!ClickUtils.isFastDoubleClick(((LinearLayout) arg0).getId())) {
                // The values come from the activity's view model, not from this binding's
                // viewModel field.
                String mobile = presenter.activity.viewModel.mobileNumber();
                String code = presenter.activity.viewModel.mobileLogin.get().getCode();
                LoginByMobileActivity activity = presenter.activity;
                // agreed holds agreeCheckBox's state. It is checked before the inputs, so with
                // the box unchecked this prompt shows even when mobile and code are empty.
                if (!activity.viewModel.agreed.get()) {
                    activity.runOnUiThread(new MobileAgreementPromptTask(presenter));
                } else if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                    try {
                        // The shared static context on HttpClientUtils is set again before every
                        // request.
                        HttpClientUtils.context = MyApplication.appContext;
                        // TextUtils.isEmpty is also true for null, so Map.of, which rejects null
                        // values, only receives two non-empty strings here.
                        // MobileLoginResponseCallback gets the presenter so it can act on the
                        // reply.
                        HttpClientUtils.INSTANCE.postForm("/authorize/sms/auth", Map.of("code", code, "mobile", mobile),
                                new MobileLoginResponseCallback(presenter));
                    } catch (Exception e1) {}
                } else {
                    // Reached when the box is checked but mobile or code is empty. Example: mobile
                    // "13800000000" with an empty code shows MobileEmptyCredentialsPrompt.
                    presenter.activity.runOnUiThread(new MobileEmptyCredentialsPrompt(presenter));
                }
            }
        }
    }
    /**
     * Attached to sendCodeLayout. It either sends the SMS request or picks one prompt runnable,
     * which is posted onto the UI thread at the end.
     */
    public static class SendCodeClickListener implements View.OnClickListener{
        public LoginByMobileActivity.LoginByMobileState value;
        public SendCodeClickListener setValue(LoginByMobileActivity.LoginByMobileState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            LoginByMobileActivity.LoginByMobileState presenter = this.value;
            // Same fast-repeat guard as the login listener, keyed by sendCodeLayout's id.
            if (!ClickUtils.isFastDoubleClick(((LinearLayout) arg0).getId())) {
                String mobile = presenter.activity.viewModel.mobileNumber();
                Activity activity;
                Runnable runnable;
                // A null or empty number shows MobileEmptyPhonePrompt without checking the
                // pattern.
                if (TextUtils.isEmpty(mobile)) {
                    activity = presenter.activity;
                    runnable = new MobileEmptyPhonePrompt(presenter);
                } else {
                    // The pattern needs exactly 11 characters: a leading 1, a second character
                    // from the listed set and nine more digits. Example: "13912345678" matches and
                    // sends the request. "12912345678" fails on its second digit and falls through
                    // to MobileInvalidPhonePrompt.
                    if (Pattern.compile("^[1][3,4,5,7,8,9][0-9]{9}$").matcher(mobile).matches()) {
                        try {
                            HttpClientUtils.context = MyApplication.appContext;
                            HttpClientUtils.INSTANCE.postForm("/authorize/provider/sendSms", Map.of("mobile", mobile),
                                    new MobileSendSmsCallback(presenter));
                            // Both exits return, so no prompt is posted once the number matched.
                            return;
                        } catch (Exception e1) {
                            return;
                        }
                    }
                    activity = presenter.activity;
                    runnable = new MobileInvalidPhonePrompt(presenter);
                }
                // Only the empty-number and invalid-number cases reach this line.
                activity.runOnUiThread(runnable);
            }
        }
    }
    /**
     * Stores the view model, sets bit 0x1 under the lock, notifies with property id 14, then
     * schedules a rebind. The views change on the next executeBindings, not inside this call.
     */
    @Override
    public void setViewModel(@Nullable MobileLoginViewModel viewModel) {
        this.viewModel = viewModel;
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(14);
        requestRebind();
    }
    /**
     * Same order as setViewModel, with bit 0x2 and id 13. The next pass retargets all five click
     * listeners at the new presenter.
     */
    @Override
    public void setPresenter(@Nullable LoginByMobileActivity.LoginByMobileState presenter) {
        this.presenter = presenter;
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(13);
        requestRebind();
    }

}
