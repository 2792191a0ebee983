/*
 * Binds the combination layout to a paper model, a title and an activity holder, and wires the
 * share button. Setters and observable changes mark their change by setting bits in dirtyFlags and
 * requesting a rebind; executeBindings then takes and clears those bits under a lock and updates
 * only the views whose inputs changed. Bit 1 marks a change of paper.hasData, 2 the paper, 4 the
 * title, 8 the activity holder and 16 a full invalidation. The included toolbar binding is
 * refreshed in the same pass.
 */
package app.databinding;

import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.download.progress.HttpClientUtils;
import app.share.ShareProgressListener;
import app.share.ShareViewModel;
import app.share.WechatShareAction;
import app.util.AppUtils;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;
import com.google.android.material.button.MaterialButton;

import com.dyhdyh.widget.loadingbar2.LoadingBar;
public class CombinationBinding extends CombinationBaseBinding {
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
   public static final SparseIntArray VIEW_IDS;
   public final RelativeLayout rootLayout;
   public ShareClickListener shareClickListener;
   /**
    * Starts with every bit set; the constructor's invalidateAll then replaces it with the
    * full-invalidation bit 16.
    */
   public long dirtyFlags = -1L;
   public final ToolbarBinding toolbar;

   static {
      INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.empty_icon, 5);
      VIEW_IDS.put(R.id.empty_text, 6);
      VIEW_IDS.put(R.id.layout_loading_container, 7);
   }

   public CombinationBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
   }

   // The views have to be mapped before the super constructor can receive them.
   private CombinationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 1 is the web view, 2 the content layout, 3 the share button, 4 the toolbar include
      // and 5 to 7 the id-mapped views. The single observable slot is reserved for paper.hasData.
      super(bindingComponent, root, 1, (LinearLayout) bindings[2], (ImageView) bindings[5], (TextView) bindings[6], (RelativeLayout) bindings[7], (MaterialButton) bindings[3], (WebView) bindings[1]);
      this.contentLayout.setTag(null);
      this.toolbar = (ToolbarBinding) bindings[4];
      if (this.toolbar != null) {
         setContainedBinding(this.toolbar);
      }

      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.shareButton.setTag(null);
      this.webView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Taking and clearing the flags under the lock means a change that arrives while bindings
      // run sets a fresh bit and triggers another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ShareViewModel paper = this.paper;
      String title = this.title;
      CombinationActivity.AppContextHolder activityState = this.activityState;
      long paperDirty = dirtyFlags & 0x13L;
      ShareClickListener shareListener = null;
      int contentVisibility = 0;
      int webVisibility;
      if (paperDirty != 0L) {
         ObservableBoolean paperHasData;
         if (paper != null) {
            paperHasData = paper.hasData;
         } else {
            paperHasData = null;
         }

         // Moves observation slot 0 to the current hasData field, or drops it when there is no
         // paper, so only the live paper's flag can set bit 1.
         this.updateRegistration(0, paperHasData);
         boolean hasPaper;
         if (paperHasData != null) {
            hasPaper = paperHasData.get();
         } else {
            hasPaper = false;
         }

         if (paperDirty != 0L) {
            if (hasPaper) {
               dirtyFlags = dirtyFlags | 0x40L | 0x100L;
            } else {
               dirtyFlags = dirtyFlags | 0x20L | 0x80L;
            }
         }

         // Once a paper is available the empty view is hidden and the web view is shown.
         contentVisibility = hasPaper ? View.GONE : View.VISIBLE;
         // For example, with hasData false the content layout gets VISIBLE and the web view GONE;
         // a null paper counts as no data.
         webVisibility = hasPaper ? View.VISIBLE : View.GONE;
      } else {
         // This value is not applied, because the visibilities are set only when a bit in 0x13 is
         // dirty.
         webVisibility = 0;
      }

      long titleDirty = 0x14L & dirtyFlags;
      // 0x18 is the holder bit 8 plus full invalidation. Setting only the paper gives 2 & 0x18 =
      // 0, so the listener is left alone.
      long activityDirty = 0x18L & dirtyFlags;
      // One listener instance is reused and only its holder is swapped. A null holder leaves
      // shareListener null, which clears the button's click handler below.
      if (activityDirty != 0L && activityState != null) {
         shareListener = this.shareClickListener;
         if (shareListener == null) {
            shareListener = new ShareClickListener();
            this.shareClickListener = shareListener;
         }

         shareListener.state = activityState;
      }

      if ((dirtyFlags & 0x13L) != 0L) {
         this.contentLayout.setVisibility(contentVisibility);
         this.webView.setVisibility(webVisibility);
      }

      if (titleDirty != 0L) {
         this.toolbar.setTitle(title);
      }

      if (activityDirty != 0L) {
         this.shareButton.setOnClickListener(shareListener);
      }

      executeBindingsOn(this.toolbar);
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slot 0, hasData, is the one registered observable, and field id 0 means the whole
      // observable changed. Returning true makes the base class request a rebind.
      if (localFieldId != 0) {
         return false;
      }

      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Variable ids 3, 24 and 7 select paper, title and activityState; any other id returns false
      // so the caller knows it was not handled.
      if (3 == variableId) {
         this.setPaper((ShareViewModel) value);
      } else if (24 == variableId) {
         // The title has no setter of its own, so this branch stores it and sets bit 4 directly.
         this.title = (String) value;
         synchronized (this) {
            this.dirtyFlags |= 4L;
         }

         this.notifyPropertyChanged(24);
         this.requestRebind();
      } else {
         if (7 != variableId) {
            return false;
         }

         this.setActivityState((CombinationActivity.AppContextHolder) value);
      }

      return true;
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
         // Assigns the flags rather than ORing them. Bit 16 alone selects every update in
         // executeBindings, since each mask there includes it.
         this.dirtyFlags = 16L;
      }

      this.toolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public void setPaper(ShareViewModel paper) {
      this.paper = paper;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public void setActivityState(CombinationActivity.AppContextHolder activityState) {
      this.activityState = activityState;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }

   public static class ShareClickListener implements View.OnClickListener {
      public CombinationActivity.AppContextHolder state;

      @Override
      public void onClick(View view) {
         CombinationActivity.AppContextHolder state = this.state;
         CombinationActivity activity = state.activity;
         // Decides from the activity's own view model rather than from the bound paper variable.
         if (activity.viewModel.hasData.get()) {
            // Shows a loading indicator over the activity's progress container before the download
            // starts.
            LoadingBar.view(activity.progressContainer).show();
            String url = "https://files.example:8086/paper/" + AppUtils.getUsername() + "-" + state.activity.viewModel.title.get() + ".pdf";
            Log.i("CombinationActivity-mistakes", "share: url:" + url);
            // The local name combines the subject name with milliseconds since boot, so repeated
            // shares get different file names.
            String fileName = state.activity.viewModel.subjectName.get() + "-" + SystemClock.elapsedRealtime() + ".pdf";
            HttpClientUtils.context = state.context;
            // The URL is built from the current user's name and the paper title. The share action
            // and the progress listener both receive the holder.
            HttpClientUtils.INSTANCE.downloadFile("https://files.example:8086/paper/" + AppUtils.getUsername() + "-" + state.activity.viewModel.title.get() + ".pdf", fileName, new WechatShareAction(state), new ShareProgressListener(state));
         } else {
            // Without data, a short toast is shown and nothing is downloaded.
            Toast.makeText(state.context, "暂时没有可分享的试题", Toast.LENGTH_SHORT).show();
         }

      }
   }
}
