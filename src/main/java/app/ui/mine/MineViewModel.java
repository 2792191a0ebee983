/*
 * Holds the profile values and version text shown by the fragment's layout as observable fields,
 * so setting one updates the bound view. The profile strings start empty and the two ids start at
 * 0 until a profile fetch fills them. currentVersion starts as the installed version name, and
 * VersionCheckThread may replace it.
 */
package app.ui.mine;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;

public class MineViewModel extends ViewModel {
    public ObservableField<String> realName = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> gender = new ObservableField<>();
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableInt gradeId = new ObservableInt();
    public ObservableInt educationId = new ObservableInt();
    public ObservableField<String> school = new ObservableField<>();
    public ObservableField<String> currentVersion = new ObservableField<>();


    public MineViewModel() {
        currentVersion.set(AppUtils.getVersionName());
    }

}
