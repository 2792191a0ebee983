/*
 * Binds the about screen: the included toolbar shows a title string, and two rows open an in-app
 * web page when tapped. setVariable() and setListener() mark a dirty bit and request a rebind.
 * executeBindings() later takes those bits once, clears them and pushes only the affected values
 * to the views. The two click listener objects are cached in fields and reused, so a rebind only
 * swaps the context they act on. The toolbar is a nested binding, and this binding passes its
 * pending state, lifecycle owner and execution on to it.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.my.about.AboutActivity;
import com.torvarel.ctbctb.ui.web.WebActivity;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
public class ActivityAboutBinding extends AboutActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all; the root in slot 0 includes layout_toolbar, whose binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // linear1 is looked up by id into slot 4, which the private constructor hands to the base
        // class.
        sViewsWithIds.put(R.id.linear1, 4);
    }
    // views
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbar;
    public final LinearLayout privacyLayout;
    public final LinearLayout serviceLayout;
    // variables
    public ServiceAgreementClickListener serviceListener;
    public PrivacyPolicyClickListener privacyListener;
    /**
     * Dirty bits are 0x1 title, 0x2 listener and 0x4 full rebind. Starting at -1 sets every bit
     * until invalidateAll() runs in the constructor.
     */
    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing drops the narrower bits, which is harmless because
            // both masks in executeBindings() contain 0x4.
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts too, even when this binding's own bits are all clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class gets an observable field count of 0, so no field change ever marks a bit
        // here.
        return false;
    }
    /**
     * Id 7 is the same id that setVariable routes to this setter.
     */
    @Override
    public void setListener(AboutActivity.AboutContext listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(24, title) sets 0x1. The mask 0x1 & 0x5 is non-zero but 0x1 & 0x6
        // is zero, so the next executeBindings() updates only the toolbar title.
        if (24 == variableId) {
            title = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(24);
            requestRebind();
        }
        else if (7 == variableId) {
            setListener((AboutActivity.AboutContext) variable);
        }
        else {
            // Unknown ids return false to tell the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change arriving during this
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        ServiceAgreementClickListener serviceClick = null;
        PrivacyPolicyClickListener privacyClick = null;
        AboutActivity.AboutContext listener = this.listener;

        if ((dirtyFlags & 0x6L) != 0
                && listener != null) {
            privacyClick = privacyListener;
            if (privacyClick == null) {
                privacyClick = new PrivacyPolicyClickListener();
                privacyListener = privacyClick;
            }
            privacyClick.presenter = listener;
            serviceClick = serviceListener;
            if (serviceClick == null) {
                serviceClick = new ServiceAgreementClickListener();
                serviceListener = serviceClick;
            }
            serviceClick.presenter = listener;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.privacyLayout.setOnClickListener(privacyClick);
            this.serviceLayout.setOnClickListener(serviceClick);
        }

        // Runs the toolbar's own pending bindings after its title was set above.
        executeBindingsOn(this.toolbar);
    }
    // Listener Stub Implementations
    public static class ServiceAgreementClickListener implements View.OnClickListener{
        public AboutActivity.AboutContext presenter;

        @Override
        public void onClick(View arg0) {
            AboutActivity.AboutContext presenter = this.presenter;
            // presenter is read without a null check; executeBindings() attaches this listener to
            // a row only after giving it a non-null context.
            Intent intent = new Intent(presenter.context, WebActivity.class);
            intent.putExtra("WEB_NAME", "\u670d\u52a1\u534f\u8bae");
            intent.putExtra("WEB_URL", "https://site.example/newsinfo/1558254.html");
            presenter.activity.startActivity(intent);
        }
    }
    public static class PrivacyPolicyClickListener implements View.OnClickListener{
        public AboutActivity.AboutContext presenter;

        @Override
        public void onClick(View arg0) {
            AboutActivity.AboutContext presenter = this.presenter;
            Intent intent = new Intent(presenter.context, WebActivity.class);
            intent.putExtra("WEB_NAME", "\u9690\u79c1\u653f\u7b56");
            intent.putExtra("WEB_URL", "https://site.example/newsinfo/1558254.html");
            presenter.activity.startActivity(intent);
        }
    }
    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the mapped views by slot: 0 root, 1 privacy row, 2 service row, 3 toolbar
     * binding, 4 linear1.
     */
    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
        );
        this.toolbar = (ToolbarBinding) bindings[3];
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings() used to locate this view.
        this.rootLayout.setTag(null);
        this.privacyLayout = (LinearLayout) bindings[1];
        this.privacyLayout.setTag(null);
        this.serviceLayout = (LinearLayout) bindings[2];
        this.serviceLayout.setTag(null);
        // Lets DataBindingUtil.getBinding() find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Runs only after every view field is assigned, because it calls into toolbar and
        // schedules a full rebind.
        invalidateAll();
    }
}
