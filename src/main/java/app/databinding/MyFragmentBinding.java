/*
 * Binds three observable fields of MineViewModel (avatar, current version and real name) to the
 * views of the "my" screen, and attaches eight click listeners that act through a
 * MineFragment.ViewEventHandler. Setters and onFieldChange OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits under the lock, then rereads and writes only
 * the values whose bits are set. Each listener object is created once and cached in a field, and
 * later rebinds only swap its handler. Text edited in the nickname view flows back into
 * viewModel.realName through an inverse binding listener.
 */
package app.databinding;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;
import com.torvarel.ctbctb.ui.my.about.AboutActivity;
import com.torvarel.ctbctb.ui.my.feedback.FeedbackActivity;
import com.torvarel.ctbctb.ui.my.security.SecurityActivity;
import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

import app.ui.dialog.ContractDialog;
import app.ui.mine.MineFragment;
import app.ui.mine.MineViewModel;
import app.ui.mine.VersionCheckThread;
import setting.SettingViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
public class MyFragmentBinding extends ScrollContentBinding  {

    /**
     * Maps layout ids of views that have no bound expression to binding-array slots 12 to 18.
     * Slots 0 to 11 hold the views that carry bound expressions. mapBindings uses this table to
     * fill the upper slots, and the super constructor receives them from there.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.linear2, 12);
        viewIdMap.put(R.id.linear8, 13);
        viewIdMap.put(R.id.linear3, 14);
        viewIdMap.put(R.id.toCtj, 15);
        viewIdMap.put(R.id.agent, 16);
        viewIdMap.put(R.id.setting, 17);
        viewIdMap.put(R.id.help, 18);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView toCtjText;
    @NonNull
    public final TextView toZjText;
    @NonNull
    public final LinearLayout securityRow;
    @NonNull
    public final TextView settingText;
    @NonNull
    public final LinearLayout contractRow;
    @NonNull
    public final LinearLayout aboutRow;
    @NonNull
    public final LinearLayout feedbackRow;
    // cached click listeners
    public ZjFragmentListener zjListener;
    /**
     * Each cached listener stays null until the first pass that sees a non-null listHandler. From
     * then on the same object is reused and only its handler field is rewritten.
     */
    public SecurityClickListener securityListener;
    public SyncClickListener syncListener;
    public AboutClickListener aboutListener;
    public InfoDialogListener infoListener;
    public CtjFragmentListener ctjListener;
    public FeedbackClickListener feedbackListener;
    public SettingClickListener settingListener;

    public MyFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of 19 slots, one more than
        // the highest index in viewIdMap. The private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }

    private MyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, and onFieldChange() handles exactly ids 0, 1 and 2. The slots
        // handed to the super call must not overlap the ones read below.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[12]
                , (ScrollView) bindings[14]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[10]
                );

        // Each bound view's tag is cleared as soon as it is taken out of the array. versionRow, a
        // superclass field set through the super call, is cleared the same way below.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.avatarView = (CircleImageView) bindings[1];
        this.avatarView.setTag(null);

        this.versionText = (TextView) bindings[11];
        this.versionText.setTag(null);

        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);

        this.toCtjText = (TextView) bindings[3];
        this.toCtjText.setTag(null);

        this.toZjText = (TextView) bindings[4];
        this.toZjText.setTag(null);

        this.securityRow = (LinearLayout) bindings[5];
        this.securityRow.setTag(null);

        this.settingText = (TextView) bindings[6];
        this.settingText.setTag(null);

        this.contractRow = (LinearLayout) bindings[7];
        this.contractRow.setTag(null);

        this.aboutRow = (LinearLayout) bindings[8];
        this.aboutRow.setTag(null);

        this.feedbackRow = (LinearLayout) bindings[9];
        this.feedbackRow.setTag(null);

        this.versionRow.setTag(null);

        // Storing this binding on the root view under R.id.dataBinding lets the data binding
        // library find it again from that view.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() leaves only bit 0x20 set. Every mask in executeBindings() contains it, so the first pass writes
        // every view.
        invalidateAll();
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a change that lands during the pass
     * sets fresh bits and causes another pass instead of being lost. The handler and the viewModel
     * are read once into locals, so a concurrent setter cannot change them halfway through. Every
     * text local starts as null, so a missing viewModel or a missing field writes null into its
     * view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String imageViewAvatarAndroidDatabindingObservableBindingsViewModelAvatarToString = null;
        String textViewVersionTextAndroidDatabindingObservableBindingsViewModelCurrentVersionToString = null;
        String textViewNicknameTextAndroidDatabindingObservableBindingsViewModelRealNameToString = null;
        MineFragment.ViewEventHandler listHandler = this.listHandler;
        MineViewModel viewModel = this.viewModel;
        ZjFragmentListener listHandlerZjFragmentAndroidViewViewOnClickListener = null;
        SecurityClickListener listHandlerSettingSecurityAndroidViewViewOnClickListener = null;
        SyncClickListener listHandlerVersionCheckThreadAndroidViewViewOnClickListener = null;
        AboutClickListener listHandlerAboutAndroidViewViewOnClickListener = null;
        CtjFragmentListener listHandlerCtjFragmentAndroidViewViewOnClickListener = null;
        FeedbackClickListener listHandlerFeedbackActivityAndroidViewViewOnClickListener = null;
        InfoDialogListener viewAppContractDialogAndroidViewViewOnClickListener = null;
        SettingClickListener listHandlerSettingSettingAndroidViewViewOnClickListener = null;

        ObservableField viewModelAvatar = null;
        ObservableField viewModelCurrentVersion = null;
        ObservableField viewModelRealName = null;

        // 0x37 is the union of three masks: 0x31 (avatar, viewModel, initial), 0x32
        // (currentVersion, viewModel, initial) and 0x34 (realName, viewModel, initial). For
        // example, avatar.set() alone sets bit 0x1, so only the 0x31 branch runs. setViewModel
        // sets 0x10, so all three branches run.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                }
                // The slot passed here (0, 1, 2) is the localFieldId that onFieldChange() turns into bit 0x1,
                // 0x2 or 0x4. With no viewModel, null is passed.
                this.updateRegistration(0, viewModelAvatar);
                if (viewModelAvatar != null) {
                    // read viewModel.avatar.get()
                    imageViewAvatarAndroidDatabindingObservableBindingsViewModelAvatarToString = (String) viewModelAvatar.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentVersion
                    viewModelCurrentVersion = viewModel.currentVersion;
                }
                // Registering a different object in slot 1 replaces the observer on the previous
                // field. After a viewModel swap, changes from the old model's currentVersion no
                // longer mark this binding dirty.
                this.updateRegistration(1, viewModelCurrentVersion);
                if (viewModelCurrentVersion != null) {
                    // read viewModel.currentVersion.get()
                    textViewVersionTextAndroidDatabindingObservableBindingsViewModelCurrentVersionToString = (String) viewModelCurrentVersion.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.realName
                    viewModelRealName = viewModel.realName;
                }
                this.updateRegistration(2, viewModelRealName);
                if (viewModelRealName != null) {
                    // read viewModel.realName.get()
                    textViewNicknameTextAndroidDatabindingObservableBindingsViewModelRealNameToString = (String) viewModelRealName.get();
                }
            }
        }
        // the click listeners are only (re)bound to a non-null handler
        if ((dirtyFlags & 0x28L) != 0 && listHandler != null) {

                // The listener is reused, so the view keeps the same listener object across
                // rebinds and only its handler reference changes. The same pattern repeats for
                // each of the eight listeners below.
                listHandlerZjFragmentAndroidViewViewOnClickListener = this.zjListener;
                if (listHandlerZjFragmentAndroidViewViewOnClickListener == null) {
                    listHandlerZjFragmentAndroidViewViewOnClickListener = (this.zjListener = new ZjFragmentListener());
                }
                listHandlerZjFragmentAndroidViewViewOnClickListener.handler = listHandler;

                listHandlerVersionCheckThreadAndroidViewViewOnClickListener = this.syncListener;
                if (listHandlerVersionCheckThreadAndroidViewViewOnClickListener == null) {
                    listHandlerVersionCheckThreadAndroidViewViewOnClickListener = (this.syncListener = new SyncClickListener());
                }
                listHandlerVersionCheckThreadAndroidViewViewOnClickListener.handler = listHandler;

                listHandlerSettingSecurityAndroidViewViewOnClickListener = this.securityListener;
                if (listHandlerSettingSecurityAndroidViewViewOnClickListener == null) {
                    listHandlerSettingSecurityAndroidViewViewOnClickListener = (this.securityListener = new SecurityClickListener());
                }
                listHandlerSettingSecurityAndroidViewViewOnClickListener.handler = listHandler;

                listHandlerSettingSettingAndroidViewViewOnClickListener = this.settingListener;
                if (listHandlerSettingSettingAndroidViewViewOnClickListener == null) {
                    listHandlerSettingSettingAndroidViewViewOnClickListener = (this.settingListener = new SettingClickListener());
                }
                listHandlerSettingSettingAndroidViewViewOnClickListener.handler = listHandler;

                viewAppContractDialogAndroidViewViewOnClickListener = this.infoListener;
                if (viewAppContractDialogAndroidViewViewOnClickListener == null) {
                    viewAppContractDialogAndroidViewViewOnClickListener = (this.infoListener = new InfoDialogListener());
                }
                viewAppContractDialogAndroidViewViewOnClickListener.handler = listHandler;

                listHandlerFeedbackActivityAndroidViewViewOnClickListener = this.feedbackListener;
                if (listHandlerFeedbackActivityAndroidViewViewOnClickListener == null) {
                    listHandlerFeedbackActivityAndroidViewViewOnClickListener = (this.feedbackListener = new FeedbackClickListener());
                }
                listHandlerFeedbackActivityAndroidViewViewOnClickListener.handler = listHandler;

                listHandlerAboutAndroidViewViewOnClickListener = this.aboutListener;
                if (listHandlerAboutAndroidViewViewOnClickListener == null) {
                    listHandlerAboutAndroidViewViewOnClickListener = (this.aboutListener = new AboutClickListener());
                }
                listHandlerAboutAndroidViewViewOnClickListener.handler = listHandler;

                listHandlerCtjFragmentAndroidViewViewOnClickListener = this.ctjListener;
                if (listHandlerCtjFragmentAndroidViewViewOnClickListener == null) {
                    listHandlerCtjFragmentAndroidViewViewOnClickListener = (this.ctjListener = new CtjFragmentListener());
                }
                listHandlerCtjFragmentAndroidViewViewOnClickListener.handler = listHandler;
        }
        // The avatar string goes to SettingViewModel.loadAvatar and is not set on the view
        // directly. It can be null when there is no viewModel or no avatar field.
        if ((dirtyFlags & 0x31L) != 0) {
            SettingViewModel.loadAvatar(this.avatarView, imageViewAvatarAndroidDatabindingObservableBindingsViewModelAvatarToString);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, textViewVersionTextAndroidDatabindingObservableBindingsViewModelCurrentVersionToString);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, textViewNicknameTextAndroidDatabindingObservableBindingsViewModelRealNameToString);
        }
        // Only on the first pass, so the nickname text-change listener is handed to setTextWatcher once and
        // not again.
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the fifth argument, the attribute-changed listener, is given. The
            // before-change, on-change and after-change callbacks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.nicknameText
                    , null
                    , null
                    , null
                    , nicknameTextandroidTextAttrChanged);
        }
        // When listHandler is null, the listener locals stay null and these calls clear every
        // view's click listener. They run whenever bit 0x8 or the initial bit is set.
        if ((dirtyFlags & 0x28L) != 0) {
            this.toCtjText.setOnClickListener(listHandlerCtjFragmentAndroidViewViewOnClickListener);
            this.toZjText.setOnClickListener(listHandlerZjFragmentAndroidViewViewOnClickListener);
            this.securityRow.setOnClickListener(listHandlerSettingSecurityAndroidViewViewOnClickListener);
            this.settingText.setOnClickListener(listHandlerSettingSettingAndroidViewViewOnClickListener);
            this.contractRow.setOnClickListener(viewAppContractDialogAndroidViewViewOnClickListener);
            this.aboutRow.setOnClickListener(listHandlerAboutAndroidViewViewOnClickListener);
            this.feedbackRow.setOnClickListener(listHandlerFeedbackActivityAndroidViewViewOnClickListener);
            this.versionRow.setOnClickListener(listHandlerVersionCheckThreadAndroidViewViewOnClickListener);
        }
    }

    /**
     * localFieldId is the slot number given to updateRegistration, and 0, 1 and 2 map to bits 0x1,
     * 0x2 and 0x4. ObservableField.set() reports fieldId 0, the whole-object change, and that is
     * the only fieldId that marks anything dirty. For example, realName.set("x") arrives here as
     * (2, field, 0) and sets 0x4, so the next pass runs only the 0x34 branch. A true return is
     * what asks for the rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ObservableField viewModelRealName = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            ObservableField viewModelCurrentVersion = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableField viewModelAvatar = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Reports pending work if any dirty bit is set, whichever value it belongs to.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Plain assignment rather than OR, so any other pending bits are discarded. Nothing is lost,
     * because 0x20 is part of every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Bit 0x8 lies only inside mask 0x28, so a new handler rebinds the click listeners and nothing
     * else.
     */
    @Override
    public void setListHandler(MineFragment.ViewEventHandler listHandler) {
        this.listHandler = listHandler;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /**
     * Bit 0x10 lies inside 0x31, 0x32 and 0x34. A new viewModel therefore rereads all three fields
     * and moves all three registrations onto the new model's fields. It does not touch the click
     * listeners.
     */
    @Override
    public void setViewModel(MineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    // Listener Stub Implementations
    public static class ZjFragmentListener implements android.view.View.OnClickListener{
        /**
         * Set only inside the non-null-handler branch of executeBindings, before the listener is
         * attached to a view.
         */
        public MineFragment.ViewEventHandler handler;

        /**
         * Does not navigate itself. It sends a local broadcast with action "TO_FRAGMENT" and type
         * "zj" through the fragment's context.
         */
        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            Intent intent = new Intent("TO_FRAGMENT");
            intent.putExtra("TO_FRAGMENT_TYPE", "zj");
            LocalBroadcastManager.getInstance(handler.fragment.context).sendBroadcast(intent);
        }
    }
    /**
     * Packs the profile fields from the fragment's viewModel into extras and opens SettingActivity
     * for result with request code 1. Any exception from the field chain or the start call is
     * logged, and the click then does nothing. For example, an empty realName sends nickname.get()
     * as the name extra.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            try {
                Intent intent = new Intent(MyApplication.appContext, SettingActivity.class);
                intent.putExtra("AVATA_FLAG", handler.fragment.viewModel.avatar.get());
                // falls back to the nickname when no real name is set
                intent.putExtra("NICKANME_FLAG",
                        (TextUtils.isEmpty(handler.fragment.viewModel.realName.get())
                                ? handler.fragment.viewModel.nickname
                                : handler.fragment.viewModel.realName).get());
                intent.putExtra("GENDER_FLAG", handler.fragment.viewModel.gender.get());
                intent.putExtra("GRADENAME_FLAG", handler.fragment.viewModel.gradeName.get());
                intent.putExtra("SCHOOLNAME_FLAG", handler.fragment.viewModel.school.get());
                intent.putExtra("GRADE_ID_FLAG", handler.fragment.viewModel.gradeId.get());
                intent.putExtra("EDUCATION_ID_FLAG", handler.fragment.viewModel.educationId.get());
                handler.fragment.startActivityForResult(intent, 1);
            } catch (Exception e1) {
                Log.i("MyFragment-mistakes",
                        "setting: \u8df3\u8f6c\u51fa\u73b0\u5f02\u5e38:" + e1.getMessage());
            }
        }
    }
    /**
     * Builds a new ContractDialog with the dialog_info style on each click and lets a touch
     * outside it cancel it.
     */
    public static class InfoDialogListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            Dialog dialog = new ContractDialog(handler.fragment.context, R.style.dialog_info);
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }
        }
    }
    /**
     * Opens FeedbackActivity from the fragment with no extras and no result request.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            Intent intent = new Intent(handler.fragment.context, FeedbackActivity.class);
            handler.fragment.startActivity(intent);
        }
    }
    /**
     * Sends the same "TO_FRAGMENT" broadcast as ZjFragmentListener. Only the type extra, "ctj",
     * tells the two apart.
     */
    public static class CtjFragmentListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            Intent intent = new Intent("TO_FRAGMENT");
            intent.putExtra("TO_FRAGMENT_TYPE", "ctj");
            LocalBroadcastManager.getInstance(handler.fragment.context).sendBroadcast(intent);
        }
    }
    /**
     * Opens AboutActivity from the fragment with no extras.
     */
    public static class AboutClickListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            Intent intent = new Intent(handler.fragment.context, AboutActivity.class);
            handler.fragment.startActivity(intent);
        }
    }
    /**
     * Starts a new VersionCheckThread on every click, handing it the handler, so the check runs
     * off the click's thread.
     */
    public static class SyncClickListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            new VersionCheckThread(handler).start();
        }
    }
    /**
     * Opens SecurityActivity for result with request code 2, which differs from the 1 used by the
     * settings screen.
     */
    public static class SecurityClickListener implements android.view.View.OnClickListener{
        public MineFragment.ViewEventHandler handler;

        @Override
        public void onClick(android.view.View arg0) {
            MineFragment.ViewEventHandler handler = this.handler;
            Intent intent = new Intent(handler.fragment.context, SecurityActivity.class);
            handler.fragment.startActivityForResult(intent, 2);
        }
    }
    /**
     * Installed on nicknameText by the first pass as its text-attribute-changed listener. It reads
     * the binding's current viewModel when it fires, not the one present at install time. Writing
     * realName triggers onFieldChange slot 2 and then a pass that sets the same text back.
     * TextViewBindingAdapter.setText skips text that has not changed.
     */
    public InverseBindingListener nicknameTextandroidTextAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.realName
            String nicknameTextString = TextViewBindingAdapter.getTextString(nicknameText);
            MineViewModel viewModel = MyFragmentBinding.this.viewModel;
            // variable requirement null check
            boolean viewModelJavaLangObjectNull = false;
            // variable requirement check
            boolean viewModelRealNameJavaLangObjectNull = false;
            // If either the viewModel or its realName field is missing, the edit is dropped and
            // nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRealNameJavaLangObjectNull = (viewModel.realName) != (null);
                if (viewModelRealNameJavaLangObjectNull) {
                    viewModel.realName.set(((String) (nicknameTextString)));
                }
            }
        }
    };
    // dirty flag: 0x1 avatar, 0x2 currentVersion, 0x4 realName, 0x8 listHandler, 0x10 viewModel, 0x20 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
