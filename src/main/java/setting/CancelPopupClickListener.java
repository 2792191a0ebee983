/*
 * A click listener that dismisses the owner activity's popupWindow each time it is clicked.
 */
package setting;

import android.view.View;

import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

public class CancelPopupClickListener implements View.OnClickListener {
    /**
     * The listener reaches the popup through the helper's activity field.
     */
    public final SettingActivity.PickerHelper owner;

    public CancelPopupClickListener(SettingActivity.PickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.popupWindow.dismiss();
    }
}
