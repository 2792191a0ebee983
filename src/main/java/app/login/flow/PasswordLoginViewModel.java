package app.login.flow;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.torvarel.ctbctb.entity.LoginByPassword;

/**
 * Holds the password login input and the agreement checkbox state for the password login screen.
 */
public class PasswordLoginViewModel extends AndroidViewModel {

    // 密码登录信息
    public ObservableField<LoginByPassword> passwordLogin;
    // 是否同意用户协议
    public ObservableBoolean agreed;

    // 初始化方法
    public PasswordLoginViewModel(Application application) {
        super(application);
        passwordLogin = new ObservableField<>();
        agreed = new ObservableBoolean();

        // The agreement box starts checked.
        agreed.set(true);
    }

    @Override
    public void onCleared() {
        // 释放引用passwordLogin
        passwordLogin = null;
    }
}
