/*
 * Abstract base for the shared toolbar layout. It holds the toolbar and title views and a title
 * string that subclasses bind through setTitle. No field keeps the backView passed to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    
    public String title;
    
    public final Toolbar toolbar;
    
    public final TextView titleView;
    
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backView
        , Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
            this.toolbar = toolbar;
            this.titleView = titleView;
    }
    public abstract void setTitle(String Title);
    
}
