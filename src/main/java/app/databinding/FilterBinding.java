/*
 * Binds a filter form's views both ways to a FilterViewModel and attaches click handlers that work
 * through a FilterPickerController. View-model observables report changes through onFieldChange,
 * which sets bits in mDirtyFlags. executeBindings later reads the marked fields and pushes them
 * into the text views, the radio buttons and the containers' visibility. User edits flow back
 * through the InverseBindingListener watchers, which write the view's text or checked state into
 * the matching field. mDirtyFlags is shared state guarded by synchronized(this): setters and
 * change handlers set bits, and executeBindings takes and clears them in one step.
 */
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
/**
 * Inherits startLayout, gradeLayout, subjectLayout, mListItem and mDetailViewModel from
 * FilterBaseBinding and adds the other views, the listeners and the dirty-bit bookkeeping.
 */
public class FilterBinding extends FilterBaseBinding  {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Each entry pairs a layout id with a slot in the array that mapBindings fills. The
        // constructor reads slots 19, 20 and 21 and passes them to the base class as its second,
        // third and fifth LinearLayout.
        VIEW_ID_MAP.put(R.id.linear1, 19);
        VIEW_ID_MAP.put(R.id.linear2, 20);
        VIEW_ID_MAP.put(R.id.select_school, 21);
    }
    // views
    public final RelativeLayout rootLayout;
    /**
     * Each view field is final and set once in the private constructor from a fixed slot, for
     * example titleInput from slot 1 and masteryText from slot 9.
     */
    public final EditText titleInput;
    public final LinearLayout pageSizeContainer;
    public final EditText pageSizeInput;
    public final LinearLayout typeContainer;
    public final EditText singleCountInput;
    public final EditText fillCountInput;
    public final LinearLayout multiCountContainer;
    public final EditText multiCountInput;
    public final EditText answerCountInput;
    public final TextView gradeText;
    public final TextView subjectText;
    public final RadioButton byCountRadio;
    public final RadioButton byTypeRadio;
    public final LinearLayout masteryLayout;
    public final TextView masteryText;
    /**
     * These four listeners are created the first time executeBindings sees a non-null listItem and
     * are reused after that. A later listItem only replaces their value field.
     */
    public app.databinding.FilterBinding.GradeClickListener mListItemGradeAndroidViewViewOnClickListener;
    public app.databinding.FilterBinding.StartClickListener mListItemStartAndroidViewViewOnClickListener;
    public app.databinding.FilterBinding.SubjectClickListener mListItemSubjectAndroidViewViewOnClickListener;
    public app.databinding.FilterBinding.MasteryClickListener mListItemMasteryAndroidViewViewOnClickListener;
    // OnClickListener
    public static class MasteryClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings assigns this to the current listItem before it attaches the listener to
         * masteryLayout.
         */
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            FilterFragment.FilterPickerController controller = this.value;
            // difficulty coefficients offered for selection
            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(new String[]{"1.0", "2.0", "3.0", "4.0", "5.0"}));
            // The five coefficient strings are offered as they are, with 3 as the second argument,
            // while grade passes 2 and subject passes 1.
            controller.showPicker(list, 3);
            controller.optionPopup.show();
        }
    }
    /**
     * Attached to gradeLayout (the grade row). It offers grade options with 2 as the second
     * argument.
     */
    public static class GradeClickListener implements android.view.View.OnClickListener{
        /**
         * Set to the current listItem in executeBindings before the listener is attached to
         * gradeLayout.
         */
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            FilterFragment.FilterPickerController controller = this.value;
            controller.showPicker(AppUtils.getGradeList(false), 2);
            controller.optionPopup.show();
        }
    }
    /**
     * Attached to startLayout. The controller's fragment must have a viewModel, since it is
     * dereferenced at once.
     */
    public static class StartClickListener implements android.view.View.OnClickListener{
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            // Validates the form, then opens the combination screen with the chosen settings
            FilterFragment.FilterPickerController controller = this.value;
            // valid starts true and each failed check clears it without returning. Every check
            // therefore runs, and one incomplete form can show several short toasts, one for each
            // missing item.
            FilterViewModel viewModel = controller.fragment.viewModel;
            boolean valid = true;
            // Grade, subject and mastery are required in both modes. TextUtils.isEmpty treats null
            // and "" alike, so a field that was never set and a cleared field both fail.
            if (TextUtils.isEmpty(viewModel.gradeName.get())) {
                Toast.makeText(controller.context, "\u8bf7\u9009\u62e9\u5e74\u7ea7", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            if (TextUtils.isEmpty(viewModel.subjectName.get())) {
                Toast.makeText(controller.context, "\u8bf7\u9009\u62e9\u79d1\u76ee", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            if (TextUtils.isEmpty(viewModel.mastery.get())) {
                Toast.makeText(controller.context, "\u8bf7\u9009\u62e9\u96be\u5ea6\u7cfb\u6570", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            // byCount decides which quantity inputs are required. True needs only pageSize, and
            // false needs all four of singleCount..answerCount.
            if (viewModel.byCount.get()) {
                if (TextUtils.isEmpty(viewModel.pageSize.get())) {
                    Toast.makeText(controller.context, "\u8bf7\u8bbe\u7f6e\u9898\u91cf", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            } else if (TextUtils.isEmpty(viewModel.singleCount.get()) || TextUtils.isEmpty(viewModel.fillCount.get())
                    || TextUtils.isEmpty(viewModel.multiCount.get()) || TextUtils.isEmpty(viewModel.answerCount.get())) {
                // The four type counts share one condition, so a single toast appears however many
                // of them are empty.
                Toast.makeText(controller.context, "\u8bf7\u8bbe\u7f6e\u9898\u91cf", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            // Nothing is launched unless every check passed. On failure the toasts are the only
            // feedback and the form stays as it is.
            if (valid) {
                // Every extra value is a String: ids go through String.valueOf, and flags are "1"
                // or "".
                Intent intent = new Intent(controller.context, CombinationActivity.class);
                // REQUEST_TYPE carries the fixed value "ZNTJ" for each launch from this form.
                intent.putExtra("REQUEST_TYPE", "ZNTJ");
                intent.putExtra("TJ_GRADEID", String.valueOf(viewModel.gradeId.get()));
                // For example, title "abc" and elapsedRealtime 123456 give "[abc]123456", while
                // an empty title gives "123456". elapsedRealtime counts milliseconds since boot,
                // so repeated presses give different titles.
                String title = viewModel.title.get();
                intent.putExtra("PAPER_TITLE",
                        TextUtils.isEmpty(title) ? String.valueOf(SystemClock.elapsedRealtime())
                        : "[" + title + "]" + SystemClock.elapsedRealtime());
                // SUBJECT_NAME carries the displayed name and TJ_SUBJECTID carries the id as text.
                intent.putExtra("SUBJECT_NAME", viewModel.subjectName.get());
                intent.putExtra("TJ_SUBJECTID", String.valueOf(viewModel.subjectId.get()));
                // "1" when byCount is true and "2" otherwise. The same flag chose which inputs
                // were validated above.
                intent.putExtra("TJ_TYPE", viewModel.byCount.get() ? "1" : "2");
                // TJ_MASTERY is the mastery text as the view model holds it, for example "3.0".
                intent.putExtra("TJ_MASTERY", viewModel.mastery.get());
                // TJ_MASTERYSIZE takes pageSize, not mastery, and is sent in both modes. In type
                // mode pageSize was not validated, so it may be empty.
                intent.putExtra("TJ_MASTERYSIZE", viewModel.pageSize.get());
                // Each type flag is "1" when its count is above zero and "" otherwise, and the raw
                // count is sent beside it. For example, singleCount "5" gives TJ_XZT "1" and TJ_XZTSIZE
                // "5", while "0" gives TJ_XZT "".
                // The counts are parsed only when byCount is false, the mode that validated them
                // above (a count left empty there cannot be parsed).
                intent.putExtra("TJ_XZT", !viewModel.byCount.get() && Integer.valueOf(viewModel.singleCount.get()).intValue() > 0 ? "1" : "");
                // The size extras go out unparsed in both modes. In count mode these counts were
                // neither checked nor parsed, so their text passes through as is, possibly empty.
                intent.putExtra("TJ_XZTSIZE", viewModel.singleCount.get());
                intent.putExtra("TJ_TKT", !viewModel.byCount.get() && Integer.valueOf(viewModel.fillCount.get()).intValue() > 0 ? "1" : "");
                intent.putExtra("TJ_TKTSIZE", viewModel.fillCount.get());
                intent.putExtra("TJ_DXT", !viewModel.byCount.get() && Integer.valueOf(viewModel.multiCount.get()).intValue() > 0 ? "1" : "");
                intent.putExtra("TJ_DXTSIZE", viewModel.multiCount.get());
                // This uses || with the branches swapped and gives the same result as the three
                // flags above: "" in count mode or for a count of zero or less, and "1" otherwise.
                // For example, answerCount "3" in type mode gives "1", and "0" gives "".
                intent.putExtra("TJ_JDT", viewModel.byCount.get() || Integer.valueOf(viewModel.answerCount.get()).intValue() <= 0 ? "" : "1");
                intent.putExtra("TJ_JDTSIZE", viewModel.answerCount.get());
                controller.fragment.startActivity(intent);
            }
        }
    }
    /**
     * Attached to subjectLayout (the subject row). It offers subject options with 1 as the second
     * argument.
     */
    public static class SubjectClickListener implements android.view.View.OnClickListener{
        /**
         * Set to the current listItem in executeBindings before the listener is attached to
         * subjectLayout.
         */
        public app.filter.picker.FilterFragment.FilterPickerController value;
        @Override
        public void onClick(android.view.View arg0) {
            FilterFragment.FilterPickerController controller = this.value;
            // Only fills and opens the popup. Handling the chosen value happens outside this
            // listener.
            controller.showPicker(AppUtils.getSubjectList(false), 1);
            controller.optionPopup.show();
        }
    }
    // InverseBindingListener
    public InverseBindingListener titleWatcher = new InverseBindingListener() {
        // Runs after each text change in titleInput once executeBindings has attached it. Writing
        // title sets bit 0x100 and schedules a rebind, whose setText finds the same characters and
        // leaves the view alone, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of detailViewModel.title
            String text = TextViewBindingAdapter.getTextString(titleInput);
            // When no view model is set, or its field is null, the typed text is not stored and
            // stays only in the view.
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelTitle = detailViewModel.title;
                if (detailViewModelTitle != null) {
                    detailViewModelTitle.set(text);
                }
            }
        }
    };
    /**
     * pageSizeInput feeds pageSize, the quantity required when byCount is true.
     */
    public InverseBindingListener pageSizeWatcher = new InverseBindingListener() {
        // pageSize is checked only in count mode but is sent as TJ_MASTERYSIZE in both modes.
        @Override
        public void onChange() {
            // Inverse of detailViewModel.pageSize
            String text = TextViewBindingAdapter.getTextString(pageSizeInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelPageSize = detailViewModel.pageSize;
                if (detailViewModelPageSize != null) {
                    detailViewModelPageSize.set(text);
                }
            }
        }
    };
    /**
     * Stores the raw text without checking that it is a number. The only parse happens in
     * StartClickListener, in type mode.
     */
    public InverseBindingListener singleCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.singleCount
            String text = TextViewBindingAdapter.getTextString(singleCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelSingleCount = detailViewModel.singleCount;
                if (detailViewModelSingleCount != null) {
                    detailViewModelSingleCount.set(text);
                }
            }
        }
    };
    /**
     * fillCount feeds TJ_TKT and TJ_TKTSIZE when the form starts.
     */
    public InverseBindingListener fillCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.fillCount
            String text = TextViewBindingAdapter.getTextString(fillCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelFillCount = detailViewModel.fillCount;
                if (detailViewModelFillCount != null) {
                    detailViewModelFillCount.set(text);
                }
            }
        }
    };
    /**
     * multiCountInput sits in multiCountContainer, which executeBindings shows only when byCount
     * is false.
     */
    public InverseBindingListener multiCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.multiCount
            String text = TextViewBindingAdapter.getTextString(multiCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelMultiCount = detailViewModel.multiCount;
                if (detailViewModelMultiCount != null) {
                    detailViewModelMultiCount.set(text);
                }
            }
        }
    };
    /**
     * answerCount feeds TJ_JDT and TJ_JDTSIZE when the form starts.
     */
    public InverseBindingListener answerCountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.answerCount
            String text = TextViewBindingAdapter.getTextString(answerCountInput);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelAnswerCount = detailViewModel.answerCount;
                if (detailViewModelAnswerCount != null) {
                    detailViewModelAnswerCount.set(text);
                }
            }
        }
    };
    /**
     * gradeText is a TextView, so its text arrives from the forward binding or from other code
     * that sets it. Whatever it shows is copied into gradeName, which is the value
     * StartClickListener checks.
     */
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
    /**
     * Same round trip as the grade watcher: subjectText's current text becomes subjectName, which
     * is the value validated on start.
     */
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
     * Both radio watchers write the single byCount flag. Checking byCountRadio sets it true,
     * and checking byTypeRadio sets it false. The forward binding gives byCountRadio
     * byCount and byTypeRadio its negation, so the pair always mirrors one value.
     */
    public InverseBindingListener byCountCheckedWatcher = new InverseBindingListener() {
        // Fires on every checked-state change of byCountRadio, whether it is checked or unchecked,
        // and stores that state directly.
        @Override
        public void onChange() {
            // Inverse of detailViewModel.byCount
            boolean checked = byCountRadio.isChecked();
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableBoolean detailViewModelByCount = detailViewModel.byCount;
                if (detailViewModelByCount != null) {
                    detailViewModelByCount.set(checked);
                }
            }
        }
    };
    /**
     * Writes the negation: a checked byTypeRadio means byCount is false.
     */
    public InverseBindingListener byTypeCheckedWatcher = new InverseBindingListener() {
        // If one tap changes both radios, both watchers write the same value. For example,
        // byTypeRadio becoming checked and byCountRadio becoming unchecked both give false.
        @Override
        public void onChange() {
            // Inverse of !detailViewModel.byCount
            boolean checked = byTypeRadio.isChecked();
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableBoolean detailViewModelByCount = detailViewModel.byCount;
                if (detailViewModelByCount != null) {
                    detailViewModelByCount.set(!checked);
                }
            }
        }
    };
    /**
     * masteryText's text becomes mastery, which StartClickListener requires and sends as
     * TJ_MASTERY.
     */
    public InverseBindingListener masteryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of detailViewModel.mastery
            String text = TextViewBindingAdapter.getTextString(masteryText);
            FilterViewModel detailViewModel = mDetailViewModel;
            if (detailViewModel != null) {
                ObservableField<String> detailViewModelMastery = detailViewModel.mastery;
                if (detailViewModelMastery != null) {
                    detailViewModelMastery.set(text);
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated layout and returns 22 slots, 0 to 21, which this class and
     * the base class read by index. VIEW_ID_MAP supplies slots 19 to 21 by view id.
     */
    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_ID_MAP));
    }
    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding registers. It matches
        // updateRegistration ids 0 to 9 and the ten cases in onFieldChange.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.startLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInput = (android.widget.EditText) bindings[1];
        this.titleInput.setTag(null);
        this.pageSizeContainer = (android.widget.LinearLayout) bindings[10];
        this.pageSizeContainer.setTag(null);
        this.pageSizeInput = (android.widget.EditText) bindings[11];
        this.pageSizeInput.setTag(null);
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
        this.answerCountInput = (android.widget.EditText) bindings[17];
        this.answerCountInput.setTag(null);
        this.gradeText = (android.widget.TextView) bindings[3];
        this.gradeText.setTag(null);
        this.subjectText = (android.widget.TextView) bindings[5];
        this.subjectText.setTag(null);
        this.byCountRadio = (android.widget.RadioButton) bindings[6];
        this.byCountRadio.setTag(null);
        this.byTypeRadio = (android.widget.RadioButton) bindings[7];
        this.byTypeRadio.setTag(null);
        this.masteryLayout = (android.widget.LinearLayout) bindings[8];
        this.masteryLayout.setTag(null);
        this.masteryText = (android.widget.TextView) bindings[9];
        this.masteryText.setTag(null);
        this.gradeLayout.setTag(null);
        this.subjectLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Replaces mDirtyFlags' all-ones starting value with 0x1000 and schedules the first
        // executeBindings, which attaches every watcher and pushes every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: every mask tested in executeBindings includes 0x1000,
                // so any other pending bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own bits. Any bit set means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListItem(app.filter.picker.FilterFragment.FilterPickerController listItem) {
        // Stored before bit 0x800 is set, so the next pass sees the new controller. That bit
        // reruns only the click-listener steps.
        this.mListItem = listItem;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding under property id 7 and then schedules a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(app.filter.picker.FilterViewModel detailViewModel) {
        // 0x400 is part of every field mask, so the next pass re-reads all ten fields and
        // re-registers them against the new model's observables. It leaves the click listeners
        // alone.
        this.mDetailViewModel = detailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that updateRegistration gave the observable. For example, a
        // change from byCount arrives as id 6 and sets 0x40. Ids outside 0 to 9 return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGradeName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMastery((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubjectName((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMultiCount((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFillCount((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAnswerCount((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelByCount((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSingleCount((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPageSize((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGradeName(ObservableField<java.lang.String> viewModelGradeName, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change. Only then is the
        // bit set and true returned, which makes the framework request a rebind. The nine handlers
        // below follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMastery(ObservableField<java.lang.String> viewModelMastery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubjectName(ObservableField<java.lang.String> viewModelSubjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMultiCount(ObservableField<java.lang.String> viewModelMultiCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFillCount(ObservableField<java.lang.String> viewModelFillCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerCount(ObservableField<java.lang.String> viewModelAnswerCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * byCount's bit 0x40 drives both radios and the visibility of all three containers in
     * executeBindings.
     */
    private boolean onChangeViewModelByCount(ObservableBoolean viewModelByCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSingleCount(ObservableField<java.lang.String> viewModelSingleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageSize(ObservableField<java.lang.String> viewModelPageSize, int fieldId) {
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
        // Flags are copied and cleared under the lock, and views are updated outside it. A field
        // that changes during a pass sets a fresh bit and triggers another pass, so the change is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local keeps its default (null, 0 or false) when its read block is skipped. Each view
        // update below uses the same mask as its read, so a default is never written for a field
        // that was not re-read.
        java.lang.String viewModelGradeNameGet = null;
        java.lang.String viewModelMasteryGet = null;
        java.lang.String viewModelSubjectNameGet = null;
        java.lang.String viewModelMultiCountGet = null;
        int byCountVisibility = 0;
        java.lang.String viewModelFillCountGet = null;
        java.lang.String viewModelAnswerCountGet = null;
        java.lang.String viewModelSingleCountGet = null;
        // detailViewModel and listItem are read once, so the whole pass works with one pair even
        // if a setter runs meanwhile.
        app.filter.picker.FilterViewModel detailViewModel = mDetailViewModel;
        int byTypeVisibility = 0;
        java.lang.String viewModelTitleGet = null;
        app.filter.picker.FilterFragment.FilterPickerController listItem = mListItem;
        java.lang.String viewModelPageSizeGet = null;
        boolean viewModelByCountGet = false;
        boolean notByCount = false;
        ObservableField<java.lang.String> viewModelGradeName = null;
        ObservableField<java.lang.String> viewModelMastery = null;
        ObservableField<java.lang.String> viewModelSubjectName = null;
        ObservableField<java.lang.String> viewModelMultiCount = null;
        ObservableField<java.lang.String> viewModelFillCount = null;
        ObservableField<java.lang.String> viewModelAnswerCount = null;
        ObservableBoolean viewModelByCount = null;
        ObservableField<java.lang.String> viewModelSingleCount = null;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<java.lang.String> viewModelPageSize = null;
        app.databinding.FilterBinding.MasteryClickListener listItemMasteryAndroidViewViewOnClickListener = null;
        app.databinding.FilterBinding.GradeClickListener listItemGradeAndroidViewViewOnClickListener = null;
        app.databinding.FilterBinding.StartClickListener listItemStartAndroidViewViewOnClickListener = null;
        app.databinding.FilterBinding.SubjectClickListener listItemSubjectAndroidViewViewOnClickListener = null;

        // Bit layout of mDirtyFlags: 0x1 gradeName, 0x2 mastery, 0x4 subjectName, 0x8 multiCount, 0x10
        // fillCount, 0x20 answerCount, 0x40 byCount, 0x80 singleCount, 0x100 title, 0x200 pageSize, 0x400 view
        // model replaced, 0x800 listItem replaced, 0x1000 full rebind. Each field's mask is its
        // own bit plus 0x400 and 0x1000. For example, 0x1401 = 0x1000 | 0x400 | 0x1, so a new view
        // model or invalidateAll refreshes every field. 0x17ff covers everything except the
        // listItem bit.
        if ((dirtyFlags & 0x17ffL) != 0) {


            if ((dirtyFlags & 0x1401L) != 0) {

                    // With no view model the local stays null. updateRegistration(0, null) then
                    // drops the old listener, and gradeText is emptied further down.
                    if (detailViewModel != null) {
                        // read detailViewModel.gradeName
                        viewModelGradeName = detailViewModel.gradeName;
                    }
                    // Ties slot 0 to the current gradeName observable and drops any listener on an
                    // earlier one, so changes from a replaced view model stop arriving.
                    updateRegistration(0, viewModelGradeName);


                if (viewModelGradeName != null) {
                    // read detailViewModel.gradeName.get()
                    viewModelGradeNameGet = viewModelGradeName.get();
                }
            }
            // Same steps for mastery on slot 1. The blocks below repeat them for slots 2 to 9,
            // each keyed to its own bit plus 0x400 and 0x1000.
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.mastery
                        viewModelMastery = detailViewModel.mastery;
                    }
                    updateRegistration(1, viewModelMastery);


                if (viewModelMastery != null) {
                    // read detailViewModel.mastery.get()
                    viewModelMasteryGet = viewModelMastery.get();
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
                    viewModelSubjectNameGet = viewModelSubjectName.get();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.multiCount
                        viewModelMultiCount = detailViewModel.multiCount;
                    }
                    updateRegistration(3, viewModelMultiCount);


                if (viewModelMultiCount != null) {
                    // read detailViewModel.multiCount.get()
                    viewModelMultiCountGet = viewModelMultiCount.get();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.fillCount
                        viewModelFillCount = detailViewModel.fillCount;
                    }
                    updateRegistration(4, viewModelFillCount);


                if (viewModelFillCount != null) {
                    // read detailViewModel.fillCount.get()
                    viewModelFillCountGet = viewModelFillCount.get();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.answerCount
                        viewModelAnswerCount = detailViewModel.answerCount;
                    }
                    updateRegistration(5, viewModelAnswerCount);


                if (viewModelAnswerCount != null) {
                    // read detailViewModel.answerCount.get()
                    viewModelAnswerCountGet = viewModelAnswerCount.get();
                }
            }
            // byCount also determines the radio states and both visibilities. Example: true gives
            // byCountVisibility VISIBLE, byTypeVisibility GONE and radios checked true and false.
            // With no view model everything reads false, so the type-count containers are shown.
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.byCount
                        viewModelByCount = detailViewModel.byCount;
                    }
                    updateRegistration(6, viewModelByCount);


                if (viewModelByCount != null) {
                    // read detailViewModel.byCount.get()
                    viewModelByCountGet = viewModelByCount.get();
                }


                    if((dirtyFlags & 0x1440L) != 0) {
                        if(viewModelByCountGet) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // read !detailViewModel.byCount.get()
                    notByCount = !viewModelByCountGet;
                // read detailViewModel.byCount.get() ? View.VISIBLE : View.GONE
                byCountVisibility = ((viewModelByCountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read detailViewModel.byCount.get() ? View.GONE : View.VISIBLE
                byTypeVisibility = ((viewModelByCountGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.singleCount
                        viewModelSingleCount = detailViewModel.singleCount;
                    }
                    updateRegistration(7, viewModelSingleCount);


                if (viewModelSingleCount != null) {
                    // read detailViewModel.singleCount.get()
                    viewModelSingleCountGet = viewModelSingleCount.get();
                }
            }
            // title is read here but pushed to titleInput further down, under the same 0x1500
            // mask.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel.title
                        viewModelTitle = detailViewModel.title;
                    }
                    updateRegistration(8, viewModelTitle);


                if (viewModelTitle != null) {
                    // read detailViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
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
        // 0x1800 means listItem was replaced or a full rebind is pending. A change to the view
        // model alone leaves the click listeners as they are.
        if ((dirtyFlags & 0x1800L) != 0) {


                // When listItem is null the four locals stay null, and the block below detaches
                // the click handler from each row.
                if (listItem != null) {
                    // listeners are cached and rebound to the current listItem
                    listItemStartAndroidViewViewOnClickListener = ((mListItemStartAndroidViewViewOnClickListener == null) ? (mListItemStartAndroidViewViewOnClickListener = new app.databinding.FilterBinding.StartClickListener()) : mListItemStartAndroidViewViewOnClickListener);
                    // Reusing the cached object keeps the same listener attached to the view and
                    // changes only its controller reference.
                    listItemStartAndroidViewViewOnClickListener.value = listItem;
                    listItemMasteryAndroidViewViewOnClickListener = ((mListItemMasteryAndroidViewViewOnClickListener == null) ? (mListItemMasteryAndroidViewViewOnClickListener = new app.databinding.FilterBinding.MasteryClickListener()) : mListItemMasteryAndroidViewViewOnClickListener);
                    listItemMasteryAndroidViewViewOnClickListener.value = listItem;
                    listItemGradeAndroidViewViewOnClickListener = ((mListItemGradeAndroidViewViewOnClickListener == null) ? (mListItemGradeAndroidViewViewOnClickListener = new app.databinding.FilterBinding.GradeClickListener()) : mListItemGradeAndroidViewViewOnClickListener);
                    listItemGradeAndroidViewViewOnClickListener.value = listItem;
                    listItemSubjectAndroidViewViewOnClickListener = ((mListItemSubjectAndroidViewViewOnClickListener == null) ? (mListItemSubjectAndroidViewViewOnClickListener = new app.databinding.FilterBinding.SubjectClickListener()) : mListItemSubjectAndroidViewViewOnClickListener);
                    listItemSubjectAndroidViewViewOnClickListener.value = listItem;
                }
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // startLayout, gradeLayout and subjectLayout come from the base class, while
            // masteryLayout is a field of this class.
            this.startLayout.setOnClickListener(listItemStartAndroidViewViewOnClickListener);
            this.masteryLayout.setOnClickListener(listItemMasteryAndroidViewViewOnClickListener);
            this.gradeLayout.setOnClickListener(listItemGradeAndroidViewViewOnClickListener);
            this.subjectLayout.setOnClickListener(listItemSubjectAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            // TextViewBindingAdapter.setText does nothing when the view already shows the same
            // characters, so a watcher's write-back does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.titleInput, viewModelTitleGet);
        }
        // Watchers are attached only on a full rebind, from the constructor's invalidateAll or a
        // later call to it, never on a single field change.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The three nulls add no before, on or after text listener besides the inverse
            // watcher.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.pageSizeInput, null, null, null, pageSizeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.singleCountInput, null, null, null, singleCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.fillCountInput, null, null, null, fillCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.multiCountInput, null, null, null, multiCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.answerCountInput, null, null, null, answerCountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.gradeText, null, null, null, gradeNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.subjectText, null, null, null, subjectNameWatcher);
            // The null adds no separate OnCheckedChangeListener, so only the watcher reacts to the
            // radio's state changes.
            CompoundButtonBindingAdapter.setListeners(this.byCountRadio, null, byCountCheckedWatcher);
            CompoundButtonBindingAdapter.setListeners(this.byTypeRadio, null, byTypeCheckedWatcher);
            TextViewBindingAdapter.setTextWatcher(this.masteryText, null, null, null, masteryWatcher);
        }
        // byCount true shows pageSizeContainer and hides typeContainer and multiCountContainer. False
        // does the reverse. The same flag decides which inputs StartClickListener requires.
        if ((dirtyFlags & 0x1440L) != 0) {

            // Example: byCount false makes pageSizeContainer GONE and makes typeContainer and
            // multiCountContainer VISIBLE.
            this.pageSizeContainer.setVisibility(byCountVisibility);
            this.typeContainer.setVisibility(byTypeVisibility);
            this.multiCountContainer.setVisibility(byTypeVisibility);
            // setChecked changes a radio only when its state differs, so pushing an unchanged
            // model value does not fire the watcher again.
            CompoundButtonBindingAdapter.setChecked(this.byCountRadio, viewModelByCountGet);
            CompoundButtonBindingAdapter.setChecked(this.byTypeRadio, notByCount);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            // pageSizeInput is updated even while its container is hidden, so switching modes
            // shows the value currently stored.
            TextViewBindingAdapter.setText(this.pageSizeInput, viewModelPageSizeGet);
        }
        // singleCount, fillCount, multiCount and answerCount each have their own bit, so typing in
        // one input rewrites only that view.
        if ((dirtyFlags & 0x1480L) != 0) {

            TextViewBindingAdapter.setText(this.singleCountInput, viewModelSingleCountGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            TextViewBindingAdapter.setText(this.fillCountInput, viewModelFillCountGet);
        }
        // multiCountInput is refreshed on its own bit, independent of whether multiCountContainer
        // is currently visible.
        if ((dirtyFlags & 0x1408L) != 0) {

            TextViewBindingAdapter.setText(this.multiCountInput, viewModelMultiCountGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            TextViewBindingAdapter.setText(this.answerCountInput, viewModelAnswerCountGet);
        }
        // gradeText and subjectText get their text only from these updates here and from outside
        // code. Their watchers send it straight back into the same fields.
        if ((dirtyFlags & 0x1401L) != 0) {

            TextViewBindingAdapter.setText(this.gradeText, viewModelGradeNameGet);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, viewModelSubjectNameGet);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            // With no view model, mastery reads null and masteryText is emptied.
            // StartClickListener then treats the coefficient as not chosen.
            TextViewBindingAdapter.setText(this.masteryText, viewModelMasteryGet);
        }
    }
}
