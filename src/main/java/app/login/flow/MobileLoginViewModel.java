package app.login.flow;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.torvarel.ctbctb.entity.LoginByMobile;

/**
 * Holds the mobile login input and the agreement checkbox state for the mobile login screen.
 */
public class MobileLoginViewModel extends AndroidViewModel {

    // 用户的手机号码
    public ObservableField<LoginByMobile> mobileLogin;
    // 是否同意用户协议
    public ObservableBoolean agreed;

    // 初始化方法
    public MobileLoginViewModel(Application application) {
        super(application);
        mobileLogin = new ObservableField<>();
        agreed = new ObservableBoolean();

        // The agreement box starts checked.
        agreed.set(true);
    }

    // 返回用户的手机号码
    public String mobileNumber() {
        // Throws NullPointerException if no LoginByMobile has been set, or after onCleared.
        return mobileLogin.get().getMobile();
    }

    @Override
    public void onCleared() {
        // 释放引用mobileLogin
        mobileLogin = null;
    }
}
