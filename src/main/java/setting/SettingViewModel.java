package setting;

import android.text.TextUtils;

import b.k.j_2;
import b.k.l;
import androidx.lifecycle.ViewModel;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

/**
 * Holds the settings screen fields, each in its own holder created with the model.
 */
public class SettingViewModel extends ViewModel {
    public j_2<String> avatarUrl = new j_2<>();
    public j_2<String> userName = new j_2<>();
    public j_2<String> phone = new j_2<>();
    public j_2<String> email = new j_2<>();
    public l dismissEvent = new l();
    public j_2<String> birthday = new j_2<>();
    public j_2<String> realName = new j_2<>();
    public l toastEvent = new l();
    public j_2<String> address = new j_2<>();
    public j_2<String> idCard = new j_2<>();
    public j_2<String> password = new j_2<>();

    /**
     * 加载用户头像
     */
    public static void loadAvatar(CircleImageView avatarView, String avatarUrl) {
        // A null or empty path sets the bundled default image as background. Otherwise the
        // relative path is appended to the fixed media host, so "u/1.png" becomes host plus
        // "u/1.png".
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.get().load("http://media.example:8086/" + avatarUrl).into(avatarView, null);
        } else {
            avatarView.setBackground(MyApplication.appContext.getDrawable(R.mipmap.lm7));
        }
    }

}
