/*
 * Declares the web view, its loading container and the title field of the web screen's binding;
 * WebBinding supplies the views and copies title to the toolbar.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
   public final RelativeLayout loadingContainer;
   public final WebView webView;
   public String title;

   public WebBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout loadingContainer, WebView webView) {
      super(bindingComponent, root, localFieldCount);
      this.loadingContainer = loadingContainer;
      this.webView = webView;
   }
}
