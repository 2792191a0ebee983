/*
 * Shows and edits the user's profile. onCreate fills the view model from intent extras, and the
 * user can then change the avatar, gender, grade or school. launchImageSource checks permissions
 * and opens the camera or gallery. onActivityResult hands the image path to an upload task and
 * sends the school result to the server, while PickerHelper posts gender and grade choices. Server
 * calls update the view model only when the reply's status is 200, so the screen keeps its old
 * values otherwise. A main-thread handler shows the avatar from a file path carried by message 6.
 */
package com.torvarel.ctbctb.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.CommonResp;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.ui.BaseActivity;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.SettingActivityBinding;
import app.download.progress.HttpClientUtils;
import setting.SettingViewModel;
import setting.UploadAvatarTask;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dyhdyh.widget.loadingbar2.LoadingBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * <p>个人设置</p>
 */
public class SettingActivity extends BaseActivity {

    /**
     * Runs on the main looper so the avatar view can be touched. Only what 6 is handled: msg.obj
     * is read as a file path, decoded to a bitmap and shown. The loading bar over rootLayout is
     * cancelled in every branch, whether the path is empty, the file fails to open, or the decode
     * runs.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6) {
                Bitmap bm = null;
                if (!TextUtils.isEmpty(msg.obj.toString())) {
                    try (FileInputStream in = new FileInputStream(new File(msg.obj.toString()))) {
                        bm = BitmapFactory.decodeStream(in);
                        avatarImage.setImageBitmap(bm);
                        LoadingBar.view(rootLayout).cancel();
                    } catch (IOException ex) {
                        LoadingBar.view(rootLayout).cancel();
                    }
                } else {
                    LoadingBar.view(rootLayout).cancel();
                }
            }
            super.handleMessage(msg);
        }
    };

    public View rootView;
    public View popupView;
    /**
     * File URI the camera writes to; set by takePhoto, saved across recreation, and read back when
     * request 2 returns.
     */
    public Uri captureUri;
    public PopupWindow popupWindow;
    /**
     * Bound as the layout's setting variable; holds the picker and the server calls for gender and
     * grade.
     */
    public PickerHelper pickerHelper;
    /**
     * Container the loading bar is shown over and cancelled on; set in onCreate from the binding.
     */
    public RelativeLayout rootLayout;
    public SettingViewModel viewModel;
    public CircleImageView avatarImage;
    public SettingActivityBinding binding;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the camera: the photo already sits at captureUri, so its path goes straight
        // to the upload task, after the loading bar is shown.
        if (requestCode == 2 && resultCode == RESULT_OK){
            Log.e("SettingActivity-mistakes", new StringBuilder("onActivityResult: 图片路径:").append(captureUri.getPath()).toString(), null);
            LoadingBar.view(rootLayout).show();
            String path = captureUri.getPath();

            new UploadAvatarTask(this, path).start();

        } else if (requestCode ==  1 && resultCode == RESULT_OK){ //相册，数据返回
            // The picked item's content URI; a null URI leaves the result ignored with no loading
            // bar shown.
            Uri selectedImage = data.getData();
            if (selectedImage != null){
                try {
                    LoadingBar.view(rootLayout).show();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // The file path is read from the MediaStore DATA column. A null cursor, a
                    // missing column or an empty result throws, so no upload starts: the loading
                    // view comes down and a toast says so.
                    String picturePath;
                    try (Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null)) {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        picturePath = c.getString(columnIndex);
                    }

                    new UploadAvatarTask(this, picturePath).start();
                } catch (Exception e) {
                    LoadingBar.view(rootLayout).cancel();
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            String school = data.getStringExtra("SCHOOL_NAME");

            // Request 5 returns a school as one dash-joined string in the order school, province,
            // city, area, so "A-B-C-D" gives schoolName A, province B, city C and area D. With
            // fewer than four parts, parts[3] throws inside the try and nothing is sent.
            final String[] parts = school.split("-");
            try {
                // The current grade and education ids go along unchanged, turned to strings by
                // concatenation.
                Map<String, String> payload = Map.of(
                        "area",     parts[3],
                        "city",     parts[2],
                        "educationId",  "" + viewModel.educationId.get(),
                        "gradeId",  "" + viewModel.gradeId.get(),
                        "province", parts[1],
                        "schoolName", parts[0]
                );
                // The client reads its context from a static field, so it is set before each call.
                HttpClientUtils.context = getApplicationContext();
                HttpClientUtils.INSTANCE.postJson("/api/user/update/area/school", payload, new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        CommonResp commonResp = new Gson().fromJson(body, CommonResp.class);
                        int status = commonResp.getStatus();
                        // The view model is updated from the same split parts only after status
                        // 200; any other status, and onFailure, leave it unchanged.
                        if (status == 200) {
                            Log.i("SettingActivity-mistakes", "success: 学校信息更新成功");
                            viewModel.schoolName.set(parts[0]);
                            viewModel.province.set(parts[1]);
                            viewModel.city.set(parts[2]);
                            viewModel.area.set(parts[3]);
                        }
                    }
                    @Override
                    public void onFailure(String body) {}
                });
            } catch (Exception ignored) {}
        }
        // Called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * source selects the origin: 1 is the camera, 2 the gallery, and any other value does nothing. The
     * action starts directly only if all five permissions are granted. Otherwise three permissions
     * are requested with code 3 or 4, and onRequestPermissionsResult turns that code back into the
     * same action.
     */
    public static void launchImageSource(SettingActivity context, int source) {
        // The location permissions are checked against the application context but are not in the
        // request lists below. While they are missing, each call takes the request path, and the
        // action then starts from onRequestPermissionsResult.
        boolean granted = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            if (source == 1) {
                ActivityCompat.requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, 3);
            } else if (source == 2) {
                ActivityCompat.requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, 4);
            }
        } else if (source == 1) {
            // Camera route: takePhoto picks the output file and starts request 2.
            context.takePhoto();
        } else if (source == 2) {
            // Gallery route: an image pick intent started as request 1, handled in
            // onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            context.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may be in front when the system recreates this screen.
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output URI so a result for request 2 can still find the photo after
        // the activity was recreated.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setupToolbar(0, 0,0,0,false);

        avatarImage = binding.avatar;
        rootLayout = binding.container;
        try {
            // Needs an accessible no-argument constructor; reflective failures stop onCreate with
            // a RuntimeException.
            viewModel = SettingViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + SettingViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + SettingViewModel.class, e);
        }
        binding.setSettingModel(viewModel);  //设置获取数据
        // Built after the view model exists, since its listeners write into it.
        pickerHelper = new PickerHelper(this);
        binding.setSetting(pickerHelper);
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
        binding.setVariable(24, "个人资料");

        // The caller passes the current profile as extras; a missing string extra gives null.
        Intent intent = getIntent();
        viewModel.avatarUrl.set(intent.getStringExtra("AVATA_FLAG"));  //获取头像
        viewModel.gender.set(intent.getStringExtra("GENDER_FLAG"));     //获取性别
        viewModel.userName.set(intent.getStringExtra("NICKANME_FLAG")); //获取用户名
        viewModel.gradeName.set(intent.getStringExtra("GRADENAME_FLAG"));   //获取年级
        viewModel.schoolName.set(intent.getStringExtra("SCHOOLNAME_FLAG")); //获取学校
        // Both ids default to 0 when absent, and they are sent back on school and grade updates,
        // so a missing extra means 0 goes to the server.
        viewModel.gradeId.set(intent.getIntExtra("GRADE_ID_FLAG", 0));
        viewModel.educationId.set(intent.getIntExtra("EDUCATION_ID_FLAG", 0));

        // Replace the VM policy with an empty one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera (code 3) needs the first two results, storage and camera; the gallery (code 4)
        // checks only the first. An empty array, as when the request is cancelled, counts as denied.
        if (requestCode == 3) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "请先设置对应的权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(this, "请先设置对应的权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Bound to the layout as its setting variable. It builds option pickers and sends the chosen
     * gender or grade to the server, writing the result into the outer activity's view model.
     */
    public class PickerHelper {

        public final SettingActivity activity = SettingActivity.this;
        public Context context;
        public OptionsPickerView picker;
        /**
         * Its observers for the binding's lifecycle owner are dropped each time a picker is built.
         */
        public MutableLiveData<ArrayList<Grade>> gradeLiveData;

        public PickerHelper(Context context) {
            this.gradeLiveData = new MutableLiveData<>();
            this.context = context;
        }

        /**
         * Clears both popup references and sets the window alpha back to 1.0, fully opaque; the
         * popup window itself is not dismissed here.
         */
        public final void dismissPopup() { //解除弹窗
            popupWindow = null;
            popupView = null;
            WindowManager.LayoutParams params = SettingActivity.this.getWindow().getAttributes();
            params.alpha = 1.0f;
            SettingActivity.this.getWindow().setAttributes(params);
        }

        /**
         * pickerType 1 treats options as gender labels and 2 as Grade objects; with any other
         * value the selection does nothing. options1 is the index picked in the first column.
         */
        public final void showOptionsPicker(ArrayList options, int pickerType) {
            gradeLiveData.removeObservers(binding.getLifecycleOwner());
            Context context = this.context;
            OnOptionsSelectListener listener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (pickerType == 1) {
                        final String newGender = options.get(options1).toString();

                        try {
                            // Only the label 男 gives 1; any other label gives 2, and the number is
                            // sent as a form field.
                            int gender = (newGender.equalsIgnoreCase("男")) ? 1 : 2;
                            HttpClientUtils.context = context;
                            HttpClientUtils.INSTANCE.postForm("/api/user/update/gender", Map.of("gender", "" + gender), new HttpClientUtils.HttpCallback() {
                                @Override
                                public void onSuccess(String body) {
                                    CommonResp commonResp = new Gson().fromJson(body, CommonResp.class);
                                    int status = commonResp.getStatus();
                                    if (status == 200) {
                                        Log.i("SettingActivity-mistakes", "success: 更改性别成功");
                                        // The view model keeps the label, not the number sent.
                                        viewModel.gender.set(newGender);
                                    }
                                }
                                @Override
                                public void onFailure(String body) {}
                            });
                        } catch (Exception ignored) {}
                    } else if(pickerType == 2) { //年级
                        final String pickedName = ((Grade)options.get(options1)).getPickerViewText();
                        // The picked item's text is looked up again by name, ignoring case; with
                        // duplicate names any match may be returned, and with none the update is
                        // skipped.
                        Grade grade = (Grade) options.stream()
                                .filter(data -> ((Grade) data).getName().equalsIgnoreCase(pickedName))
                                .findAny()
                                .orElse(null);

                        if (grade != null) {
                            String finalGradeName = grade.getName();
                            Integer finalGradeId = grade.getId();
                            Context finalContext = PickerHelper.this.context;
                            // The education id is unchanged and goes with the new grade id as
                            // query parameters of a GET request, so education 3 and grade 7 give
                            // ?education_id=3&grade_id=7.
                            int eduId = viewModel.educationId.get();
                            try {
                                HttpClientUtils.context = finalContext;
                                HttpClientUtils.INSTANCE.getAsync("/api/user/update/pharse" + "?" + "education_id" + "=" + eduId + "&" + "grade_id" + "=" + finalGradeId, new HttpClientUtils.HttpCallback() {
                                    @Override
                                    public void onSuccess(String body) {
                                        CommonResp commonResp = new Gson().fromJson(body, CommonResp.class);
                                        int status = commonResp.getStatus();
                                        if (status == 200) {
                                            Log.i("SettingActivity-mistakes", "success: 更改年级成功");
                                            // Name and id are written together only after status
                                            // 200, keeping the two in step.
                                            viewModel.gradeName.set(finalGradeName);
                                            viewModel.gradeId.set(finalGradeId);
                                        }
                                    }
                                    @Override
                                    public void onFailure(String body) {}
                                });
                            } catch (Exception ignored) {}
                        }
                    }
                }

            }; //监听器
            // Options-picker settings built by hand; the custom layout supplies its own finish and
            // cancel controls.
            PickerOptions builder = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            builder.context = context;
            builder.optionsSelectListener = listener;
            CustomListener customListener = new CustomListener() {
                @Override
                public void customLayout(View view) {
                    // The custom layout must contain tv_finish and iv_cancel, or findViewById
                    // returns null and setting the listeners fails.
                    TextView finish = view.findViewById(R.id.tv_finish);
                    ImageView cancel = view.findViewById(R.id.iv_cancel);
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires the select listener above with the current choice
                            // before the picker closes; cancel only closes it, so nothing is sent.
                            picker.returnData();
                            picker.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picker.dismiss();
                        }
                    });
                }
            };
            builder.layoutRes = R.layout.pickerview_custom_options;
            builder.customListener = customListener;
            builder.isDialog = false;
            builder.cancelable = true;
            // Stored in picker before the buttons can be tapped, since their listeners read the
            // field.
            picker = new OptionsPickerView<>(builder);
            picker.setPicker(options);
        }
    }

    /**
     * Needs mounted external storage, or it shows a toast and stops. The photo goes to a new file
     * in the external storage root, named by the current time as yyyyMMddHHmmss plus .jpeg and
     * passed to the camera as the output extra. captureUri keeps that file's URI for the request 2
     * result.
     */
    public final void takePhoto() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this, "当前SD卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String filename = String.format("%s.jpeg", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
        captureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename));
        intent.putExtra("output", captureUri);
        startActivityForResult(intent, 2);
    }

}
