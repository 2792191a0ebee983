package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.question.QuestionDetailActivity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
/**
 * Binds subtitle, title, description and content strings into a header that includes a toolbar.
 * The dirty bits are subtitle 0x1, title 0x2, description 0x4, content 0x8 and full refresh 0x20.
 */
public class QuestionDetailBinding extends QuestionDetailBaseBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public final ImageView avatar;
    
    public final LinearLayout mboundView0;
    
    public final TextView subtitleView;
    
    public final TextView titleView;
    
    public final ToolbarBinding toolbar;
    
    public long mDirtyFlags = -1L;
    
    static {
        // The 5 here matches the 5 passed to mapBindings in the constructor. Slot 4 is the index the
        // constructor reads back as the toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {4},
                new int[] {R.layout.layout_toolbar});
    }
    
    public QuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        null));
    }
    private QuestionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 4 holds the included toolbar's own binding, not a view.
        this.toolbar = (ToolbarBinding) bindings[4];
        if (this.toolbar != null) {
            // the included toolbar binding is contained in this one
            setContainedBinding(this.toolbar);
        }
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the 0x20 bit, which every mask in executeBindings() contains, so the first pass writes all views.
        invalidateAll();
    }
    
    /**
     * Full refresh of this binding and of the included toolbar.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    
    /**
     * Reports pending work here or in the toolbar. The toolbar is asked only after this lock is
     * released, so the two locks are never held together.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Flags are copied and cleared under the lock, so a setter that runs during this pass leaves
     * its bit set for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        java.lang.String description = this.description;
        java.lang.String content = this.content;
        
        // Example: setting only description leaves 0x4. 0x4 & 0x24 is nonzero, while 0x4 & 0x22,
        // 0x21 and 0x28 are zero, so only the toolbar title is rewritten.
        if ((dirtyFlags & 0x24L) != 0) {
            this.toolbar.setTitle(description);
        }
        // A null or empty title skips the load, so the avatar keeps the image it already had.
        if ((dirtyFlags & 0x22L) != 0) {
            ImageView avatarView = this.avatar;
            // the title holds the image address loaded into the avatar
            if (!TextUtils.isEmpty(title)) {
                Picasso.get().load(title).into(avatarView, null);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, content);
        }
        // Runs last, after the toolbar title has been set in this pass.
        executeBindingsOn(toolbar);
    }
    
    
    /**
     * Returns whether the id belongs to this layout. Unknown ids change nothing and return false.
     * Each setter ORs in its own bit, so several can be set before one pass.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            this.subtitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(24);
            requestRebind();
        }
        else if (11 == variableId) {
            this.title = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (26 == variableId) {
            this.description = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(26);
            requestRebind();
        }
        else if (1 == variableId) {
            this.content = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else if (7 == variableId) {
            // the presenter is only type-checked, this layout does not use it
            QuestionDetailActivity.QuestionDetailPresenter presenter = (QuestionDetailActivity.QuestionDetailPresenter) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setPresenter(QuestionDetailActivity.QuestionDetailPresenter Presenter) {
    }
}
