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
 * Binding for the books-tab layout. Dirty bits: 0x1 subject, 0x2 createTime and 0x4 grade (set
 * from onFieldChange), 0x8 setViewModel, 0x10 setPresenter, and 0x20 the full pass set by invalidateAll. Each view block
 * in executeBindings tests a mask that joins its own bit with 0x8 and 0x20.
 */
public class MistakeListBinding extends MistakeListBaseBinding  {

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
    public final TextView createTimeText;
    @NonNull
    public final TextView gradeText;
    // variables
    @Nullable
    public OpenBookClickListener openBookListener;
    @Nullable
    public DatePickerClickListener datePickerListener;
    @Nullable
    public GradeClickListener gradeListener;
    @Nullable
    public SubjectClickListener subjectListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener createTimeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the text in createTimeText back into viewModel.createTime. If viewModel or
            // createTime is null, the value is dropped.
            String viewModelCreateTime = TextViewBindingAdapter.getTextString(createTimeText);
            BookRepository viewModel = MistakeListBinding.this.viewModel;
            if(viewModel != null) {
                ObservableField<String> viewModelCreateTime1 = viewModel.createTime;
                if(viewModelCreateTime1 != null) {
                    viewModelCreateTime1.set(viewModelCreateTime);
                }
            }
        }
    };
    public InverseBindingListener gradeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // gradeText writes into viewModel.grade, with the same null checks.
            String viewModelGrade = TextViewBindingAdapter.getTextString(gradeText);
            BookRepository viewModel = MistakeListBinding.this.viewModel;
            if(viewModel != null) {
                ObservableField<String> viewModelGrade1 = viewModel.grade;
                if(viewModelGrade1 != null) {
                    viewModelGrade1.set(viewModelGrade);
                }
            }
        }
    };
    public InverseBindingListener subjectCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // subjectText writes into viewModel.subject.
            String viewModelSubject = TextViewBindingAdapter.getTextString(subjectText);
            BookRepository viewModel = MistakeListBinding.this.viewModel;
            if(viewModel != null) {
                ObservableField<String> viewModelSubject1 = viewModel.subject;
                if(viewModelSubject1 != null) {
                    viewModelSubject1.set(viewModelSubject);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The invalidateAll call at the end of the constructor then replaces this with
     * 0x20.
     */
    public long dirtyFlags = -1;

    public MistakeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slots 0–10 cover the tagged views and the
        // sViewsWithIds entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the super constructor
    private MistakeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three observed fields that executeBindings registers through updateRegistration with ids 0, 1 and 2. Slot
        // 8 (R.id.empty_data) becomes emptyLayout and slot 2 becomes subjectText.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[4], (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[5], (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[6], (TextView) bindings[2]);
        this.openButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeText = (TextView) bindings[1];
        // This tag is not cleared like the others because DatePickerClickListener uses
        // getTag().toString() as the picker title, and a null tag would throw there.
        this.createTimeText.setTag("开始时间");
        this.gradeText = (TextView) bindings[3];
        this.gradeText.setTag(null);
        this.subjectText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every view field is assigned, because the pass it requests touches all
        // of them.
        invalidateAll();
    }

    // true while changes are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        // Locked because the setters and onFieldChange set bits under the same monitor.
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
                // full-pass bit. 0x20 is part of every mask tested in executeBindings.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // called when one of the observed fields changes
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateRegistration in executeBindings: 0 is subject, 1 is createTime and 2 is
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
        OpenBookClickListener presenterOpenBookListener = null;
        DatePickerClickListener presenterDatePickerListener = null;
        GradeClickListener presenterGradeListener = null;
        SubjectClickListener presenterSubjectListener = null;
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
                    // Called even when viewModelSubject is null. The id must match the case in onFieldChange.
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
                    presenterOpenBookListener = (((openBookListener == null) ? (openBookListener = new OpenBookClickListener()) : openBookListener).setValue(presenter));
                    presenterDatePickerListener = (((datePickerListener == null) ? (datePickerListener = new DatePickerClickListener()) : datePickerListener).setValue(presenter));
                    presenterGradeListener = (((gradeListener == null) ? (gradeListener = new GradeClickListener()) : gradeListener).setValue(presenter));
                    presenterSubjectListener = (((subjectListener == null) ? (subjectListener = new SubjectClickListener()) : subjectListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // openButton opens CreateBookActivity, createTimeText opens the date picker,
            // gradeText the grade list and subjectText the subject list.
            this.openButton.setOnClickListener(presenterOpenBookListener);
            this.createTimeText.setOnClickListener(presenterDatePickerListener);
            this.gradeText.setOnClickListener(presenterGradeListener);
            this.subjectText.setOnClickListener(presenterSubjectListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.createTimeText, viewModelCreateTimeGet);
        }
        // Runs only on a full pass, so the text callbacks are attached once per invalidateAll call rather than
        // on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.createTimeText, null, null, null, createTimeCallback);
            TextViewBindingAdapter.setTextWatcher(this.gradeText, null, null, null, gradeCallback);
            TextViewBindingAdapter.setTextWatcher(this.subjectText, null, null, null, subjectCallback);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.gradeText, viewModelGradeGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, viewModelSubjectGet);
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
            // The title comes from the view tag; for createTimeText it is set in the constructor.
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
    public static class GradeClickListener implements View.OnClickListener{
        public MistakeListFragment.FilterPicker value;
        public GradeClickListener setValue(MistakeListFragment.FilterPicker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            MistakeListFragment.FilterPicker picker = this.value;
            // The picker is refilled on every click. The second argument is 2 for grades here and
            // 1 for subjects in SubjectClickListener.
            picker.showPicker(AppUtils.getGradeList(true), 2);
            picker.optionsPicker.show();
        }
    }
    public static class SubjectClickListener implements View.OnClickListener{
        public MistakeListFragment.FilterPicker value;
        public SubjectClickListener setValue(MistakeListFragment.FilterPicker value) {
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
