package app.databinding;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;

import app.filter.picker.FilterFragment;
import app.filter.picker.FilterViewModel;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
public class FilterBinding extends FilterBaseBinding  {

    /**
     * Maps view ids to slots in the bindings array so mapBindings places those views at 19, 20 and
     * 21, which the private constructor reads.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.linear1, 19);
        VIEW_ID_MAP.put(R.id.linear2, 20);
        VIEW_ID_MAP.put(R.id.select_school, 21);
    }
    // views
    public final RelativeLayout rootLayout;
    public final EditText gradeInput;
    public final LinearLayout gradeContainer;
    public final EditText subjectInput;
    public final LinearLayout typeContainer;
    public final EditText singleCountInput;
    public final EditText fillCountInput;
    public final LinearLayout multiCountContainer;
    public final EditText multiCountInput;
    public final EditText judgeCountInput;
    public final TextView gradeText;
    public final TextView subjectText;
    public final RadioButton singleChoiceRadio;
    public final RadioButton multipleChoiceRadio;
    public final LinearLayout gradeListLayout;
    public final TextView masteryText;
    public app.databinding.FilterBinding.FilterClickListener mListItemFilterAndroidViewViewOnClickListener;
    public app.databinding.FilterBinding.StartClickListener mListItemStartAndroidViewViewOnClickListener;
    public app.databinding.FilterBinding.ChoiceClickListener mListItemChoiceAndroidViewViewOnClickListener;
    public app.databinding.FilterBinding.GradeClickListener mListItemGradeAndroidViewViewOnClickListener;
    // OnClickListener
    public static class GradeClickListener implements android.view.View.OnClickListener{
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            FilterFragment.FilterPickerController controller = this.value;
            // difficulty coefficients offered for selection
            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(new String[]{"1.0", "2.0", "3.0", "4.0", "5.0"}));
            controller.showPicker(list, 3);
            controller.optionPopup.show();
        }
    }
    /**
     * Attached to secondaryLayout (the grade row). It offers grade options with 2 as the second
     * argument.
     */
    public static class FilterClickListener implements android.view.View.OnClickListener{
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            FilterFragment.FilterPickerController controller = this.value;
            controller.showPicker(AppUtils.getGradeList(false), 2);
            controller.optionPopup.show();
        }
    }
    /**
     * Attached to primaryLayout. The controller's fragment must have a viewModel, since it is
     * dereferenced at once.
     */
    public static class StartClickListener implements android.view.View.OnClickListener{
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            // Validates the form, then opens the combination screen with the chosen settings
            FilterFragment.FilterPickerController controller = this.value;
            FilterViewModel viewModel = controller.fragment.viewModel;
            // Every check runs even after one fails, so one press can show several toasts. The
            // activity starts only when all checks pass.
            boolean valid = true;
            if (TextUtils.isEmpty(viewModel.gradeName.get())) {
                Toast.makeText(controller.context, "\u8bf7\u9009\u62e9\u5e74\u7ea7", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            if (TextUtils.isEmpty(viewModel.subjectName.get())) {
                Toast.makeText(controller.context, "\u8bf7\u9009\u62e9\u79d1\u76ee", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            if (TextUtils.isEmpty(viewModel.ratio.get())) {
                Toast.makeText(controller.context, "\u8bf7\u9009\u62e9\u96be\u5ea6\u7cfb\u6570", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            // loading decides which quantity inputs are required. True needs only pageSize, and
            // false needs all four of countA..countD.
            if (viewModel.loading.get()) {
                if (TextUtils.isEmpty(viewModel.pageSize.get())) {
                    Toast.makeText(controller.context, "\u8bf7\u8bbe\u7f6e\u9898\u91cf", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            } else if (TextUtils.isEmpty(viewModel.countA.get()) || TextUtils.isEmpty(viewModel.countB.get())
                    || TextUtils.isEmpty(viewModel.countC.get()) || TextUtils.isEmpty(viewModel.countD.get())) {
                Toast.makeText(controller.context, "\u8bf7\u8bbe\u7f6e\u9898\u91cf", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            if (valid) {
                Intent intent = new Intent(controller.context, CombinationActivity.class);
                intent.putExtra("REQUEST_TYPE", "ZNTJ");
                intent.putExtra("TJ_GRADEID", String.valueOf(viewModel.gradeId.get()));
                // For example, countE "abc" and elapsedRealtime 123456 give "[abc]123456", while
                // an empty countE gives "123456". elapsedRealtime counts milliseconds since boot,
                // so repeated presses give different titles.
                String title = viewModel.countE.get();
                intent.putExtra("PAPER_TITLE",
                        TextUtils.isEmpty(title) ? String.valueOf(SystemClock.elapsedRealtime())
                        : "[" + title + "]" + SystemClock.elapsedRealtime());
                intent.putExtra("SUBJECT_NAME", viewModel.subjectName.get());
                intent.putExtra("TJ_SUBJECTID", String.valueOf(viewModel.subjectId.get()));
                // "1" when loading is true and "2" otherwise. The same flag chose which inputs
                // were validated above.
                intent.putExtra("TJ_TYPE", viewModel.loading.get() ? "1" : "2");
                intent.putExtra("TJ_MASTERY", viewModel.ratio.get());
                intent.putExtra("TJ_MASTERYSIZE", viewModel.pageSize.get());
                // Each type flag is "1" when its count is above zero and "" otherwise, and the raw
                // count is sent beside it. For example, countA "5" gives TJ_XZT "1" and TJ_XZTSIZE
                // "5", while "0" gives TJ_XZT "".
                // The counts are parsed only when loading is false, the mode that validated them
                // above (a count left empty there cannot be parsed).
                intent.putExtra("TJ_XZT", !viewModel.loading.get() && Integer.valueOf(viewModel.countA.get()).intValue() > 0 ? "1" : "");
                intent.putExtra("TJ_XZTSIZE", viewModel.countA.get());
                intent.putExtra("TJ_TKT", !viewModel.loading.get() && Integer.valueOf(viewModel.countB.get()).intValue() > 0 ? "1" : "");
                intent.putExtra("TJ_TKTSIZE", viewModel.countB.get());
                intent.putExtra("TJ_DXT", !viewModel.loading.get() && Integer.valueOf(viewModel.countC.get()).intValue() > 0 ? "1" : "");
                intent.putExtra("TJ_DXTSIZE", viewModel.countC.get());
                // The comparison is written the other way round, but it gives the same rule as the
                // three flags above: "1" only for a count above zero.
                intent.putExtra("TJ_JDT", viewModel.loading.get() || Integer.valueOf(viewModel.countD.get()).intValue() <= 0 ? "" : "1");
                intent.putExtra("TJ_JDTSIZE", viewModel.countD.get());
                controller.fragment.startActivity(intent);
            }
        }
    }
    /**
     * Attached to tertiaryLayout (the subject row). It offers subject options with 1 as the second
     * argument.
     */
    public static class ChoiceClickListener implements android.view.View.OnClickListener{
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            FilterFragment.FilterPickerController controller = this.value;
            controller.showPicker(AppUtils.getSubjectList(false), 1);
            controller.optionPopup.show();
        }
    }
    // InverseBindingListener
    public InverseBindingListener gradeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.countE
            String text = TextViewBindingAdapter.getTextString(gradeInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelCountE = detailViewModel.countE;
                if (detailViewModelCountE != null) {
                    detailViewModelCountE.set(text);
                }
            }
        }
    };
    /**
     * subjectInput feeds pageSize, the quantity required when loading is true.
     */
    public InverseBindingListener subjectWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.pageSize
            String text = TextViewBindingAdapter.getTextString(subjectInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelPageSize = detailViewModel.pageSize;
                if (detailViewModelPageSize != null) {
                    detailViewModelPageSize.set(text);
                }
            }
        }
    };
    public InverseBindingListener singleCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.countA
            String text = TextViewBindingAdapter.getTextString(singleCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelCountA = detailViewModel.countA;
                if (detailViewModelCountA != null) {
                    detailViewModelCountA.set(text);
                }
            }
        }
    };
    public InverseBindingListener fillCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.countB
            String text = TextViewBindingAdapter.getTextString(fillCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelCountB = detailViewModel.countB;
                if (detailViewModelCountB != null) {
                    detailViewModelCountB.set(text);
                }
            }
        }
    };
    public InverseBindingListener multiCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.countC
            String text = TextViewBindingAdapter.getTextString(multiCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelCountC = detailViewModel.countC;
                if (detailViewModelCountC != null) {
                    detailViewModelCountC.set(text);
                }
            }
        }
    };
    public InverseBindingListener judgeCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.countD
            String text = TextViewBindingAdapter.getTextString(judgeCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelCountD = detailViewModel.countD;
                if (detailViewModelCountD != null) {
                    detailViewModelCountD.set(text);
                }
            }
        }
    };
    public InverseBindingListener gradeNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.gradeName
            String text = TextViewBindingAdapter.getTextString(gradeText);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelGradeName = detailViewModel.gradeName;
                if (detailViewModelGradeName != null) {
                    detailViewModelGradeName.set(text);
                }
            }
        }
    };
    public InverseBindingListener subjectNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.subjectName
            String text = TextViewBindingAdapter.getTextString(subjectText);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelSubjectName = detailViewModel.subjectName;
                if (detailViewModelSubjectName != null) {
                    detailViewModelSubjectName.set(text);
                }
            }
        }
    };
    /**
     * Both radio watchers write the single loading flag. Checking singleChoiceRadio sets it true,
     * and checking multipleChoiceRadio sets it false. The forward binding gives singleChoiceRadio
     * loading and multipleChoiceRadio its negation, so the pair always mirrors one value.
     */
    public InverseBindingListener singleChoiceCheckedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.loading
            boolean checked = singleChoiceRadio.isChecked();
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableBoolean detailViewModelLoading = detailViewModel.loading;
                if (detailViewModelLoading != null) {
                    detailViewModelLoading.set(checked);
                }
            }
        }
    };
    /**
     * Writes the negation: a checked multipleChoiceRadio means loading is false.
     */
    public InverseBindingListener multipleChoiceCheckedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of !detailViewModel.loading
            boolean checked = multipleChoiceRadio.isChecked();
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableBoolean detailViewModelLoading = detailViewModel.loading;
                if (detailViewModelLoading != null) {
                    detailViewModelLoading.set(!checked);
                }
            }
        }
    };
    public InverseBindingListener masteryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.ratio
            String text = TextViewBindingAdapter.getTextString(masteryText);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelRatio = detailViewModel.ratio;
                if (detailViewModelRatio != null) {
                    detailViewModelRatio.set(text);
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the length of the bindings array. Every index read in the private constructor
        // (0..21) must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_ID_MAP));
    }
    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed fields (ids 0..9). The six layouts come from binding slots
        // 18, 19, 20, 2, 21 and 4. Slots 19..21 are filled through VIEW_ID_MAP.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            );
        // These tags were only needed to locate views while building the bindings array. The root
        // instead gets this binding under R.id.dataBinding so it can be found from the view.
        this.primaryLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gradeInput = (android.widget.EditText) bindings[1];
        this.gradeInput.setTag(null);
        this.gradeContainer = (android.widget.LinearLayout) bindings[10];
        this.gradeContainer.setTag(null);
        this.subjectInput = (android.widget.EditText) bindings[11];
        this.subjectInput.setTag(null);
        this.typeContainer = (android.widget.LinearLayout) bindings[12];
        this.typeContainer.setTag(null);
        this.singleCountInput = (android.widget.EditText) bindings[13];
        this.singleCountInput.setTag(null);
        this.fillCountInput = (android.widget.EditText) bindings[14];
        this.fillCountInput.setTag(null);
        this.multiCountContainer = (android.widget.LinearLayout) bindings[15];
        this.multiCountContainer.setTag(null);
        this.multiCountInput = (android.widget.EditText) bindings[16];
        this.multiCountInput.setTag(null);
        this.judgeCountInput = (android.widget.EditText) bindings[17];
        this.judgeCountInput.setTag(null);
        this.gradeText = (android.widget.TextView) bindings[3];
        this.gradeText.setTag(null);
        this.subjectText = (android.widget.TextView) bindings[5];
        this.subjectText.setTag(null);
        this.singleChoiceRadio = (android.widget.RadioButton) bindings[6];
        this.singleChoiceRadio.setTag(null);
        this.multipleChoiceRadio = (android.widget.RadioButton) bindings[7];
        this.multipleChoiceRadio.setTag(null);
        this.gradeListLayout = (android.widget.LinearLayout) bindings[8];
        this.gradeListLayout.setTag(null);
        this.masteryText = (android.widget.TextView) bindings[9];
        this.masteryText.setTag(null);
        this.secondaryLayout.setTag(null);
        this.tertiaryLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Queues the first full pass. Without it no view receives values or inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1000 instead of OR-ing it. Every mask includes 0x1000, so this still
                // reruns every block, including the click-listener one.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a replaced listItem or view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListItem(app.filter.picker.FilterFragment.FilterPickerController ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            // 0x800 appears only in the 0x1800 masks, so only the click-listener blocks rerun for
            // a new listItem.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(app.filter.picker.FilterViewModel DetailViewModel) {
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            // 0x400 is part of every field mask, so all ten fields are re-read and re-registered
            // against the new model.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. These ten cases
        // and the registration ids 0..9 must stay in step, and the 10 passed to the superclass
        // constructor must cover them.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGradeName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRatio((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubjectName((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCountC((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCountB((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCountD((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCountA((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCountE((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPageSize((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGradeName(ObservableField<java.lang.String> ViewModelGradeName, int fieldId) {
        // Only fieldId 0 marks the field dirty, since ObservableField.set notifies with that id.
        // Any other id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatio(ObservableField<java.lang.String> ViewModelRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubjectName(ObservableField<java.lang.String> ViewModelSubjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountC(ObservableField<java.lang.String> ViewModelCountC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountB(ObservableField<java.lang.String> ViewModelCountB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountD(ObservableField<java.lang.String> ViewModelCountD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountA(ObservableField<java.lang.String> ViewModelCountA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountE(ObservableField<java.lang.String> ViewModelCountE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageSize(ObservableField<java.lang.String> ViewModelPageSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock before any work. A field that changes while
        // this pass runs sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGradeNameGet = null;
        java.lang.String viewModelRatioGet = null;
        java.lang.String androidTextViewTextInvViewModelSubjectName = null;
        java.lang.String viewModelCountCGet = null;
        int viewModelLoadingJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCountBGet = null;
        java.lang.String viewModelCountDGet = null;
        java.lang.String viewModelCountAGet = null;
        app.filter.picker.FilterViewModel detailViewModel = mDetailViewModel;
        int viewModelLoadingJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCountEGet = null;
        app.filter.picker.FilterFragment.FilterPickerController listItem = mListItem;
        java.lang.String viewModelPageSizeGet = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoading1 = false;
        ObservableField<java.lang.String> viewModelGradeName = null;
        ObservableField<java.lang.String> viewModelRatio = null;
        ObservableField<java.lang.String> viewModelSubjectName = null;
        ObservableField<java.lang.String> viewModelCountC = null;
        ObservableField<java.lang.String> viewModelCountB = null;
        ObservableField<java.lang.String> viewModelCountD = null;
        ObservableBoolean viewModelLoading = null;
        ObservableField<java.lang.String> viewModelCountA = null;
        ObservableField<java.lang.String> viewModelCountE = null;
        ObservableField<java.lang.String> viewModelPageSize = null;
        app.databinding.FilterBinding.GradeClickListener listItemGradeAndroidViewViewOnClickListener = null;
        app.databinding.FilterBinding.FilterClickListener listItemFilterAndroidViewViewOnClickListener = null;
        app.databinding.FilterBinding.StartClickListener listItemStartAndroidViewViewOnClickListener = null;
        app.databinding.FilterBinding.ChoiceClickListener listItemChoiceAndroidViewViewOnClickListener = null;

        // Bit layout of mDirtyFlags: 0x1 gradeName, 0x2 ratio, 0x4 subjectName, 0x8 countC, 0x10
        // countB, 0x20 countD, 0x40 loading, 0x80 countA, 0x100 countE, 0x200 pageSize, 0x400 view
        // model replaced, 0x800 listItem replaced, 0x1000 full rebind. Each field's mask is its
        // own bit plus 0x400 and 0x1000. For example, 0x1401 = 0x1000 | 0x400 | 0x1, so a new view
        // model or invalidateAll refreshes every field. 0x17ff covers everything except the
        // listItem bit.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // With a null detailViewModel the field reference stays null. updateRegistration then
            // stops observing id 0, and the view below receives null. The same holds for every
            // field block.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.gradeName
                        viewModelGradeName = detailViewModel.gradeName;
                    }
                    updateRegistration(0, viewModelGradeName);


                if (viewModelGradeName != null) {
                    // read detailViewModel.gradeName.get()
                    viewModelGradeNameGet = viewModelGradeName.get();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.ratio
                        viewModelRatio = detailViewModel.ratio;
                    }
                    updateRegistration(1, viewModelRatio);


                if (viewModelRatio != null) {
                    // read detailViewModel.ratio.get()
                    viewModelRatioGet = viewModelRatio.get();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.subjectName
                        viewModelSubjectName = detailViewModel.subjectName;
                    }
                    updateRegistration(2, viewModelSubjectName);


                if (viewModelSubjectName != null) {
                    // read detailViewModel.subjectName.get()
                    androidTextViewTextInvViewModelSubjectName = viewModelSubjectName.get();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.countC
                        viewModelCountC = detailViewModel.countC;
                    }
                    updateRegistration(3, viewModelCountC);


                if (viewModelCountC != null) {
                    // read detailViewModel.countC.get()
                    viewModelCountCGet = viewModelCountC.get();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.countB
                        viewModelCountB = detailViewModel.countB;
                    }
                    updateRegistration(4, viewModelCountB);


                if (viewModelCountB != null) {
                    // read detailViewModel.countB.get()
                    viewModelCountBGet = viewModelCountB.get();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.countD
                        viewModelCountD = detailViewModel.countD;
                    }
                    updateRegistration(5, viewModelCountD);


                if (viewModelCountD != null) {
                    // read detailViewModel.countD.get()
                    viewModelCountDGet = viewModelCountD.get();
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.loading
                        viewModelLoading = detailViewModel.loading;
                    }
                    updateRegistration(6, viewModelLoading);


                if (viewModelLoading != null) {
                    // read detailViewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                    if((dirtyFlags & 0x1440L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // read !detailViewModel.loading.get()
                    viewModelLoading1 = !viewModelLoadingGet;
                // read detailViewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read detailViewModel.loading.get() ? View.GONE : View.VISIBLE
                viewModelLoadingJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.countA
                        viewModelCountA = detailViewModel.countA;
                    }
                    updateRegistration(7, viewModelCountA);


                if (viewModelCountA != null) {
                    // read detailViewModel.countA.get()
                    viewModelCountAGet = viewModelCountA.get();
                }
            }
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.countE
                        viewModelCountE = detailViewModel.countE;
                    }
                    updateRegistration(8, viewModelCountE);


                if (viewModelCountE != null) {
                    // read detailViewModel.countE.get()
                    viewModelCountEGet = viewModelCountE.get();
                }
            }
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.pageSize
                        viewModelPageSize = detailViewModel.pageSize;
                    }
                    updateRegistration(9, viewModelPageSize);


                if (viewModelPageSize != null) {
                    // read detailViewModel.pageSize.get()
                    viewModelPageSizeGet = viewModelPageSize.get();
                }
            }
        }
        if ((dirtyFlags & 0x1800L) != 0) {


                // With a null listItem these locals stay null. The next block then passes null and
                // removes the click handlers from all four layouts.
                if (listItem != null) {
                    // listeners are cached and rebound to the current listItem
                    listItemStartAndroidViewViewOnClickListener = ((mListItemStartAndroidViewViewOnClickListener == null) ? (mListItemStartAndroidViewViewOnClickListener = new app.databinding.FilterBinding.StartClickListener()) : mListItemStartAndroidViewViewOnClickListener);
                    // The cached listener is reused and only its target controller is replaced, so
                    // setOnClickListener receives the same instance across passes.
                    listItemStartAndroidViewViewOnClickListener.value = listItem;
                    listItemGradeAndroidViewViewOnClickListener = ((mListItemGradeAndroidViewViewOnClickListener == null) ? (mListItemGradeAndroidViewViewOnClickListener = new app.databinding.FilterBinding.GradeClickListener()) : mListItemGradeAndroidViewViewOnClickListener);
                    listItemGradeAndroidViewViewOnClickListener.value = listItem;
                    listItemFilterAndroidViewViewOnClickListener = ((mListItemFilterAndroidViewViewOnClickListener == null) ? (mListItemFilterAndroidViewViewOnClickListener = new app.databinding.FilterBinding.FilterClickListener()) : mListItemFilterAndroidViewViewOnClickListener);
                    listItemFilterAndroidViewViewOnClickListener.value = listItem;
                    listItemChoiceAndroidViewViewOnClickListener = ((mListItemChoiceAndroidViewViewOnClickListener == null) ? (mListItemChoiceAndroidViewViewOnClickListener = new app.databinding.FilterBinding.ChoiceClickListener()) : mListItemChoiceAndroidViewViewOnClickListener);
                    listItemChoiceAndroidViewViewOnClickListener.value = listItem;
                }
        }
        // Uses the same mask as the block above, so handlers are reattached exactly when they were
        // rebuilt or cleared.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.primaryLayout.setOnClickListener(listItemStartAndroidViewViewOnClickListener);
            this.gradeListLayout.setOnClickListener(listItemGradeAndroidViewViewOnClickListener);
            this.secondaryLayout.setOnClickListener(listItemFilterAndroidViewViewOnClickListener);
            this.tertiaryLayout.setOnClickListener(listItemChoiceAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            TextViewBindingAdapter.setText(this.gradeInput, viewModelCountEGet);
        }
        // Inverse listeners are attached only on a full rebind (bit 0x1000), so they are set after
        // invalidateAll rather than on every field change.
        if ((dirtyFlags & 0x1000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.gradeInput, null, null, null, gradeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.subjectInput, null, null, null, subjectWatcher);
            TextViewBindingAdapter.setTextWatcher(this.singleCountInput, null, null, null, singleCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.fillCountInput, null, null, null, fillCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.multiCountInput, null, null, null, multiCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.judgeCountInput, null, null, null, judgeCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.gradeText, null, null, null, gradeNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.subjectText, null, null, null, subjectNameWatcher);
            CompoundButtonBindingAdapter.setListeners(this.singleChoiceRadio, null, singleChoiceCheckedWatcher);
            CompoundButtonBindingAdapter.setListeners(this.multipleChoiceRadio, null, multipleChoiceCheckedWatcher);
            TextViewBindingAdapter.setTextWatcher(this.masteryText, null, null, null, masteryWatcher);
        }
        // loading true shows gradeContainer and hides typeContainer and multiCountContainer. False
        // does the reverse. The same flag decides which inputs StartClickListener requires.
        if ((dirtyFlags & 0x1440L) != 0) {

            this.gradeContainer.setVisibility(viewModelLoadingJavaLangObjectNullViewVISIBLEViewGONE);
            this.typeContainer.setVisibility(viewModelLoadingJavaLangObjectNullViewGONEViewVISIBLE);
            this.multiCountContainer.setVisibility(viewModelLoadingJavaLangObjectNullViewGONEViewVISIBLE);
            CompoundButtonBindingAdapter.setChecked(this.singleChoiceRadio, viewModelLoadingGet);
            CompoundButtonBindingAdapter.setChecked(this.multipleChoiceRadio, viewModelLoading1);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            TextViewBindingAdapter.setText(this.subjectInput, viewModelPageSizeGet);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            TextViewBindingAdapter.setText(this.singleCountInput, viewModelCountAGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            TextViewBindingAdapter.setText(this.fillCountInput, viewModelCountBGet);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            TextViewBindingAdapter.setText(this.multiCountInput, viewModelCountCGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            TextViewBindingAdapter.setText(this.judgeCountInput, viewModelCountDGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            TextViewBindingAdapter.setText(this.gradeText, viewModelGradeNameGet);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, androidTextViewTextInvViewModelSubjectName);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            TextViewBindingAdapter.setText(this.masteryText, viewModelRatioGet);
        }
    }
}
