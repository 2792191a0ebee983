package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.entity.Ctj;

public abstract class CtjItemBaseBinding extends ViewDataBinding {
   public final TextView titleView;
   public final LinearLayout itemLayout;
   public final TextView mboundView2;
   public final TextView mboundView1;
   public Ctj mItem;

   public CtjItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout itemLayout, TextView countText, TextView dateText) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleText;
      this.itemLayout = itemLayout;
      this.mboundView2 = countText;
      this.mboundView1 = dateText;
   }

   public abstract void setItem(Ctj item);
}
