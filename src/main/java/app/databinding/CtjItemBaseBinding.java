/*
 * Declares the views of a list item for a Ctj entry, with title, count and date text inside an
 * item layout. It also holds the mItem field, which the subclass fills through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.entity.Ctj;

public abstract class CtjItemBaseBinding extends ViewDataBinding {
   public final TextView titleText;
   public final LinearLayout itemLayout;
   public final TextView countText;
   public final TextView dateText;
   public Ctj mItem;

   public CtjItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout itemLayout, TextView countText, TextView dateText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.itemLayout = itemLayout;
      this.countText = countText;
      this.dateText = dateText;
   }

   public abstract void setItem(Ctj item);
}
