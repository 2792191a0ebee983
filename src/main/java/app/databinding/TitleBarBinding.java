/*
 * Toolbar binding that maps three view slots and binds the title string into titleView. setTitle
 * sets bit 0x1 and requests a rebind, while invalidateAll replaces the flags with 0x2.
 * executeBindings takes and clears the flags under the lock and writes the text when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.torvarel.ctbctb.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class TitleBarBinding extends ToolbarBinding {

	/**
	 * Slot 2 is found by the qxgs id rather than by a binding tag.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();

static {
	viewIds.put(R.id.qxgs, 2);
}
    // dirty flag
	public long mDirtyFlags = -1L;
	public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
	}
	/**
	 * Slots go to the superclass in the order 2, 0, 1. Tags are then cleared on toolbar and
	 * titleView.
	 */
	private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[2]
			, (Toolbar) bindings[0]
			, (TextView) bindings[1]
			);
		this.toolbar.setTag(null);
		this.titleView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	/**
	 * Bit 0x2 stands for "everything".
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setTitle(String Title) {
		this.title = Title;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * No observable fields are registered, with a local field count of 0, so nothing can change
	 * here.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String Title = this.title;
		// 0x3 covers title (0x1) or all (0x2). A null title clears the text.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, Title);
		}
	}
	/* flag mapping
		flag 0 (0x1L): title
	flag mapping end*/
}
