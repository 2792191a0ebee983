/*
 * Holds the observable profile fields of the settings screen, so bound views update when they are
 * set. It also offers a static loadAvatar method. Given a non-empty avatar path, that method loads
 * the image with Picasso from a fixed media host. Given a null or empty path, it puts a bundled
 * drawable in the view's background.
 */
package setting;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

public class SettingViewModel extends ViewModel {
    /**
     * Holds the path that UploadAvatarTask sets after a successful upload.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> gender = new ObservableField<>();
    public ObservableField<String> gradeName = new ObservableField<>();
    /**
     * ObservableInt starts at 0 until a value is set, unlike the string fields, which start as
     * null.
     */
    public ObservableInt gradeId = new ObservableInt();
    public ObservableField<String> schoolName = new ObservableField<>();
    public ObservableField<String> realName = new ObservableField<>();
    /**
     * Starts at 0, like gradeId.
     */
    public ObservableInt educationId = new ObservableInt();
    public ObservableField<String> area = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    public ObservableField<String> province = new ObservableField<>();

    /**
     * 加载用户头像
     */
    public static void loadAvatar(CircleImageView avatarView, String avatarUrl) {
        // Null and "" both take the fallback branch.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The path is appended to a fixed host prefix, so a path such as "u/7.png" becomes the
            // host prefix followed by "u/7.png". Passing null as the callback means load errors
            // are not reported here.
            Picasso.get().load("https://media.example:8086/" + avatarUrl).into(avatarView, null);
        } else {
            // The fallback sets the view's background, not its image drawable, using the
            // application-wide context.
            avatarView.setBackground(MyApplication.appContext.getDrawable(R.mipmap.lm7));
        }
    }

}
