/*
 * Binds one Ctj item to a layout: setItem stores the item and marks it dirty, and executeBindings
 * later copies its create time, count, subject name and initial, grade name and title into text
 * views. On a full invalidation it also installs text watchers whose inverse listeners copy edited
 * date, subject, grade and title text back into the item. Dirty bits in mDirtyFlags, changed only
 * while synchronized on this, tell executeBindings which work to redo. The item itself is not
 * observed, so changes made inside it show only after setItem or invalidateAll.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class CtjItemBinding extends CtjItemBaseBinding  {

    /**
     * Gives the line1 view slot 7 of the 8-slot array that mapBindings fills; it has no binding
     * expression, so nothing below clears its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line1, 7);
    }
    // views
    public final RelativeLayout rootLayout;
    public final TextView subjectInitialText;
    public final TextView subjectNameText;
    public final TextView gradeNameText;
    // listeners
    public InverseBindingListener dateTextAttrChanged = new InverseBindingListener() {
        // Runs once executeBindings has installed the watcher on dateText; copies the text into
        // the current item's createTime and drops the edit when no item is set. No rebind follows,
        // because the item is not observed.
        @Override
        public void onChange() {
            String createTime = TextViewBindingAdapter.getTextString(dateText);
            // localize variables for thread safety
            Ctj item = mItem;
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setCreateTime(((String) (createTime)));
            }
        }
    };
    /**
     * Same write-back as above, from subjectNameText into subjectName. executeBindings shows that same
     * property in this view.
     */
    public InverseBindingListener subjectNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String subjectName = TextViewBindingAdapter.getTextString(subjectNameText);
            // localize variables for thread safety
            Ctj item = mItem;
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setSubjectName(((String) (subjectName)));
            }
        }
    };
    /**
     * Same write-back, from gradeNameText into gradeName.
     */
    public InverseBindingListener gradeNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String gradeName = TextViewBindingAdapter.getTextString(gradeNameText);
            // localize variables for thread safety
            Ctj item = mItem;
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setGradeName(((String) (gradeName)));
            }
        }
    };
    /**
     * Same write-back, from titleText into the item's title.
     */
    public InverseBindingListener titleTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String title = TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            Ctj item = mItem;
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setTitle(((String) (title)));
            }
        }
    };

    public CtjItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout once and fills an 8-element array indexed by slot,
        // with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // views are mapped once and handed to the base constructor
    private CtjItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers mapBindings used to find each view.
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subjectInitialText = (TextView) bindings[1];
        this.subjectInitialText.setTag(null);
        this.subjectNameText = (TextView) bindings[4];
        this.subjectNameText.setTag(null);
        this.gradeNameText = (TextView) bindings[5];
        this.gradeNameText.setTag(null);
        this.titleText.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings, which fills the texts and installs the watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set dirty bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 rather than OR-ing is enough: 0x2 & 0x3 is nonzero, so executeBindings
            // resets every text and also installs the watchers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(Ctj Item) {
        // The item is stored before the dirty bit is set, so the rebind this schedules reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setItem arriving during binding sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Item.subjectName
        java.lang.String subjectName = null;
        // Item != null
        boolean itemJavaLangObjectNull = false;
        // item
        Ctj item = mItem;
        // Item.createTime
        java.lang.String createTime = null;
        // TextUtils.substring(Item.subjectName, 0, 1)
        java.lang.String textUtilsSubstringSubjectName = null;
        // Item.title
        java.lang.String title = null;
        // Item.count + "道"
        java.lang.String countJavaLangStringC = null;
        // Item.count
        java.lang.String count = null;
        // Item.gradeName
        java.lang.String gradeName = null;

        // Runs for a new item (0x1) or a full invalidation (0x2). With a null item the other texts
        // are cleared, but countText shows "null道" from the concatenation below.
        if ((dirtyFlags & 0x3L) != 0) {
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                subjectName = item.getSubjectName();
                createTime = item.getCreateTime();
                count = item.getCount();
                title = item.getTitle();
                gradeName = item.getGradeName();
            }
            // First character of subjectName, e.g. "Math" gives "M"; an empty or missing name gives none.
            textUtilsSubstringSubjectName = TextUtils.isEmpty(subjectName) ? subjectName : TextUtils.substring(subjectName, 0, 1);
            // String concatenation appends the character to whatever count holds, e.g. "12" gives
            // "12道".
            countJavaLangStringC = (count) + ("道");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, createTime);
            TextViewBindingAdapter.setText(this.countText, countJavaLangStringC);
            TextViewBindingAdapter.setText(this.subjectInitialText, textUtilsSubstringSubjectName);
            TextViewBindingAdapter.setText(this.subjectNameText, subjectName);
            TextViewBindingAdapter.setText(this.gradeNameText, gradeName);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Only a full invalidation installs the watchers, so a later setItem (flags 0x1, and 0x1 &
        // 0x2 = 0) updates the texts without attaching them again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.dateText, null, null, null, dateTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.subjectNameText, null, null, null, subjectNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.gradeNameText, null, null, null, gradeNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleTextAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
