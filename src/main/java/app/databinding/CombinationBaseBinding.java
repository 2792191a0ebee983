/*
 * Holds the views and variables that the combination screen's binding works on. Four views are
 * fixed when the subclass constructs it, while paper, title and activityState are plain fields
 * that the subclass setters assign before scheduling a rebind.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.share.ShareViewModel;
import com.torvarel.ctbctb.ui.combination.CombinationActivity;
import com.google.android.material.button.MaterialButton;

public abstract class CombinationBaseBinding extends ViewDataBinding {
   public final LinearLayout contentLayout;
   public final RelativeLayout loadingContainer;
   public final MaterialButton shareButton;
   public final WebView webView;
   public CombinationActivity.AppContextHolder activityState;
   public String title;
   public ShareViewModel paper;

   /**
    * The views arrive already located by the subclass. localFieldCount is the number of observable
    * slots the subclass registers, and CombinationBinding passes 1.
    */
   public CombinationBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, ImageView emptyIcon, TextView emptyText, RelativeLayout loadingContainer, MaterialButton shareButton, WebView webView) {
      super(bindingComponent, root, localFieldCount);
      this.contentLayout = contentLayout;
      this.loadingContainer = loadingContainer;
      this.shareButton = shareButton;
      this.webView = webView;
   }

   public abstract void setPaper(ShareViewModel paper);

   public abstract void setActivityState(CombinationActivity.AppContextHolder activityState);
}
