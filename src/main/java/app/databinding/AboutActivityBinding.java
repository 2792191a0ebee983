package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.ui.my.about.AboutActivity;

public abstract class AboutActivityBinding extends ViewDataBinding {

    public String title;

    public AboutActivity.AboutContext listener;

    /**
     * The container view is accepted but not stored. Only title and listener are held here.
     */
    public AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(AboutActivity.AboutContext listener);

}
