package app.ui.mine;

import b.k.j_2;
import b.k.l;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;

public class MineViewModel extends ViewModel {
    public j_2<String> realName = new j_2<>();
    public j_2<String> avatar = new j_2<>();
    public j_2<String> nickname = new j_2<>();
    public j_2<String> gender = new j_2<>();
    public j_2<String> gradeName = new j_2<>();
    public l gradeId = new l();
    public l educationId = new l();
    public j_2<String> school = new j_2<>();
    public j_2<String> currentVersion = new j_2<>();


    public MineViewModel() {
        currentVersion.j(AppUtils.getVersionName());
    }

}
