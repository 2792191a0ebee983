/*
 * Shows the signed-in user's profile and the app version through a data-bound layout backed by
 * MineViewModel. The profile is refreshed from the server when a local broadcast arrives or when
 * an activity started with request code 1 or 2 returns. Both refresh paths issue the same
 * asynchronous request and copy the result into the view model's observable fields, which the
 * binding pushes to the views. The fragment also owns the main-thread handler and the update
 * dialog that VersionCheckThread, UpdateDialogTask and the download callbacks reach through
 * ViewEventHandler.fragment.
 */
package app.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.ScrollContentBinding;
import app.download.progress.HttpClientUtils;
import app.ui.dialog.UpdateAppDialog;
import app.util2.AppUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.UserResp;
import com.torvarel.ctbctb.entity.User;

import java.io.File;

import androidx.databinding.DataBindingUtil;
public class MineFragment extends Fragment {
    /**
     * Set by the constructor and replaced by the host in onAttach; used for toasts, broadcasts,
     * dialogs and as the HTTP client's context.
     */
    public Context context;
    public ScrollContentBinding binding;
    public MineViewModel viewModel;
    /**
     * Bound to the main looper so work from the version thread and network callbacks can be posted
     * to the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreateView, which runs before onResume registers it.
     */
    public RefreshReceiver refreshReceiver;
    /**
     * Holds the update dialog built by UpdateDialogTask and read by DownloadProgressListener;
     * stays null until an update prompt has been shown.
     */
    public UpdateAppDialog progressDialog; //弹窗

    /**
     * Lets a caller supply a context before the fragment is attached; onAttach overwrites it.
     */
    public MineFragment(Context context) {
        this.context = context;
    }

    // the system recreates the fragment through this constructor; the context is then its host
    public MineFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    // 调用系统安装器安装下载好的APK
    public static void installApk(MineFragment fragment, File file) {
        // Failures, such as a file outside the paths the FileProvider is configured for, are
        // printed and otherwise ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".android7.fileprovider" and has to match
                // a FileProvider declared for the app.
                uri = FileProvider.getUriForFile(fragment.context, fragment.context.getPackageName() + ".android7.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
                intent.setAction(Intent.ACTION_VIEW);
            }
            // The APK MIME type makes the system package installer handle the view intent.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        try {
            // Builds a new plain MineViewModel on each view creation rather than getting one from
            // a ViewModelProvider; the checked reflection exceptions are rethrown unchecked.
            viewModel = MineViewModel.class.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + MineViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + MineViewModel.class, e);
        }
        /* 2. 将ViewModel绑定xml中布局变量 */
        binding.setViewModel(viewModel);
        /* 3. 让未来的binding会持有Fragment的生命周期。让DataBinding能够以LiveData作为data field。 */
        binding.setLifecycleOwner(this);
        // Gives the layout an object holding this fragment, the same type VersionCheckThread takes
        // to reach the fragment.
        binding.setListHandler(new ViewEventHandler());
        // Created before onResume runs so the registration there has a receiver.
        refreshReceiver = new RefreshReceiver();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("MyFragment-mistakes","onDestroy: 销毁了");
        // Drops the binding once its views are destroyed; a later onCreateView inflates a new one.
        binding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1 and 2 trigger a profile reload; the result code and data are not
        // checked.
        if (requestCode == 1 || requestCode == 2) {
            try {
                // The HTTP client reads its context from this static field, so it is set before
                // each request.
                HttpClientUtils.context = getContext();
                HttpClientUtils.INSTANCE.getAsync("/api/user/student/extend", new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        UserResp user = AppUtils.fromJson2(s, UserResp.class);
                        // Status 200 copies every profile field into the view model; any other
                        // status clears the avatar and shows the login/register prompt as the
                        // name.
                        if (user.getStatus() == 200) {
                            User data = user.getData();
                            viewModel.avatar.set(data.getAvatar());
                            viewModel.realName.set(data.getRealName());
                            viewModel.nickname.set(data.getNickname());
                            viewModel.gender.set(data.getGender());
                            viewModel.gradeName.set(data.getGradeName());
                            viewModel.school.set(data.getSchool());
                            viewModel.gradeId.set(data.getGradeId());
                            viewModel.educationId.set(data.getEducationId());
                        } else {
                            if (viewModel.avatar.get() != "") {
                                viewModel.avatar.set("");
                            }
                            if (viewModel.realName.get() != "登录/注册") {
                                viewModel.realName.set("登录/注册");
                            }

                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // Posted to the main looper so the toast is shown on the UI thread,
                        // whichever thread runs the callback.
                        handler.post(() -> {
                            Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            } catch (Exception e) {
                Log.i("MyFragment-mistakes","onActivityResult: 这里出错了：" + e.getMessage());
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so refresh broadcasts are handled only
        // while the fragment is resumed and each registration has one matching removal.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter("REFRESH_DATA_ZJ_ACTION"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    /**
     * Reloads the profile with the same request and handling as onActivityResult whenever the
     * REFRESH_DATA_ZJ_ACTION local broadcast arrives; exceptions while starting the request are
     * discarded.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                HttpClientUtils.context = getContext();
                HttpClientUtils.INSTANCE.getAsync("/api/user/student/extend", new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        UserResp user = AppUtils.fromJson2(s, UserResp.class);
                        if (user.getStatus() == 200) {
                            User data = user.getData();
                            viewModel.avatar.set(data.getAvatar());
                            viewModel.realName.set(data.getRealName());
                            viewModel.nickname.set(data.getNickname());
                            viewModel.gender.set(data.getGender());
                            viewModel.gradeName.set(data.getGradeName());
                            viewModel.school.set(data.getSchool());
                            viewModel.gradeId.set(data.getGradeId());
                            viewModel.educationId.set(data.getEducationId());
                        } else {
                            if (viewModel.avatar.get() != "") {
                                viewModel.avatar.set("");
                            }
                            if (viewModel.realName.get() != "登录/注册") {
                                viewModel.realName.set("登录/注册");
                            }

                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        handler.post(() -> {
                            // Qualified with MineFragment.this because onReceive's context
                            // parameter shadows the fragment field.
                            Toast.makeText(MineFragment.this.context, e, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Exposes the enclosing fragment to the layout and to VersionCheckThread, which reaches the
     * fragment's context, handler and view model through it.
     */
    public class ViewEventHandler {
        // 所属的Fragment
        public final MineFragment fragment = MineFragment.this;
    }
}
