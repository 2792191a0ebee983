/*
 * Abstract base for the school search screen. It only exposes the search view and the results list
 * and declares no bound variables. Both fields are final and set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchSchoolBinding extends ViewDataBinding {
    
    public final RecyclerView recyclerView;
    
    public final SearchView searchView;
    
    public SearchSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView
        , SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
            this.recyclerView = recyclerView;
            this.searchView = searchView;
    }
    
}
