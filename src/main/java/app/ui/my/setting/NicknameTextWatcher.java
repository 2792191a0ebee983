package app.ui.my.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvarel.ctbctb.ui.my.setting.SettingActivity;

/**
 * Text watcher of the nickname popup: the typed text goes into the view model's realName, which
 * SaveNameClickListener sends.
 */
public class NicknameTextWatcher implements TextWatcher {
    public final SettingActivity.PickerHelper owner;

    public NicknameTextWatcher(SettingActivity.PickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.activity.viewModel.realName.set(s.toString());
    }
}
