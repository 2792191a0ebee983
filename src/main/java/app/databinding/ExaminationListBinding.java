/*
 * Binds the examination list layout and wires its submit button to a listener that sends an in-app
 * broadcast asking for a fragment switch. The constructor maps the views into an 8-slot array,
 * passes the list, refresh and empty-state views to the base class, and schedules a first bind.
 * Setters mark bits in dirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits and, when the presenter bit or the full-rebind bit is set, attaches or clears the
 * button's click listener.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.ctbctb.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.examination.ExaminationFragment;
import app.ui.examination.ExaminationRepository;

import androidx.databinding.DataBindingComponent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class ExaminationListBinding extends ListFragmentBindingBase {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 2 means the presenter changed and bit 4 means a full rebind is pending. The initial -1
     * never reaches executeBindings, because the constructor's invalidateAll overwrites it with 4.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final MaterialButton submitButton;
    public ToFragmentClickListener toFragmentListener;

    static {
        // Slots 2 to 7 are found by id. Slots 0 and 1 are not in this map, and the constructor
        // reads them as the root layout and the submit button.
        viewIdMap.put(R.id.linear1, 2);
        viewIdMap.put(R.id.refresh_layout, 3);
        viewIdMap.put(R.id.recycler_view, 4);
        viewIdMap.put(R.id.empty_data, 5);
        viewIdMap.put(R.id.empty_icon, 6);
        viewIdMap.put(R.id.empty_text, 7);
    }

    public ExaminationListBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the length of the bindings array, so it has slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ExaminationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[2], (RecyclerView) bindings[4], (SmartRefreshLayout) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (MaterialButton) bindings[1];
        this.submitButton.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Dropping a pending bit 2 is harmless, because the 6
            // mask in executeBindings also matches 4.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ExaminationRepository viewModel) {
    }

    @Override
    public void setPresenter(ExaminationFragment.ExaminationContext presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 7 is reported to observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ToFragmentClickListener toFragmentClickListener;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding marks new work instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExaminationFragment.ExaminationContext examinationContext = this.presenter;
        // Example: after setPresenter alone, flags = 2, and 2 & 6 = 2, so the listener is rebuilt.
        // After invalidateAll, flags = 4, and 4 & 6 = 4, which also rebuilds it.
        long presenterFlags = dirtyFlags & 6;
        if (presenterFlags == 0 || examinationContext == null) {
            toFragmentClickListener = null;
        } else {
            // One listener instance is created lazily and reused. Only its context is replaced on
            // each bind.
            ToFragmentClickListener toFragmentClickListener2 = this.toFragmentListener;
            if (toFragmentClickListener2 == null) {
                toFragmentClickListener2 = new ToFragmentClickListener();
                this.toFragmentListener = toFragmentClickListener2;
            }
            toFragmentClickListener2.context = examinationContext;
            toFragmentClickListener = toFragmentClickListener2;
        }
        if (presenterFlags != 0) {
            submitButton.setOnClickListener(toFragmentClickListener);
        }
    }

    public static class ToFragmentClickListener implements View.OnClickListener {
        public ExaminationFragment.ExaminationContext context;

        @Override
        public void onClick(View v) {
            ExaminationFragment.ExaminationContext examinationContext = context;
            Intent intent = new Intent("TO_FRAGMENT");
            intent.putExtra("TO_FRAGMENT_TYPE", "tj");
            // onClick relies on context having been set by executeBindings. The intent goes
            // through LocalBroadcastManager, so only receivers in this app process get it.
            LocalBroadcastManager.getInstance(examinationContext.context).sendBroadcast(intent);
        }
    }
}
