/*
 * Abstract binding base that hands the binding component, root view and observable-slot count to
 * ViewDataBinding, leaving view mapping to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class PopupWindowBaseBinding extends ViewDataBinding {
    public PopupWindowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closePopWindow
        , RadioGroup ggMenuItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
