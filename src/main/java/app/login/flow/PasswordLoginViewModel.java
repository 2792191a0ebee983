package app.login.flow;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.torvarel.ctbctb.entity.LoginByPassword;

/**
 * Holds the password login input and a shared loading flag for the password login screen.
 */
public class PasswordLoginViewModel extends AndroidViewModel {

    // 密码登录信息
    public ObservableField<LoginByPassword> passwordLogin;
    // 公共的Loading
    public ObservableBoolean loading;

    // 初始化方法
    public PasswordLoginViewModel(Application application) {
        super(application);
        passwordLogin = new ObservableField<>();
        loading = new ObservableBoolean();

        // Loading starts as true.
        loading.set(true);
    }

    @Override
    public void onCleared() {
        // 释放引用passwordLogin
        passwordLogin = null;
    }
}
