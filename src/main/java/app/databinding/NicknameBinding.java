/*
 * Data binding for the nickname layout with no bound variables. It maps seven child views by id,
 * hands them to the parent class, and tracks only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;

public class NicknameBinding extends AbstractLayoutBinding {

    /**
     * Keys are view ids and values are slots in the array that mapBindings fills; slot 0 holds the
     * root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.linear1, 1);
        viewIdMap.put(R.id.close_nickname, 2);
        viewIdMap.put(R.id.nickname_text, 3);
        viewIdMap.put(R.id.view1, 4);
        viewIdMap.put(R.id.text1, 5);
        viewIdMap.put(R.id.text2, 6);
        viewIdMap.put(R.id.update_nickname_btn, 7);
    }

    /**
     * -1 sets every bit, so a new instance reports pending bindings; invalidateAll sets it to 1
     * and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout rootLayout;

    public NicknameBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private NicknameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not index order: slot 2
        // comes first, then slot 1.
        super(bindingComponent, view, 0, (TextView) bindings[2]
                , (LinearLayout) bindings[1], (EditText) bindings[3], (TextView) bindings[5]
                , (TextView) bindings[6], (LinearLayout) bindings[7], (View) bindings[4]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // 走更新状态
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never mark this binding dirty.
        return false;
    }
}
