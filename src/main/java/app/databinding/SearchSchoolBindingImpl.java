/*
 * Binds the school search layout, which has no expressions. The constructor only locates the root,
 * the search view and the recycler view, and executeBindings just clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.R;

import androidx.databinding.DataBindingComponent;
public class SearchSchoolBindingImpl extends SearchSchoolBinding  {
    
    /**
     * The search view gets slot 1 and the recycler view slot 2, matching the casts in the
     * constructor. The root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_school, 1);
        sViewsWithIds.put(R.id.search_rv, 2);
    }
    
    public long mDirtyFlags = -1L;
    
    public final LinearLayout mboundView0;
    
    public SearchSchoolBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two views that have ids.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        null,
                        sViewsWithIds));
    }
    private SearchSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SearchView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root so a later lookup on it finds this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is the only bit. hasPendingBindings() reports pending work until executeBindings() clears it once.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is nothing to react to.
        return false;
    }
    
    @Override
    public void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
}
