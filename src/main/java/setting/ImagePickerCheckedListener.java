/*
 * Reacts when a choice button in the popup becomes checked. It picks an image source by the
 * button's label: 拍照 gives source 1 and 相册 gives source 2, passed to
 * SettingActivity.launchImageSource. Then it dismisses the popup.
 */
package setting;

import android.widget.CompoundButton;

import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

public class ImagePickerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity.PickerHelper owner;

    public ImagePickerCheckedListener(SettingActivity.PickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a button does nothing; only a button that becomes checked starts a source.
        if (isChecked) {
            // The label match ignores case; any other label launches nothing.
            if (buttonView.getText().toString() != null && buttonView.getText().toString().equalsIgnoreCase("拍照")) {
                SettingActivity.launchImageSource(owner.activity, 1);
            } else if (buttonView.getText().toString() != null && buttonView.getText().toString().equalsIgnoreCase("相册")) {
                SettingActivity.launchImageSource(owner.activity, 2);
            }
            // The popup is dismissed on every check, even when the label matches neither choice.
            owner.activity.popupWindow.dismiss();
        }
    }
}
