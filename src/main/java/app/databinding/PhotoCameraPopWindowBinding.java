/*
 * Binds the photo or camera popup layout, which has no variables or observable fields. The
 * constructor maps the root, a radio group and a close view by id, hands the last two to the base
 * class and schedules one bind. executeBindings() only clears the single dirty bit, so a rebind
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;

import androidx.databinding.DataBindingComponent;
public class PhotoCameraPopWindowBinding extends PopupWindowBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gg_menu_item, 1);
        sViewsWithIds.put(R.id.close_pop_window, 2);
    }
    // views
    public final LinearLayout rootLayout;
    /**
     * Starts at -1, which reports pending work until invalidateAll() in the constructor replaces
     * it with 0x1.
     */
    public long dirtyFlags = -1;
    /**
     * Bit 0x1 is the only dirty bit, and hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    public PhotoCameraPopWindowBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 the gg_menu_item radio group, 2 the close_pop_window image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PhotoCameraPopWindowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RadioGroup) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
