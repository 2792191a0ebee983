package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.home.CreateBookActivity;
import com.google.android.material.button.MaterialButton;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.mistakes.BookRepository;
import app.mistakes.DateBinder;
import app.mistakes.DateResetListener;
import app.mistakes.MistakeListFragment;
import app.util.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

/**
 * Binding for the create-book layout. Dirty bits: 0x1 subject, 0x2 createTime and 0x4 grade (set
 * from r), 0x8 setViewModel, 0x10 setPresenter, and 0x20 the full pass set by n. Each view block
 * in j tests a mask that joins its own bit with 0x8 and 0x20.
 */
public class CreateBookBinding2 extends CreateBookBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 5–10 of the bindings array. Slots 0–4 hold the tagged views, so
        // there are 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear1, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_data, 8);
        sViewsWithIds.put(R.id.empty_icon, 9);
        sViewsWithIds.put(R.id.empty_text, 10);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView endTimeText;
    // variables
    @Nullable
    public OpenBookClickListener openBookListener;
    @Nullable
    public DatePickerClickListener datePickerListener;
    @Nullable
    public OptionTwoClickListener optionTwoListener;
    @Nullable
    public OptionOneClickListener optionOneListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener startTimeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the text in startTimeText back into viewModel.createTime. If viewModel or
            // createTime is null, the value is dropped.
            String viewModelCreateTime = TextViewBindingAdapter.getTextString(startTimeText);
            BookRepository viewModel = CreateBookBinding2.this.viewModel;
            if(viewModel != null) {
                ObservableField<String> viewModelCreateTime1 = viewModel.createTime;
                if(viewModelCreateTime1 != null) {
                    viewModelCreateTime1.set(viewModelCreateTime);
                }
            }
        }
    };
    public InverseBindingListener endTimeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // endTimeText writes into viewModel.grade, with the same null checks.
            String viewModelGrade = TextViewBindingAdapter.getTextString(endTimeText);
            BookRepository viewModel = CreateBookBinding2.this.viewModel;
            if(viewModel != null) {
                ObservableField<String> viewModelGrade1 = viewModel.grade;
                if(viewModelGrade1 != null) {
                    viewModelGrade1.set(viewModelGrade);
                }
            }
        }
    };
    public InverseBindingListener remarkCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // remarkText writes into viewModel.subject.
            String viewModelSubject = TextViewBindingAdapter.getTextString(remarkText);
            BookRepository viewModel = CreateBookBinding2.this.viewModel;
            if(viewModel != null) {
                ObservableField<String> viewModelSubject1 = viewModel.subject;
                if(viewModelSubject1 != null) {
                    viewModelSubject1.set(viewModelSubject);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The n call at the end of the constructor then replaces this with
     * 0x20.
     */
    public long dirtyFlags = -1;

    public CreateBookBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slots 0–10 cover the tagged views and the
        // sViewsWithIds entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the super constructor
    private CreateBookBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three observed fields that j registers through x with ids 0, 1 and 2. Slot
        // 8 (R.id.empty_data) becomes container and slot 2 becomes remarkText.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[4], (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[5], (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[6], (TextView) bindings[2]);
        this.openButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startTimeText = (TextView) bindings[1];
        // This tag is not cleared like the others because DatePickerClickListener uses
        // getTag().toString() as the picker title, and a null tag would throw there.
        this.startTimeText.setTag("开始时间");
        this.endTimeText = (TextView) bindings[3];
        this.endTimeText.setTag(null);
        this.remarkText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every view field is assigned, because the pass it requests touches all
        // of them.
        invalidateAll();
    }

    // true while changes are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        // Locked because the setters and r set bits under the same monitor.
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
                // Assigns rather than OR-ing, so any bits set earlier are replaced by the
                // full-pass bit. 0x20 is part of every mask tested in j.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // called when one of the observed fields changes
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to x in j: 0 is subject, 1 is createTime and 2 is
        // grade. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubject((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCreateTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGrade((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubject(ObservableField<String> ViewModelSubject, int fieldId) {
        // Only fieldId 0 marks the binding dirty; this holds for all three handlers. Any other id
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreateTime(ObservableField<String> ViewModelCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGrade(ObservableField<String> ViewModelGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    // applies the pending changes to the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a bit set while this pass runs is kept for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSubjectGet = null;
        ObservableField<String> viewModelGrade = null;
        String viewModelGradeGet = null;
        String viewModelCreateTimeGet = null;
        BookRepository viewModel = this.viewModel;
        OpenBookClickListener androidDatabindingViewDataBindingSafeUnboxViewModelOpenBookViewDataBindingsClickAndroidViewViewOnClickListener4 = null;
        DatePickerClickListener androidDatabindingViewDataBindingSafeUnboxViewModelDatePickerViewDataBindingsClickAndroidViewViewOnClickListener3 = null;
        OptionTwoClickListener androidDatabindingViewDataBindingSafeUnboxViewModelOptionTwoViewDataBindingsClickAndroidViewViewOnClickListener2 = null;
        OptionOneClickListener androidDatabindingViewDataBindingSafeUnboxViewModelOptionOneViewDataBindingsClickAndroidViewViewOnClickListener1 = null;
        ObservableField<String> viewModelSubject = null;
        ObservableField<String> viewModelCreateTime = null;
        MistakeListFragment.FilterPicker presenter = this.presenter;

        // 0x2f is the union of the three field masks 0x29, 0x2a and 0x2c.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 = 0x20 | 0x8 | 0x1, so subject is re-read on a full pass, a new viewModel, or a
            // subject change.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subject
                        viewModelSubject = viewModel.subject;
                    }
                    // Called even when viewModelSubject is null. The id must match the case in r.
                    updateRegistration(0, viewModelSubject);


                    if (viewModelSubject != null) {
                        // read viewModel.subject.get()
                        viewModelSubjectGet = viewModelSubject.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createTime
                        viewModelCreateTime = viewModel.createTime;
                    }
                    updateRegistration(1, viewModelCreateTime);


                    if (viewModelCreateTime != null) {
                        // read viewModel.createTime.get()
                        viewModelCreateTimeGet = viewModelCreateTime.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grade
                        viewModelGrade = viewModel.grade;
                    }
                    updateRegistration(2, viewModelGrade);


                    if (viewModelGrade != null) {
                        // read viewModel.grade.get()
                        viewModelGradeGet = viewModelGrade.get();
                    }
            }
        }
        // 0x30 = 0x20 | 0x10, so listeners change only on a full pass or a new presenter.
        if ((dirtyFlags & 0x30L) != 0) {

                // With a null presenter the locals stay null and the block below clears all four
                // click listeners. The listener objects are created once and reused; setValue only
                // swaps their presenter.
                if (presenter != null) {
                    androidDatabindingViewDataBindingSafeUnboxViewModelOpenBookViewDataBindingsClickAndroidViewViewOnClickListener4 = (((openBookListener == null) ? (openBookListener = new OpenBookClickListener()) : openBookListener).setValue(presenter));
                    androidDatabindingViewDataBindingSafeUnboxViewModelDatePickerViewDataBindingsClickAndroidViewViewOnClickListener3 = (((datePickerListener == null) ? (datePickerListener = new DatePickerClickListener()) : datePickerListener).setValue(presenter));
                    androidDatabindingViewDataBindingSafeUnboxViewModelOptionTwoViewDataBindingsClickAndroidViewViewOnClickListener2 = (((optionTwoListener == null) ? (optionTwoListener = new OptionTwoClickListener()) : optionTwoListener).setValue(presenter));
                    androidDatabindingViewDataBindingSafeUnboxViewModelOptionOneViewDataBindingsClickAndroidViewViewOnClickListener1 = (((optionOneListener == null) ? (optionOneListener = new OptionOneClickListener()) : optionOneListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // openButton opens CreateBookActivity, startTimeText opens the date picker,
            // endTimeText the grade list and remarkText the subject list.
            this.openButton.setOnClickListener(androidDatabindingViewDataBindingSafeUnboxViewModelOpenBookViewDataBindingsClickAndroidViewViewOnClickListener4);
            this.startTimeText.setOnClickListener(androidDatabindingViewDataBindingSafeUnboxViewModelDatePickerViewDataBindingsClickAndroidViewViewOnClickListener3);
            this.endTimeText.setOnClickListener(androidDatabindingViewDataBindingSafeUnboxViewModelOptionTwoViewDataBindingsClickAndroidViewViewOnClickListener2);
            this.remarkText.setOnClickListener(androidDatabindingViewDataBindingSafeUnboxViewModelOptionOneViewDataBindingsClickAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.startTimeText, viewModelCreateTimeGet);
        }
        // Runs only on a full pass, so the text callbacks are attached once per n call rather than
        // on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.startTimeText, null, null, null, startTimeCallback);
            TextViewBindingAdapter.setTextWatcher(this.endTimeText, null, null, null, endTimeCallback);
            TextViewBindingAdapter.setTextWatcher(this.remarkText, null, null, null, remarkCallback);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.endTimeText, viewModelGradeGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.remarkText, viewModelSubjectGet);
        }
    }
    // click listeners
    public static class OpenBookClickListener implements View.OnClickListener{
        public MistakeListFragment.FilterPicker value;
        /**
         * Returns null for a null presenter, so a view is only ever given a listener whose value
         * is non-null.
         */
        public OpenBookClickListener setValue(MistakeListFragment.FilterPicker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            MistakeListFragment.FilterPicker picker = this.value;
            Intent intent = new Intent(picker.context, CreateBookActivity.class);
            picker.fragment.startActivity(intent);
        }
    }
    public static class DatePickerClickListener implements View.OnClickListener{
        public MistakeListFragment.FilterPicker value;
        public DatePickerClickListener setValue(MistakeListFragment.FilterPicker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            MistakeListFragment.FilterPicker picker = this.value;
            TextView textView = (TextView) arg0;
            // Dates are read and written as yyyy-MM-dd in GMT+8. The same format object goes to
            // DateBinder and DateResetListener, so parsing and formatting agree.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // If createTime is empty or fails to parse, the picker opens on the current time; the
            // parse error is ignored.
            Date date = new Date();
            try {
                // Always reads createTime, whichever TextView was clicked.
                if (!TextUtils.isEmpty(picker.fragment.viewModel.createTime.get())) {
                    date = format.parse(picker.fragment.viewModel.createTime.get());
                }
            } catch (Exception e1) {}
            // The calendar uses the same GMT+8 zone as the format, so a parsed date stays on the
            // same calendar day.
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            instance.setTime(date);
            // The title comes from the view tag; for startTimeText it is set in the constructor.
            String title = textView.getTag().toString();
            Context context = picker.context;
            DateBinder dateBinder = new DateBinder(picker, textView, format);
            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
            options.context = context;
            options.timeSelectListener = dateBinder;
            options.cancelListener = new DateResetListener(picker, textView, format);
            options.textContentCancel = "2年前";
            // Both colors get the same ARGB value.
            options.textColorCancel = Color.parseColor("#ff0099cc");
            options.textColorConfirm = Color.parseColor("#ff0099cc");
            options.date = instance;
            options.textContentTitle = title;
            (picker.timePicker = new TimePickerView(options)).show();
        }
    }
    public static class OptionTwoClickListener implements View.OnClickListener{
        public MistakeListFragment.FilterPicker value;
        public OptionTwoClickListener setValue(MistakeListFragment.FilterPicker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            MistakeListFragment.FilterPicker picker = this.value;
            // The picker is refilled on every click. The second argument is 2 for grades here and
            // 1 for subjects in OptionOneClickListener.
            picker.showPicker(AppUtils.getGradeList(true), 2);
            picker.optionsPicker.show();
        }
    }
    public static class OptionOneClickListener implements View.OnClickListener{
        public MistakeListFragment.FilterPicker value;
        public OptionOneClickListener setValue(MistakeListFragment.FilterPicker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            MistakeListFragment.FilterPicker picker = this.value;
            picker.showPicker(AppUtils.getSubjectList(true), 1);
            picker.optionsPicker.show();
        }
    }
    @Override
    public void setViewModel(@Nullable BookRepository viewModel) {
        this.viewModel = viewModel;
            synchronized(this) {
                    // 0x8 is part of masks 0x29, 0x2a and 0x2c, so all three fields are re-read
                    // and re-observed from the new viewModel.
                    dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public void setPresenter(@Nullable MistakeListFragment.FilterPicker presenter) {
        this.presenter = presenter;
            synchronized(this) {
                    // 0x10 appears only in mask 0x30, so only the click listeners are rebuilt.
                    dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(6);
        requestRebind();
    }

}
