/*
 * Binds one Examination to a layout whose root is a RelativeLayout: setExamination stores it and
 * sets dirty bit 0x1, and executeBindings copies its title into titleView. A full invalidation
 * (bit 0x2) also attaches a watcher whose inverse listener writes edited title text back into the
 * examination. The examination is not observed, so only setExamination or invalidateAll refreshes
 * the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.torvarel.ctbctb.entity.Examination;
import com.torvarel.ctbctb.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class ExaminationItemBinding extends BaseExaminationBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The line1 view, which has no binding expression, gets slot 2 of the 3-slot array and
        // becomes the base class's container.
        sViewsWithIds.put(R.id.line1, 2);
    }
    // views
    public final RelativeLayout mboundView0;
    // listeners
    public InverseBindingListener titleViewandroidTextAttrChanged = new InverseBindingListener() {
        // Copies titleView's text into the examination's title. The examination is read through
        // the outer field, so the latest one gets the edit; with none set the edit is dropped.
        @Override
        public void onChange() {
            String title = TextViewBindingAdapter.getTextString(titleView);
            // localize variables for thread safety
            Examination examination = ExaminationItemBinding.this.examination;
            boolean examinationJavaLangObjectNull = false;
            examinationJavaLangObjectNull = (examination) != (null);
            if (examinationJavaLangObjectNull) {
                examination.setTitle(title);
            }
        }
    };

    public ExaminationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // views are mapped once and handed to the base constructor
    private ExaminationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes container and slot 1 becomes titleView; the local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x2 also satisfies the 0x3 mask, so the title is reset and the watcher attached in
            // the same pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setExamination(Examination examination) {
        this.examination = examination;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setExamination made during binding triggers another
            // pass rather than being lost.
            mDirtyFlags = 0;
        }
        Examination examination = this.examination;
        // examination != null
        boolean examinationJavaLangObjectNull = false;
        // examination.title
        java.lang.String title = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null examination leaves title null, which clears titleView.
            examinationJavaLangObjectNull = (examination) != (null);
            if (examinationJavaLangObjectNull) {
                title = examination.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Skipped for plain setExamination calls (0x1 & 0x2 = 0), so the watcher is attached only
        // on full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, titleViewandroidTextAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): examination
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
