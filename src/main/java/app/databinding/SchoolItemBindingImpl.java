/*
 * Fills four text views of a school row with a School's name, province, city and area. setSchool
 * sets bit 0x1 and requests a rebind. executeBindings clears the bits under the lock, reads the
 * four values once, and writes all four views whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.entity.School;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
/**
 * Row binding for a School. The dirty bits are school 0x1 and full refresh 0x2, and both are in
 * the 0x3 mask executeBindings() tests.
 */
public class SchoolItemBindingImpl extends SchoolItemBinding  {
    
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the container's id slot 5, which the constructor reads back as container.
        sViewsWithIds.put(R.id.school_item, 5);
    }
    
    public final LinearLayout mboundView0;
    
    public final TextView mboundView1;
    
    public final TextView mboundView2;
    
    public final TextView mboundView3;
    
    public final TextView mboundView4;
    
    /**
     * All bits stay set until the constructor's invalidateAll leaves only 0x2.
     */
    public long mDirtyFlags = -1L;
    
    public SchoolItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the four text views at 1 to 4 and the container at 5.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        6,
                        null,
                        sViewsWithIds));
    }
    private SchoolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding, so a later lookup on it finds this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        // No observable fields are registered. Changes made inside a School therefore reach the
        // row only through setSchool or invalidateAll.
        return false;
    }
    
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a setSchool made mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        School school = this.mSchool;
        // With these null defaults, a null school blanks all four views.
        java.lang.String schoolName = null;
        java.lang.String schoolProvince = null;
        java.lang.String schoolCity = null;
        java.lang.String schoolArea = null;
        
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            if (school != null) {
                // read school.name
                schoolName = school.getName();
                // read school.province
                schoolProvince = school.getProvince();
                // read school.city
                schoolCity = school.getCity();
                // read school.area
                schoolArea = school.getArea();
            }
        }
        // There is no per-field bit, so any change rewrites all four views. Example: setSchool
        // gives 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, schoolName);
            TextViewBindingAdapter.setText(this.mboundView2, schoolProvince);
            TextViewBindingAdapter.setText(this.mboundView3, schoolCity);
            TextViewBindingAdapter.setText(this.mboundView4, schoolArea);
        }
    }
    

    @Override
    public void setSchool(School School) {
        // The school may be null. Property id 22 is notified, then a rebind is scheduled that
        // picks up 0x1.
        this.mSchool = School;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
}
