/*
 * A popup dismiss listener that calls the helper's dismissPopup each time the popup closes.
 */
package setting;

import android.widget.PopupWindow;

import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

public class SettingPopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * The helper whose dismissPopup runs on each dismissal.
     */
    public final SettingActivity.PickerHelper owner;

    public SettingPopupDismissListener(SettingActivity.PickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.dismissPopup();
    }
}
