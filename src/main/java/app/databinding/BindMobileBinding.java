/*
 * Declares the data-binding variables for the bind-mobile screen (presenter, text, viewModel) and
 * leaves the presenter and viewModel setters abstract for a concrete subclass. The constructor
 * hands the component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import security.bindmobile.BindMobileViewModel;
import com.torvarel.ctbctb.ui.my.security.bindmobile.BindMobileActivity;

public abstract class BindMobileBinding extends ViewDataBinding {
  public BindMobileActivity.BindMobileContext presenter;

  public String text;

  public BindMobileViewModel viewModel;

  public BindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutBindMobile) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable BindMobileActivity.BindMobileContext presenter);

  public abstract void setViewModel(@Nullable BindMobileViewModel viewModel);
}
