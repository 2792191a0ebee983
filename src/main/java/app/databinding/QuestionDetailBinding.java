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
 * Binds questionTitle, imagePath, toolbarTitle and answer strings into a header that includes a toolbar.
 * The dirty bits are questionTitle 0x1, imagePath 0x2, toolbarTitle 0x4, answer 0x8 and full refresh 0x20.
 */
public class QuestionDetailBinding extends QuestionDetailBaseBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public final ImageView questionImage;
    
    public final LinearLayout mboundView0;
    
    public final TextView answerText;
    
    public final TextView questionTitleText;
    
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
        this.questionImage = (ImageView) bindings[1];
        this.questionImage.setTag(null);
        this.answerText = (TextView) bindings[3];
        this.answerText.setTag(null);
        this.questionTitleText = (TextView) bindings[2];
        this.questionTitleText.setTag(null);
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
        java.lang.String questionTitle = this.questionTitle;
        java.lang.String imagePath = this.imagePath;
        java.lang.String toolbarTitle = this.toolbarTitle;
        java.lang.String answer = this.answer;
        
        // Example: setting only toolbarTitle leaves 0x4. 0x4 & 0x24 is nonzero, while 0x4 & 0x22,
        // 0x21 and 0x28 are zero, so only the toolbar title is rewritten.
        if ((dirtyFlags & 0x24L) != 0) {
            this.toolbar.setTitle(toolbarTitle);
        }
        // A null or empty imagePath skips the load, so the questionImage keeps the image it already had.
        if ((dirtyFlags & 0x22L) != 0) {
            ImageView imageView = this.questionImage;
            // imagePath holds the image address loaded into questionImage
            if (!TextUtils.isEmpty(imagePath)) {
                Picasso.get().load(imagePath).into(imageView, null);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.questionTitleText, questionTitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.answerText, answer);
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
            this.questionTitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(24);
            requestRebind();
        }
        else if (11 == variableId) {
            this.imagePath = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (26 == variableId) {
            this.toolbarTitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(26);
            requestRebind();
        }
        else if (1 == variableId) {
            this.answer = (java.lang.String) variable;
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
