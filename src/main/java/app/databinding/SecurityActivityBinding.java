/*
 * Data binding for the security screen. It maps nine view slots, including an included toolbar,
 * and records changes to viewModel, its cacheSize field, title and presenter as bits in
 * mDirtyFlags. Setters and the cacheSize observer set bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock and updates only the views those bits affect. The
 * presenter is copied into five reusable click listeners, which open the reset-password and
 * bind-mobile screens, clear the cache, or show confirmation dialogs. The title is pushed into the
 * toolbar binding, which is bound in the same pass.
 */
package app.databinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.auth.viewmodel.CacheClearedToast;
import app.auth.viewmodel.CancelClickListener;
import app.auth.viewmodel.LogoutClickListener;
import app.auth.viewmodel.ConfirmClickListener;
import app.auth.viewmodel.DeleteAccountClickListener;
import app.auth.viewmodel.SecurityViewModel;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.my.security.SecurityActivity;
import com.torvarel.ctbctb.ui.my.security.bindmobile.BindMobileActivity;
import com.torvarel.ctbctb.ui.my.security.resetpassword.ResetPasswordActivity;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
/**
 * Binding for the security screen. It routes five click handlers to the presenter, shows
 * viewModel.cacheSize in cacheSizeText and passes title to the included toolbar.
 */
public class SecurityActivityBinding extends SecurityBinding {

	/**
	 * Nine binding slots, with the toolbar layout included at slot 7 of the root, slot 0.
	 */
	public static final ViewDataBinding.IncludedLayouts includes;
	/**
	 * Views found by id rather than by binding tag; linear1 goes into slot 8.
	 */
	public static final SparseIntArray viewIds;

	static {
		includes = new ViewDataBinding.IncludedLayouts(9);
		includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
		viewIds = new SparseIntArray();
		viewIds.put(R.id.linear1, 8);
	}
	// views
	public final ToolbarBinding toolbarLayout;
	public final RelativeLayout rootLayout;
	public final LinearLayout resetPasswordRow;
	public final LinearLayout clearCacheRow;
	public final TextView cacheSizeText;
	public final MaterialButton exitButton;
	public final MaterialButton logoutButton;
	// listeners
	public ResetPasswordListener resetPasswordListener;
	public ClearCacheListener clearCacheListener;
	public ExitListener exitListener;
	public LogoutListener logoutListener;
	public BindMobileListener bindMobileListener;
    // dirty flag
	public long mDirtyFlags = -1L;
	public SecurityActivityBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
	}
	/**
	 * Slot 0 is the root layout, 2 to 6 are the rows, cache text and buttons, 7 is the toolbar
	 * binding, and slots 8 and 1 go to the superclass. Each tagged view has its tag cleared once
	 * it is mapped.
	 */
	private SecurityActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, index 0, observes viewModel.cacheSize.
		super(bindingComponent, root, 1
			, (LinearLayout) bindings[8]
			, (LinearLayout) bindings[1]
			);
		this.clearCacheRow = (LinearLayout) bindings[3];
		this.clearCacheRow.setTag(null);
		this.cacheSizeText = (TextView) bindings[4];
		this.cacheSizeText.setTag(null);
		this.exitButton = (MaterialButton) bindings[5];
		this.exitButton.setTag(null);
		this.logoutButton = (MaterialButton) bindings[6];
		this.logoutButton.setTag(null);
		this.resetPasswordRow = (LinearLayout) bindings[2];
		this.resetPasswordRow.setTag(null);
		this.toolbarLayout = (ToolbarBinding) bindings[7];
		// Registers the toolbar as a child binding, so its rebind requests are routed through this
		// binding.
		setContainedBinding(this.toolbarLayout);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.bindMobileRow.setTag(null);
		// Lets DataBindingUtil.getBinding find this binding from the root view.
		root.setTag(R.id.dataBinding, this);
		// Schedules the first full bind.
		invalidateAll();
	}
	/**
	 * Replaces all bits with 0x10, the "everything" flag, so the next pass rebinds every view. The
	 * toolbar is invalidated as well.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x10L;
		}
		this.toolbarLayout.invalidateAll();
		requestRebind();
	}
	/**
	 * Pending if any local flag is set or the included toolbar still has work.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.toolbarLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Variable ids: 27 is viewModel, 24 is title, 7 is presenter. Any other id returns false so the
		// caller knows it was not applied.
		if (27 == variableId) {
			setViewModel((SecurityViewModel) variable);
		}
		else if (24 == variableId) {
			// Title has no setter here; bit 0x4 makes the next pass forward it to the toolbar.
			this.title = (String) variable;
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			notifyPropertyChanged(24);
			super.requestRebind();
		}
		else if (7 == variableId) {
			setPresenter((SecurityActivity.SecurityContext) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	/**
	 * Forwards the owner to the included toolbar, which the base call does not reach.
	 */
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Bit 0x8 makes the next pass refill the listeners and reattach them to all five click
	 * targets.
	 */
	public void setPresenter(SecurityActivity.SecurityContext presenter) {
		this.presenter = presenter;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	/**
	 * Bit 0x2 makes the next pass re-register the cacheSize observer on the new model and reread
	 * its value.
	 */
	public void setViewModel(SecurityViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Local field 0 is the viewModel.cacheSize registration made in executeBindings.
				return onChangeViewModelCacheSize((ObservableField<String>) object, fieldId);
		}
		// Unknown local field ids report no change, so no rebind is scheduled.
		return false;
	}
	/**
	 * Field id 0 means the whole value changed. For example, cacheSize.set("12 MB") sets bit 0x1,
	 * and the next pass writes "12 MB" into cacheSizeText. Any other id is ignored.
	 */
	private boolean onChangeViewModelCacheSize(ObservableField<String> viewModelCacheSize, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Flags are taken and cleared in one locked step, so a change that arrives during the bind
	 * sets fresh bits for the following pass.
	 */
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelCacheSizeGet = null;
		ObservableField<String> viewModelCacheSize = null;
		SecurityViewModel viewModel = this.viewModel;
		java.lang.String Title = this.title;
		SecurityActivity.SecurityContext presenter = this.presenter;
		ClearCacheListener presenterClearCache = null;
		ExitListener presenterExit = null;
		LogoutListener presenterLogout = null;
		ResetPasswordListener presenterResetPassword = null;
		BindMobileListener presenterBindMobile = null;
		// 0x13 means viewModel.cacheSize (0x1), viewModel (0x2) or all (0x10) changed.
		if ((dirtyFlags & 0x13L) != 0) {

				if (viewModel != null) {
					viewModelCacheSize = viewModel.cacheSize;
				}
				// This runs even when viewModel is null, so the observation of a previous view model's
				// cacheSize is replaced.
				updateRegistration(0, viewModelCacheSize);
				if (viewModelCacheSize != null) {
					viewModelCacheSizeGet = viewModelCacheSize.get();
				}
		}
		// 0x18 covers presenter (0x8) or all (0x10). With a null presenter the locals stay null,
		// so the five click listeners are removed further down.
		if ((dirtyFlags & 0x18L) != 0) {
			if (presenter != null) {
				// listener instances are reused and only get the new presenter
				if (clearCacheListener == null) {
					clearCacheListener = new ClearCacheListener();
				}
				presenterClearCache = clearCacheListener;
				presenterClearCache.value = presenter;
				if (exitListener == null) {
					exitListener = new ExitListener();
				}
				presenterExit = exitListener;
				presenterExit.value = presenter;
				if (logoutListener == null) {
					logoutListener = new LogoutListener();
				}
				presenterLogout = logoutListener;
				presenterLogout.value = presenter;
				if (resetPasswordListener == null) {
					resetPasswordListener = new ResetPasswordListener();
				}
				presenterResetPassword = resetPasswordListener;
				presenterResetPassword.value = presenter;
				if (bindMobileListener == null) {
					bindMobileListener = new BindMobileListener();
				}
				presenterBindMobile = bindMobileListener;
				presenterBindMobile.value = presenter;
			}
		}
		// 0x14 covers title (0x4) or all (0x10).
		if ((dirtyFlags & 0x14L) != 0) {

			this.toolbarLayout.setTitle(Title);
		}
		if ((dirtyFlags & 0x18L) != 0) {

			this.resetPasswordRow.setOnClickListener(presenterResetPassword);
			this.clearCacheRow.setOnClickListener(presenterClearCache);
			this.exitButton.setOnClickListener(presenterExit);
			this.logoutButton.setOnClickListener(presenterLogout);
			this.bindMobileRow.setOnClickListener(presenterBindMobile);
		}
		// A null model or field leaves viewModelCacheSizeGet null, so the text is cleared.
		if ((dirtyFlags & 0x13L) != 0) {
			TextViewBindingAdapter.setText(this.cacheSizeText, viewModelCacheSizeGet);
		}
		// Runs the toolbar's own pending bind, including the title set above, in this same pass.
		executeBindingsOn(toolbarLayout);
	}
	// Listener Stub Implementations
	public static class ResetPasswordListener implements android.view.View.OnClickListener{
		/**
		 * Presenter supplying the context and activity; it is set before the listener is attached.
		 */
		public SecurityActivity.SecurityContext value;
		/**
		 * Starts ResetPasswordActivity from the presenter's activity.
		 */
		@Override
		public void onClick(android.view.View arg0) {
			Intent intent = new Intent(this.value.context, ResetPasswordActivity.class);
			this.value.activity.startActivity(intent);
		}
	}
	/**
	 * Deletes the internal cache directory, and the external one only when external storage is
	 * mounted. It then posts CacheClearedToast to the UI thread, because onClick may run off it.
	 */
	public static class ClearCacheListener implements android.view.View.OnClickListener{
		public SecurityActivity.SecurityContext value;
		@Override
		public void onClick(android.view.View arg0) {
			try {
				Context context = this.value.context;
				app.util.AppUtils.deleteRecursively(context.getCacheDir());
				// "mounted" is the value of Environment.MEDIA_MOUNTED.
				if (Environment.getExternalStorageState().equals("mounted")) {
					app.util.AppUtils.deleteRecursively(context.getExternalCacheDir());
				}
				this.value.activity.runOnUiThread(new CacheClearedToast(this.value));
			} catch (Exception e) {
				// failures while clearing the cache are ignored
			}
		}
	}
	/**
	 * Shows a confirmation dialog whose negative button runs CancelClickListener and whose
	 * positive button runs LogoutClickListener, both given the presenter.
	 */
	public static class ExitListener implements android.view.View.OnClickListener{
		public SecurityActivity.SecurityContext value;
		@Override
		public void onClick(android.view.View arg0) {
			new AlertDialog.Builder(this.value.context).setTitle("\u9000\u51fa\u8d26\u6237")
					.setMessage("\u662f\u5426\u786e\u8ba4\u9000\u51fa\u8d26\u6237?").setIcon(R.mipmap.lm7)
					.setNegativeButton("\u53d6\u6d88", new CancelClickListener(this.value))
					.setPositiveButton("\u9000\u51fa", new LogoutClickListener(this.value)).create().show();
		}
	}
	/**
	 * Shows a warning dialog whose positive button runs DeleteAccountClickListener and whose
	 * negative button runs ConfirmClickListener.
	 */
	public static class LogoutListener implements android.view.View.OnClickListener{
		public SecurityActivity.SecurityContext value;
		@Override
		public void onClick(android.view.View arg0) {
			new AlertDialog.Builder(this.value.context).setIcon(R.mipmap.lm7).setTitle("\u6ce8\u9500\u8d26\u6237")
					.setMessage("\u8d26\u6237\u4e00\u65e6\u6ce8\u9500,\u6240\u6709\u5173\u4e8e\u8be5\u7528\u6237\u7684\u6570\u636e\u5c06\u4e22\u5931,\u8bf7\u8c28\u614e\u64cd\u4f5c!")
					.setPositiveButton("\u6ce8\u9500", new DeleteAccountClickListener(this.value))
					.setNegativeButton("\u53d6\u6d88", new ConfirmClickListener(this.value)).create().show();
		}
	}
	/**
	 * Starts BindMobileActivity from the presenter's activity.
	 */
	public static class BindMobileListener implements android.view.View.OnClickListener{
		public SecurityActivity.SecurityContext value;

		@Override
		public void onClick(android.view.View v) {
			Intent intent = new Intent(this.value.context, BindMobileActivity.class);
			this.value.activity.startActivity(intent);
		}
	}
	/* flag mapping
		flag 0 (0x1L): viewModel.cacheSize
		flag 1 (0x2L): viewModel
		flag 2 (0x4L): title
		flag 3 (0x8L): presenter
		flag 4 (0x10L): null
	flag mapping end*/
}
