/*
 * Abstract base for a school list row, holding the current School and the container view.
 * Subclasses supply setSchool, which stores the school and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.entity.School;

public abstract class SchoolItemBinding extends ViewDataBinding {
    
    public School mSchool;
    
    public final LinearLayout container;
    
    public SchoolItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.container = container;
    }
    public abstract void setSchool(School School);
    
}
