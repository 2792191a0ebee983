/*
 * Binds the information screen: the school, grade and education names come from three observable
 * fields on GradeLevelViewModel, are shown in text views and are written back from them. Four
 * layouts get click listeners that carry the presenter. Each observable has a registration slot (0
 * school, 1 education, 2 grade) whose change sets a dirty bit through onFieldChange, and
 * setViewModel, setPresenter and invalidateAll set further bits. executeBindings tests the bits
 * against masks, so only affected fields are re-read. The listeners open option pickers, start
 * SchoolActivity for a result, or post the chosen area, school, grade and education.
 */
package app.databinding;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.download.progress.HttpClientUtils;
import app.information.GradeLevelViewModel;
import app.information.InfoSaveCallback;
import app.information.ShowSelectInfoToast;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.information.InformationActivity;
import com.torvarel.ctbctb.ui.information.SchoolActivity;

import app.util.AppUtils;

import java.util.Map;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class InformationActivityBinding extends BaseInformationBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // linear1 and linear2 take slots 8 and 9 of the 10-slot array; they have no binding
        // expressions.
        sViewsWithIds.put(R.id.linear1, 8);
        sViewsWithIds.put(R.id.linear2, 9);
    }
    // views
    public final RelativeLayout mboundView0;
    /**
     * gradeText is slot 2, educationText is slot 4 and submitLayout is slot 7.
     */
    public final TextView gradeText;
    public final TextView educationText;
    public final LinearLayout submitLayout;
    // variables
    public GradeOptionListener gradeOptionListener;
    public UpdateSchoolListener updateSchoolListener;
    public EducationOptionListener educationOptionListener;
    public SchoolPickListener schoolPickListener;
    // listeners
    public InverseBindingListener schoolNameViewandroidTextAttrChanged = new InverseBindingListener() {
        // Writes edited schoolNameView text into viewModel.schoolName, dropping it when the view
        // model or the field is null. The set reaches onFieldChange through slot 0, and the rebind
        // that follows finds the text unchanged.
        @Override
        public void onChange() {
            String modelschoolNameInt = TextViewBindingAdapter.getTextString(schoolNameView);
            // localize variables for thread safety
            // viewModel
            GradeLevelViewModel viewModel = InformationActivityBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.schoolName
            ObservableField<String> viewModelSchoolName = null;
            // viewModel.schoolName != null
            boolean viewModelSchoolNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSchoolName = viewModel.schoolName;

                viewModelSchoolNameJavaLangObjectNull = (viewModelSchoolName) != (null);
                if (viewModelSchoolNameJavaLangObjectNull) {
                    viewModelSchoolName.set((modelschoolNameInt));
                }
            }
        }
    };
    /**
     * Stores the value read from gradeText into gradeName, the same field that executeBindings
     * shows in that view.
     */
    public InverseBindingListener gradeTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String modelgradeNameInt = TextViewBindingAdapter.getTextString(gradeText);
            // localize variables for thread safety
            // viewModel
            GradeLevelViewModel viewModel = InformationActivityBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.gradeName
            ObservableField<String> viewModelGradeName = null;
            // viewModel.gradeName != null
            boolean viewModelGradeNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGradeName = viewModel.gradeName;

                viewModelGradeNameJavaLangObjectNull = (viewModelGradeName) != (null);
                if (viewModelGradeNameJavaLangObjectNull) {
                    viewModelGradeName.set((modelgradeNameInt));
                }
            }
        }
    };
    /**
     * Stores the value read from educationText into educationName, the field shown in that view.
     */
    public InverseBindingListener educationTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String modeleducationNameInt = TextViewBindingAdapter.getTextString(educationText);
            // localize variables for thread safety
            // viewModel
            GradeLevelViewModel viewModel = InformationActivityBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.educationName
            ObservableField<String> viewModelEducationName = null;
            // viewModel.educationName != null
            boolean viewModelEducationNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEducationName = viewModel.educationName;

                viewModelEducationNameJavaLangObjectNull = (viewModelEducationName) != (null);
                if (viewModelEducationNameJavaLangObjectNull) {
                    viewModelEducationName.set((modeleducationNameInt));
                }
            }
        }
    };

    public InformationActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills ten slots; no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // views are mapped once and handed to the base constructor
    private InformationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the registration slots used for schoolName,
        // educationName and gradeName.
        super(bindingComponent, root, 3
            , (TextView) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            );
        this.schoolNameView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gradeText = (TextView) bindings[2];
        this.gradeText.setTag(null);
        this.educationText = (TextView) bindings[4];
        this.educationText.setTag(null);
        this.submitLayout = (LinearLayout) bindings[7];
        this.submitLayout.setTag(null);
        this.gradeLayout.setTag(null);
        this.schoolLayout.setTag(null);
        this.educationLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass; until setPresenter runs, the layouts get null click listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // only changes of a whole observed field mark it dirty
        switch (localFieldId) {
            case 0 :
                // Slot 0 maps to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4, matching the
                // registrations in executeBindings.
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
        // Unknown slot ids return false, so no rebind is requested.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding to ask, so the dirty bits alone decide.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies in every mask below (0x2f, 0x29, 0x2a, 0x2c, 0x30, 0x20), so a full
            // invalidation re-reads all fields and reinstalls the watchers and listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(InformationActivity.InformationPicker Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x10 is tested by mask 0x30, which rebuilds the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(GradeLevelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in 0x29, 0x2a and 0x2c, so a new view model re-registers and re-reads all
            // three name fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps changes made during this pass for a later one.
            mDirtyFlags = 0;
        }
        GradeLevelViewModel viewModel = this.viewModel;
        InformationActivity.InformationPicker presenter = this.presenter;
        // viewModel.schoolName
        ObservableField<String> viewModelSchoolName = null;
        java.lang.String viewModelSchoolNameGet = null;
        // viewModel.educationName
        ObservableField<String> viewModelEducationName = null;
        java.lang.String viewModelEducationNameGet = null;
        // viewModel.gradeName
        ObservableField<String> viewModelGradeName = null;
        java.lang.String viewModelGradeNameGet = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        GradeOptionListener gradeClick = null;
        UpdateSchoolListener updateClick = null;
        EducationOptionListener educationClick = null;
        SchoolPickListener schoolClick = null;

        // Example: only gradeName changes, so flags are 0x4. 0x4 & 0x2f is nonzero, 0x4 & 0x29 and
        // 0x4 & 0x2a are zero, and 0x4 & 0x2c is nonzero, so only gradeName is re-registered and
        // re-read and only gradeText is updated.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is 0x20 | 0x8 | 0x1: full invalidation, a new view model or a schoolName
            // change.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelSchoolName = viewModel.schoolName;
                }
                // Re-registering each time moves observation to the current view model's field; a
                // null field leaves the slot unobserved and the text null.
                updateRegistration(0, viewModelSchoolName);
                if (viewModelSchoolName != null) {
                    viewModelSchoolNameGet = viewModelSchoolName.get();
                }
            }
            // Education uses slot 1 and bit 0x2; 0x2a is 0x20 | 0x8 | 0x2.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    viewModelEducationName = viewModel.educationName;
                }
                updateRegistration(1, viewModelEducationName);
                if (viewModelEducationName != null) {
                    viewModelEducationNameGet = viewModelEducationName.get();
                }
            }
            // Grade uses slot 2 and bit 0x4; 0x2c is 0x20 | 0x8 | 0x4.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    viewModelGradeName = viewModel.gradeName;
                }
                updateRegistration(2, viewModelGradeName);
                if (viewModelGradeName != null) {
                    viewModelGradeNameGet = viewModelGradeName.get();
                }
            }
        }
        // With a presenter, each of the four cached listeners is created once and pointed at it;
        // with none, all four locals stay null and the clicks are cleared below.
        if ((dirtyFlags & 0x30L) != 0) {
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                if (gradeOptionListener == null) {
                    gradeOptionListener = new GradeOptionListener();
                }
                gradeClick = gradeOptionListener;
                gradeClick.value = presenter;

                if (updateSchoolListener == null) {
                    updateSchoolListener = new UpdateSchoolListener();
                }
                updateClick = updateSchoolListener;
                updateClick.value = presenter;

                if (educationOptionListener == null) {
                    educationOptionListener = new EducationOptionListener();
                }
                educationClick = educationOptionListener;
                educationClick.value = presenter;

                if (schoolPickListener == null) {
                    schoolPickListener = new SchoolPickListener();
                }
                schoolClick = schoolPickListener;
                schoolClick.value = presenter;
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.schoolNameView, viewModelSchoolNameGet);
        }
        // Only a full invalidation (0x20) reaches this block, so the three watchers are attached
        // once per invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.schoolNameView, null, null, null, schoolNameViewandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.gradeText, null, null, null, gradeTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.educationText, null, null, null, educationTextandroidTextAttrChanged);
        }
        // The grade and education texts use the same masks as their reads above, so each view is
        // written only when its value was re-read.
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.gradeText, viewModelGradeNameGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.educationText, viewModelEducationNameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // submitLayout saves. The other three layouts open the grade options, the school screen
            // and the education options.
            this.submitLayout.setOnClickListener(updateClick);
            this.gradeLayout.setOnClickListener(gradeClick);
            this.schoolLayout.setOnClickListener(schoolClick);
            this.educationLayout.setOnClickListener(educationClick);
        }
    }
    // Listener Stub Implementations
    public static class SchoolPickListener implements View.OnClickListener {
        public InformationActivity.InformationPicker value;

        @Override
        public void onClick(View arg0) {
            InformationActivity.InformationPicker presenter = value;
            // The grade is read through presenter.activity.viewModel rather than this binding's
            // viewModel field.
            String gradeName = presenter.activity.viewModel.gradeName.get();
            // a grade has to be chosen before a school
            if (TextUtils.isEmpty(gradeName)) {
                // Shows a short toast and stays on this screen.
                Toast.makeText(presenter.context, "\u8bf7\u5148\u9009\u62e9\u5e74\u7ea7", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(presenter.context, SchoolActivity.class);
                intent.putExtra("GRADE_NAME", gradeName);
                // Request code 1 routes SchoolActivity's result back to the activity's
                // onActivityResult, and the grade name travels in the GRADE_NAME extra.
                presenter.activity.startActivityForResult(intent, 1);
            }
        }
    }
    public static class EducationOptionListener implements View.OnClickListener {
        public InformationActivity.InformationPicker value;

        @Override
        public void onClick(View arg0) {
            InformationActivity.InformationPicker presenter = value;
            // The options come from AppUtils.educationOptions(false) with a second argument of 1,
            // where GradeOptionListener passes 2; show() is called only after showPicker has been
            // given the options.
            presenter.showPicker(AppUtils.educationOptions(false), 1);
            presenter.optionsPicker.show();
        }
    }
    public static class UpdateSchoolListener implements View.OnClickListener {
        public InformationActivity.InformationPicker value;

        @Override
        public void onClick(View arg0) {
            InformationActivity.InformationPicker presenter = value;
            // An exception while the request is set up asks, like a missing choice, to choose first.
            try {
                // All three names must be non-empty; TextUtils.isEmpty counts null as empty.
                if (!TextUtils.isEmpty(presenter.activity.viewModel.schoolName.get())
                        && !TextUtils.isEmpty(presenter.activity.viewModel.gradeName.get())
                        && !TextUtils.isEmpty(presenter.activity.viewModel.educationName.get())) {
                    // The static context is set before each request, since
                    // HttpClientUtils.INSTANCE is shared.
                    HttpClientUtils.context = presenter.context;
                    HttpClientUtils client = HttpClientUtils.INSTANCE;
                    GradeLevelViewModel viewModel = presenter.activity.viewModel;
                    // gradeId and educationId become strings by concatenation, e.g. 3 gives "3".
                    // Map.of rejects null keys and values, so a null area, city or province throws
                    // and lands in the catch below.
                    client.postForm("/api/user/update/area/school",
                            Map.of("area", viewModel.area.get(), "city", viewModel.city.get(), "province",
                            viewModel.province.get(), "schoolName", viewModel.schoolName.get(), "gradeId",
                            "" + presenter.activity.viewModel.gradeId.get(), "educationId",
                            "" + presenter.activity.viewModel.getEducationId()), new InfoSaveCallback(presenter));
                } else {
                    // ShowSelectInfoToast receives the presenter and is run through runOnUiThread.
                    presenter.activity.runOnUiThread(new ShowSelectInfoToast(presenter));
                }
            } catch (Exception e) {
                presenter.activity.runOnUiThread(new ShowSelectInfoToast(presenter));
            }
        }
    }
    public static class GradeOptionListener implements View.OnClickListener {
        public InformationActivity.InformationPicker value;

        @Override
        public void onClick(View arg0) {
            InformationActivity.InformationPicker presenter = value;
            // Fills the picker with AppUtils.getGradeList(false) and a second argument of 2, then
            // shows it.
            presenter.showPicker(AppUtils.getGradeList(false), 2);
            presenter.optionsPicker.show();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.schoolName
        flag 1 (0x2L): viewModel.educationName
        flag 2 (0x4L): viewModel.gradeName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
