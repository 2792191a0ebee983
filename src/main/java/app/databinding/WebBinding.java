/*
 * Binds the web screen's title to the included toolbar. Bit 1 in dirtyFlags marks a new title from
 * setVariable and bit 2 a full invalidation. executeBindings takes and clears the bits, pushes the
 * title when either is set, then runs the toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;

public class WebBinding extends WebBaseBinding {
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
   public static final SparseIntArray VIEW_IDS;
   public final RelativeLayout rootLayout;
   public long dirtyFlags = -1L;
   public final ToolbarBinding toolbar;

   static {
      INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.web, 2);
      VIEW_IDS.put(R.id.layout_loading_container, 3);
   }

   public WebBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
   }

   // The views have to be mapped before the super constructor can receive them.
   private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 1 is the toolbar include, 2 the web view and 3 the loading container. No observable
      // slots are used, so onFieldChange has nothing to handle.
      super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (WebView) bindings[2]);
      this.toolbar = (ToolbarBinding) bindings[1];
      if (this.toolbar != null) {
         setContainedBinding(this.toolbar);
      }

      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Takes a snapshot of the flags and clears them under the lock, so a title set during the
      // pass triggers another one.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String title = this.title;
      // 3 is bit 1 or bit 2, so both a new title and invalidateAll, as right after construction,
      // reach the toolbar.
      if ((dirtyFlags & 3L) != 0L) {
         this.toolbar.setTitle(title);
      }

      executeBindingsOn(this.toolbar);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.toolbar.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 2 alone is enough, since it is part of the one mask that executeBindings tests.
         this.dirtyFlags = 2L;
      }

      this.toolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Only variable id 24, the title, is handled; other ids return false.
      if (24 == variableId) {
         this.title = (String) value;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(24);
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
