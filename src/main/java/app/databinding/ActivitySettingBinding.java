/*
 * Binds the profile settings screen. A view model's five observable strings fill the nickname,
 * gender, grade, school and avatar views, a helper object supplies click handling, and a subtitle
 * goes to the included toolbar. Observable changes arrive through onFieldChange(), while the
 * setters and setVariable() mark their own dirty bits. executeBindings() takes the bits once,
 * reads and re-observes only the changed model fields, then writes the matching views. Four text
 * views also get inverse-binding watchers on a full rebind that copy user edits back into the same
 * fields, and tapping a row opens a popup stored on the activity, shows an options picker, or
 * starts the school screen for a result.
 */
package app.databinding;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import setting.CancelPopupClickListener;
import setting.DismissPopupClickListener;
import setting.ImagePickerCheckedListener;
import app.ui.my.setting.NicknameTextWatcher;
import setting.PopupDismissListener;
import setting.SaveNameClickListener;
import setting.SettingPopupDismissListener;
import setting.SettingViewModel;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.information.SchoolActivity;
import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
public class ActivitySettingBinding extends SettingActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots; the root in slot 0 includes layout_toolbar, whose binding goes in slot
        // 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{10}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These id-only views take slots 11 to 16 and are passed to the base constructor instead
        // of being bound here.
        sViewsWithIds.put(R.id.frame1, 11);
        sViewsWithIds.put(R.id.layout_loading_container, 16);
        sViewsWithIds.put(R.id.linear1, 14);
        sViewsWithIds.put(R.id.linear2, 15);
        sViewsWithIds.put(R.id.paizhao, 13);
        sViewsWithIds.put(R.id.touxiang_liner, 12);
    }
    // views
    public final ToolbarBinding toolbar;
    public final RelativeLayout rootLayout;
    public final LinearLayout nicknameLayout;
    public final TextView nicknameText;
    public final LinearLayout sexLayout;
    public final TextView sexText;
    public final LinearLayout gradeLayout;
    public final TextView gradeText;
    public final LinearLayout schoolLayout;
    public final TextView schoolText;
    // variables
    public NicknamePopupListener nicknamePopupListener;
    public SexClickListener sexListener;
    public AvatarPopupListener avatarListener;
    public SchoolClickListener schoolListener;
    public SettingItemClickListener gradeListener;
    /**
     * Inverse-binding callbacks built in the constructor; executeBindings() attaches them as text
     * watchers on the four text views during a full rebind.
     */
    public InverseBindingListener nicknameCallback;
    public InverseBindingListener sexCallback;
    public InverseBindingListener gradeCallback;
    public InverseBindingListener schoolCallback;
    /**
     * Dirty bits are 0x1 gradeName, 0x2 userName, 0x4 gender, 0x8 avatarUrl, 0x10 schoolName, 0x20
     * settingModel, 0x40 setting, 0x80 subtitle and 0x100 full rebind. Starting at -1 sets every
     * bit until invalidateAll() runs at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Requests a full rebind and invalidates the toolbar as well. Only bit 0x100 is left set, and
     * every mask in executeBindings() includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding is given the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings(): 0 gradeName,
     * 1 userName, 2 gender, 3 avatarUrl, 4 schoolName. Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingModelGradeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSettingModelUserName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSettingModelGender((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSettingModelAvatarUrl((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSettingModelSchoolName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set() notifies with fieldId 0, so only a whole-value change marks the
     * gradeName bit, and returning true lets the base class request a rebind. The four methods
     * below follow the same rule for their own bits.
     */
    private boolean onChangeSettingModelGradeName(ObservableField<String> settingModelGradeName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingModelUserName(ObservableField<String> settingModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingModelGender(ObservableField<String> settingModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingModelAvatarUrl(ObservableField<String> settingModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingModelSchoolName(ObservableField<String> settingModelSchoolName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Replacing the model sets 0x20, which every model mask in executeBindings() contains, so all five fields
     * are read and observed again.
     */
    @Override
    public void setSettingModel(SettingViewModel settingModel) {
        this.settingModel = settingModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Tells callbacks registered on this binding that variable 23, the model, changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * A new helper sets 0x40, so the next executeBindings() gives every click listener the new presenter.
     */
    @Override
    public void setSetting(SettingActivity.PickerHelper setting) {
        this.setting = setting;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setSettingModel((SettingViewModel) variable);
        }
        else if (7 == variableId) {
            setSetting((SettingActivity.PickerHelper) variable);
        }
        else if (24 == variableId) {
            // A subtitle change sets only 0x80. Example: 0x80 & 0x13f is zero, so the model block
            // is skipped, and 0x80 & 0x180 is non-zero, so only the toolbar title is rewritten.
            subtitle = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(24);
            requestRebind();
        }
        else {
            // Any other id is not a variable of this layout and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set new bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These locals start null, and each is written to a view only under the same mask that
        // read it, so a skipped read never blanks a view.
        String gradeNameJavaLangString = null;
        String userNameJavaLangString = null;
        String genderJavaLangString = null;
        String avatarUrlJavaLangString = null;
        String schoolNameJavaLangString = null;
        SettingViewModel settingModel = this.settingModel;
        SettingActivity.PickerHelper setting = this.setting;
        String subtitle = this.subtitle;
        NicknamePopupListener nicknameClick = null;
        SexClickListener sexClick = null;
        AvatarPopupListener avatarClick = null;
        SchoolClickListener schoolClick = null;
        SettingItemClickListener gradeClick = null;
        ObservableField<String> settingModelGradeName = null;
        ObservableField<String> settingModelUserName = null;
        ObservableField<String> settingModelGender = null;
        ObservableField<String> settingModelAvatarUrl = null;
        ObservableField<String> settingModelSchoolName = null;

        // 0x13f covers the five field bits, the model bit and full rebind; with none of them set,
        // the model is not read. For example, a gender-only change gives 0x4, so only the 0x124
        // block runs.
        if ((dirtyFlags & 0x13fL) != 0) {


            // 0x121 means the gradeName field changed, the model was replaced, or a full rebind was
            // requested.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (settingModel != null) {
                        // read settingModel.gradeName
                        settingModelGradeName = settingModel.gradeName;
                    }
                    // Registering slot 0 again moves observation to the current gradeName observable.
                    // With a null model, null is passed instead.
                    updateRegistration(0, settingModelGradeName);


                    if (settingModelGradeName != null) {
                        // read settingModel.gradeName.get()
                        gradeNameJavaLangString = settingModelGradeName.get();
                    }
            }
            // userName works the same way in slot 1, with bit 0x2 plus the model bit or a full
            // rebind.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (settingModel != null) {
                        // read settingModel.userName
                        settingModelUserName = settingModel.userName;
                    }
                    updateRegistration(1, settingModelUserName);


                    // A null model or null field leaves the string null, and that null is what the
                    // nickname view then receives.
                    if (settingModelUserName != null) {
                        // read settingModel.userName.get()
                        userNameJavaLangString = settingModelUserName.get();
                    }
            }
            // gender uses slot 2 and bit 0x4.
            if ((dirtyFlags & 0x124L) != 0) {

                    if (settingModel != null) {
                        // read settingModel.gender
                        settingModelGender = settingModel.gender;
                    }
                    updateRegistration(2, settingModelGender);


                    if (settingModelGender != null) {
                        // read settingModel.gender.get()
                        genderJavaLangString = settingModelGender.get();
                    }
            }
            // avatarUrl uses slot 3 and bit 0x8.
            if ((dirtyFlags & 0x128L) != 0) {

                    if (settingModel != null) {
                        // read settingModel.avatarUrl
                        settingModelAvatarUrl = settingModel.avatarUrl;
                    }
                    updateRegistration(3, settingModelAvatarUrl);


                    if (settingModelAvatarUrl != null) {
                        // read settingModel.avatarUrl.get()
                        avatarUrlJavaLangString = settingModelAvatarUrl.get();
                    }
            }
            // schoolName uses slot 4 and bit 0x10.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (settingModel != null) {
                        // read settingModel.schoolName
                        settingModelSchoolName = settingModel.schoolName;
                    }
                    updateRegistration(4, settingModelSchoolName);


                    if (settingModelSchoolName != null) {
                        // read settingModel.schoolName.get()
                        schoolNameJavaLangString = settingModelSchoolName.get();
                    }
            }
        }

        // 0x140 means a new helper or a full rebind. With a null helper the locals stay null, and
        // the later 0x140 block clears all five click listeners.
        if ((dirtyFlags & 0x140L) != 0
                && setting != null) {
            nicknameClick = nicknamePopupListener;
            if (nicknameClick == null) {
                nicknameClick = new NicknamePopupListener();
                nicknamePopupListener = nicknameClick;
            }
            nicknameClick.presenter = setting;
            sexClick = sexListener;
            if (sexClick == null) {
                sexClick = new SexClickListener();
                sexListener = sexClick;
            }
            sexClick.presenter = setting;
            avatarClick = avatarListener;
            if (avatarClick == null) {
                avatarClick = new AvatarPopupListener();
                avatarListener = avatarClick;
            }
            avatarClick.presenter = setting;
            schoolClick = schoolListener;
            if (schoolClick == null) {
                schoolClick = new SchoolClickListener();
                schoolListener = schoolClick;
            }
            schoolClick.presenter = setting;
            gradeClick = gradeListener;
            if (gradeClick == null) {
                gradeClick = new SettingItemClickListener();
                gradeListener = gradeClick;
            }
            gradeClick.presenter = setting;
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // read subtitle
            this.toolbar.setTitle(subtitle);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.nicknameLayout.setOnClickListener(nicknameClick);
            this.sexLayout.setOnClickListener(sexClick);
            this.gradeLayout.setOnClickListener(gradeClick);
            this.schoolLayout.setOnClickListener(schoolClick);
            // avatar is the base-class view taken from slot 1 in the constructor.
            this.avatar.setOnClickListener(avatarClick);
        }
        // userName feeds nicknameText; the gender, grade and school text pairs follow further
        // down.
        if ((dirtyFlags & 0x122L) != 0) {

            TextViewBindingAdapter.setText(this.nicknameText, userNameJavaLangString);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // two-way binding: edits in the text views are written back to the view model

            TextViewBindingAdapter.setTextWatcher(this.nicknameText, null, null, null, nicknameCallback);
            TextViewBindingAdapter.setTextWatcher(this.sexText, null, null, null, sexCallback);
            TextViewBindingAdapter.setTextWatcher(this.gradeText, null, null, null, gradeCallback);
            TextViewBindingAdapter.setTextWatcher(this.schoolText, null, null, null, schoolCallback);
        }
        // sexText shows gender, gradeText shows gradeName and schoolText shows schoolName. The
        // two-way callbacks write back to those same fields.
        if ((dirtyFlags & 0x124L) != 0) {

            TextViewBindingAdapter.setText(this.sexText, genderJavaLangString);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.gradeText, gradeNameJavaLangString);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            TextViewBindingAdapter.setText(this.schoolText, schoolNameJavaLangString);
        }
        // loadAvatar() receives the URL even when it is null, for example before a model is set.
        if ((dirtyFlags & 0x128L) != 0) {

            SettingViewModel.loadAvatar(this.avatar, avatarUrlJavaLangString);
        }
        // Runs the toolbar binding after its title may have been set above.
        executeBindingsOn(this.toolbar);
    }
    // Listener Stub Implementations
    public static class NicknamePopupListener implements View.OnClickListener{
        /**
         * Must be non-null before a click, because onClick reads it directly. executeBindings() assigns it
         * whenever the helper changes.
         */
        public SettingActivity.PickerHelper presenter;

        @Override
        public void onClick(View arg0) {
            // The activity's popupView and popupWindow fields are replaced on every tap and then
            // read back through presenter.activity.
            SettingActivity.PickerHelper presenter = this.presenter;
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(presenter.activity.getApplicationContext()),
                    R.layout.layout_update_nickname, null, false);
            SettingActivity activity = presenter.activity;
            // popupView must be assigned before the PopupWindow is built, because the constructor
            // argument reads it back through presenter.activity, which is the same object as
            // activity.
            activity.popupView = binding.getRoot();
            activity.popupWindow = new PopupWindow(presenter.activity.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            presenter.activity.popupWindow.setFocusable(true);
            presenter.activity.popupWindow.setOutsideTouchable(true);
            // With focus, outside touches and a background all set, a tap outside the window
            // dismisses it, and dismissing runs the listener set next.
            presenter.activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The window resizes above the keyboard while the nickname is being edited.
            presenter.activity.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            presenter.activity.popupWindow.setOnDismissListener(new SettingPopupDismissListener(presenter));
            PopupWindow popupWindow = presenter.activity.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                presenter.activity.popupWindow.dismiss();
                presenter.dismissPopup();
            } else {
                // dim the activity while the popup is shown
                WindowManager.LayoutParams attributes = presenter.activity.getWindow().getAttributes();
                attributes.alpha = 0.5F;
                // setAttributes() is needed for the changed alpha to take effect on the window.
                presenter.activity.getWindow().setAttributes(attributes);
                SettingActivity shownActivity = presenter.activity;
                // The popup is anchored to the bottom of rootView.
                shownActivity.popupWindow.showAtLocation(shownActivity.rootView, Gravity.BOTTOM, 0, 0);
                // These lookups run on popupView, the layout just inflated, so the ids must exist
                // in layout_update_nickname.
                LinearLayout updateButton = presenter.activity.popupView.findViewById(R.id.update_nickname_btn);
                ((EditText) presenter.activity.popupView.findViewById(R.id.nickname_text))
                        .addTextChangedListener(new NicknameTextWatcher(presenter));
                // The text watcher, save button and close button all get the same helper, so they
                // act on the same activity.
                updateButton.setOnClickListener(new SaveNameClickListener(presenter));
                presenter.activity.popupView.findViewById(R.id.close_nickname)
                        .setOnClickListener(new CancelPopupClickListener(presenter));
            }
        }
    }
    public static class SexClickListener implements View.OnClickListener{
        public SettingActivity.PickerHelper presenter;

        @Override
        public void onClick(View arg0) {
            SettingActivity.PickerHelper presenter = this.presenter;
            // Builds a fresh two-item list on each tap and hands it to showOptionsPicker() with
            // code 1 before showing presenter.picker.
            ArrayList list = new ArrayList<>();
            list.addAll(Arrays.asList(new String[]{"\u7537", "\u5973"}));
            presenter.showOptionsPicker(list, 1);
            presenter.picker.show();
        }
    }
    public static class AvatarPopupListener implements View.OnClickListener{
        public SettingActivity.PickerHelper presenter;

        @Override
        public void onClick(View arg0) {
            SettingActivity.PickerHelper presenter = this.presenter;
            // Unlike the nickname popup, this one inflates with presenter.context instead of the
            // application context.
            LayoutInflater inflater = LayoutInflater.from(presenter.context);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.photo_camera_pop_window, null, false);
            SettingActivity activity = presenter.activity;
            activity.popupView = binding.getRoot();
            activity.popupWindow = new PopupWindow(presenter.activity.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            presenter.activity.popupWindow.setFocusable(true);
            presenter.activity.popupWindow.setOutsideTouchable(true);
            presenter.activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            presenter.activity.popupWindow.setOnDismissListener(new PopupDismissListener(presenter));
            PopupWindow popupWindow = presenter.activity.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                presenter.activity.popupWindow.dismiss();
                presenter.dismissPopup();
            } else {
                // dim the activity while the popup is shown
                WindowManager.LayoutParams attributes = presenter.activity.getWindow().getAttributes();
                attributes.alpha = 0.5F;
                presenter.activity.getWindow().setAttributes(attributes);
                SettingActivity shownActivity = presenter.activity;
                shownActivity.popupWindow.showAtLocation(shownActivity.rootView, Gravity.BOTTOM, 0, 0);
                RadioGroup group = presenter.activity.popupView.findViewById(R.id.gg_menu_item);
                int childCount = group.getChildCount();
                // Each RadioButton child gets its own ImagePickerCheckedListener; any other child
                // view is skipped.
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt instanceof RadioButton) {
                        ((RadioButton) childAt).setOnCheckedChangeListener(new ImagePickerCheckedListener(presenter));
                    }
                }
                // The close view gets a DismissPopupClickListener sharing the same helper.
                presenter.activity.popupView.findViewById(R.id.close_pop_window)
                        .setOnClickListener(new DismissPopupClickListener(presenter));
            }
        }
    }
    public static class SchoolClickListener implements View.OnClickListener{
        public SettingActivity.PickerHelper presenter;

        @Override
        public void onClick(View arg0) {
            SettingActivity.PickerHelper presenter = this.presenter;
            // The value sent as GRADE_NAME is read from the view model's gradeName field.
            String gradeName = presenter.activity.viewModel.gradeName.get();
            Intent intent = new Intent(presenter.context, SchoolActivity.class);
            intent.putExtra("GRADE_NAME", gradeName);
            // This reads presenter.activity.viewModel, not this binding's settingModel variable,
            // and sends the value even when null. Request code 5 comes back to the activity's
            // onActivityResult() along with SchoolActivity's result.
            presenter.activity.startActivityForResult(intent, 5);
        }
    }
    public static class SettingItemClickListener implements View.OnClickListener{
        public SettingActivity.PickerHelper presenter;

        @Override
        public void onClick(View arg0) {
            SettingActivity.PickerHelper presenter = this.presenter;
            // Same picker flow as the gender row, using the list from AppUtils.getGradeList(false)
            // and code 2.
            presenter.showOptionsPicker(app.util.AppUtils.getGradeList(false), 2);
            presenter.picker.show();
        }
    }
    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills 17 slots from the inflated root, using sIncludes for the toolbar and
        // sViewsWithIds for the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are 0 root, 1 avatar, 2 to 9 the four row layouts each followed by its text view, 10
     * toolbar and 11 to 16 the id-only views.
     */
    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching slots 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[11]
                , (RelativeLayout) bindings[16]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (ImageView) bindings[13]
                , (CircleImageView) bindings[1]
                , (LinearLayout) bindings[12]
        );
        // The watcher on nicknameText calls this when the user edits it. Example: typing a name
        // calls userName.set(text), which reaches onFieldChange slot 1 with fieldId 0, sets 0x2
        // and rebinds. TextViewBindingAdapter.setText then finds the text unchanged and leaves the
        // view alone, so the cycle stops.
        this.nicknameCallback = new InverseBindingListener() {

            @Override
            public void onChange() {

                String nullableNicknameText = TextViewBindingAdapter.getTextString(ActivitySettingBinding.this.nicknameText);

                SettingViewModel settingModel = ActivitySettingBinding.this.settingModel;

                // With no model bound the edit is dropped rather than stored anywhere.
                if (settingModel != null) {
                    ObservableField<String> settingModelUserName = settingModel.userName;

                    if (settingModelUserName != null) {
                        settingModelUserName.set(nullableNicknameText);
                    }
                }
            }
        };
        // Same as the nickname callback, copying sexText into gender.
        this.sexCallback = new InverseBindingListener() {

            @Override
            public void onChange() {

                String nullableGenderText = TextViewBindingAdapter.getTextString(ActivitySettingBinding.this.sexText);

                SettingViewModel settingModel = ActivitySettingBinding.this.settingModel;

                if (settingModel != null) {
                    ObservableField<String> settingModelGender = settingModel.gender;

                    if (settingModelGender != null) {
                        settingModelGender.set(nullableGenderText);
                    }
                }
            }
        };
        // Copies gradeText into gradeName in the same way.
        this.gradeCallback = new InverseBindingListener() {

            @Override
            public void onChange() {

                String nullableGradeNameText = TextViewBindingAdapter.getTextString(ActivitySettingBinding.this.gradeText);

                SettingViewModel settingModel = ActivitySettingBinding.this.settingModel;

                if (settingModel != null) {
                    ObservableField<String> settingModelGradeName = settingModel.gradeName;

                    if (settingModelGradeName != null) {
                        settingModelGradeName.set(nullableGradeNameText);
                    }
                }
            }
        };
        // Copies schoolText into schoolName in the same way.
        this.schoolCallback = new InverseBindingListener() {

            @Override
            public void onChange() {

                String nullableSchoolNameText = TextViewBindingAdapter.getTextString(ActivitySettingBinding.this.schoolText);

                SettingViewModel settingModel = ActivitySettingBinding.this.settingModel;

                if (settingModel != null) {
                    ObservableField<String> settingModelSchoolName = settingModel.schoolName;

                    if (settingModelSchoolName != null) {
                        settingModelSchoolName.set(nullableSchoolNameText);
                    }
                }
            }
        };
        this.toolbar = (ToolbarBinding) bindings[10];
        if (this.toolbar != null) {
            // Registers the toolbar as a contained child binding of this one.
            setContainedBinding(this.toolbar);
        }
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameLayout = (LinearLayout) bindings[2];
        this.nicknameLayout.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.sexLayout = (LinearLayout) bindings[4];
        this.sexLayout.setTag(null);
        this.sexText = (TextView) bindings[5];
        this.sexText.setTag(null);
        this.gradeLayout = (LinearLayout) bindings[6];
        this.gradeLayout.setTag(null);
        this.gradeText = (TextView) bindings[7];
        this.gradeText.setTag(null);
        this.schoolLayout = (LinearLayout) bindings[8];
        this.schoolLayout.setTag(null);
        this.schoolText = (TextView) bindings[9];
        this.schoolText.setTag(null);
        // avatar came in through super() from slot 1 and only has its tag cleared here.
        this.avatar.setTag(null);
        // Lets DataBindingUtil.getBinding() find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // This must come last, because invalidateAll() calls into toolbar, so every field has to be assigned
        // first.
        invalidateAll();
    }
}
