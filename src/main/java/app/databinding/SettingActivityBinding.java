/*
 * Abstract binding for the settings screen. It keeps the container and avatar views and exposes
 * variables for a picker helper, a subtitle and a view model, leaving their setters to
 * implementations.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

import setting.SettingViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SettingActivityBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final CircleImageView avatar;
    public SettingActivity.PickerHelper setting;
    public String subtitle;
    public SettingViewModel settingModel;

    /**
     * Of the seven views received, only container and avatar are stored; the others are dropped.
     */
    public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout actionbar, RelativeLayout container, LinearLayout mainActionbarDivider, LinearLayout mainActionbarLayout
            , ImageView mainActionbarTitleLayoutIcon, CircleImageView avatar, LinearLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
    }

    public abstract void setSetting(SettingActivity.PickerHelper setting);

    public abstract void setSettingModel(SettingViewModel viewModel);


}
