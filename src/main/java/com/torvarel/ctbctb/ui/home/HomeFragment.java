/*
 * Home screen that lets photo capture start only once the user has a mistake book, then chains the
 * camera, crop and doodle screens. takePhoto asks the server for the first page of books and posts
 * "hava" or "nodata" into cameraStatus. The observer set in onCreate then either toasts, or checks
 * storage and camera permissions and asks for them under request code 1 before calling
 * launchCamera. The camera (request 2) writes to photoUri, that file is opened in the crop screen,
 * and the cropped image goes to DoodleActivity under request 3. ButterKnife wires the two buttons
 * in onCreateView and unbinds them in onDestroyView.
 */
package com.torvarel.ctbctb.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hzw.doodle.DoodleActivity;

import app.download.progress.HttpClientUtils;
import app.util2.AppUtils;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.BooksResp;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import cn.hzw.doodle.DoodleParams;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragment extends Fragment {
    /**
     * Set by launchCamera and read when the camera result arrives, where it is the source handed
     * to the crop screen.
     */
    public Uri photoUri ;
    public View rootView;
    public Context context;
    public Unbinder unbinder;

    /**
     * Carries the book check from the network callback to the main thread; only "hava", compared
     * ignoring case, opens the camera path, while any other value, null included, shows the
     * create-a-book toast.
     */
    public MutableLiveData<String> cameraStatus = new MutableLiveData<>();

    public HomeFragment(Context context) {
        this.context = context;
    }

    // the system recreates the fragment through this constructor; the context is then its host
    public HomeFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces any context given to the constructor with the host, so the field is set from
        // attach onward whichever constructor was used.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

        // With the fragment as owner, values are delivered only while it is at least started, and
        // the observer is removed when it is destroyed.
        cameraStatus.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object haveData) {
                if ("hava".equalsIgnoreCase((String)haveData)) {
                    //检查运行时权限，特定权限时会弹窗
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                            //每次弹窗都会执行回调函数
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        launchCamera();
                    }
                } else {
                    Toast.makeText(context, "请先创建错题本", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //请求权限给出授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults, the storage-write permission, is checked; an empty
        // array, as when the dialog is cancelled, shows the settings toast.
        if (requestCode == 1) {
            //判断是否授予了权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                Toast.makeText(context, "请先设置对应的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //拉起系统拍照
    public final void launchCamera() {
        //手机外存是否可用
        boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Without mounted external storage there is no file target, so the camera is not started.
        if (sdCardMounted) {
            String directory = Environment.getExternalStorageDirectory().toString();
            // The name is the current time to the second as fourteen digits plus .jpeg, so two
            // captures within the same second reuse one file name.
            String fileName = String.format("%s.jpeg", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
            File file = new File(directory, fileName);
            // ACTION_IMAGE_CAPTURE是大部分机型系统提供的拍照功能
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A file URI passed as EXTRA_OUTPUT makes the camera app write the full-size image
            // there instead of returning it in the result Intent.
            photoUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 2);
        } else {
            Toast.makeText(context, "当前SD卡不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // A camera given EXTRA_OUTPUT may return no data, so photoUri stands in; imageUri
                // only decides whether cropping starts.
                Uri imageUri = data != null && data.getData() != null ? data.getData() : null;
                if (imageUri == null && photoUri != null) {
                    imageUri = photoUri;
                }
                if (imageUri != null) {
                    // 以拍照保存的图片启动裁剪页面
                    Uri source = photoUri;
                    CropImageOptions options = new CropImageOptions();
                    options.validate();
                    // Source and options travel in a Bundle nested under CROP_IMAGE_EXTRA_BUNDLE,
                    // and the result returns under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE to
                    // the branch below.
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(context, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read whether or not cropping succeeded, and is null when no
            // Intent came back.
            CropImageView.CropResult cropResult = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = cropResult.getUri();
                try {
                    // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
                    String directory = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String imagePath = directory + File.separator + "mistakes" + File.separator +
                            String.format("%s.jpeg", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                    Log.i("HomeFragment-mistakes", "onActivityResult: tyImagePath:" + imagePath);
                    // The doodle screen edits the cropped file by its path, full screen, with a
                    // blue 20-pixel brush.
                    DoodleParams doodleParams = new DoodleParams();
                    // 图片路径
                    doodleParams.mImagePath = resultUri.getPath();
                    doodleParams.mIsFullScreen = true;
                    doodleParams.mOptimizeDrawing = false;
                    //画笔颜色
                    doodleParams.mPaintColor = Color.BLUE;
                    doodleParams.mPaintPixelSize = 20f;
                    doodleParams.mSavePath = null;
                    FragmentActivity activity = getActivity();
                    Intent doodleIntent = new Intent(activity, DoodleActivity.class);
                    doodleIntent.putExtra("key_doodle_params", doodleParams);
                    // Started from the host activity, so request code 3 and the doodle result go
                    // to the activity's onActivityResult, not this fragment's.
                    activity.startActivityForResult(doodleIntent, 3);
                } catch (Exception e) {}
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On the crop error code the exception's message is shown as a toast.
                Exception error = cropResult.getError();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding creates HomeFragment_ViewBinding, which routes clicks on take_photo and
        // create_books to takePhoto and createBooks.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // 查找并创建生成的 ViewBinding 绑定
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears both click listeners and throws IllegalStateException if called a second
        // time, so it must run once per created view.
        unbinder.unbind();
    }

    @OnClick
    public void takePhoto() {
        //先判断有没有错题本
        try {
            // HttpClientUtils keeps its context in a static field, so each check resets it to this
            // fragment's current context.
            HttpClientUtils.context = context;
            // Only the first page is requested; a response with status 200 and non-null data
            // counts as having a book.
            HttpClientUtils.INSTANCE.getAsync("/api/book/fetch/books?currentPage=1", new HttpClientUtils.HttpCallback() {
                @Override
                public void onSuccess(String res) {
                    BooksResp resp = AppUtils.fromJson2(res, BooksResp.class);
                    // postValue hands the value to the main thread, where the cameraStatus
                    // observer runs.
                    cameraStatus.postValue(resp.getStatus() == 200 && resp.getData()!=null ? "hava":"nodata");
                }
                @Override
                public void onFailure(String cause) {
                }
            });
        } catch (Exception ex) {
        }
    }

    @OnClick
    public void createBooks() {
        // No result is awaited from the creation screen, so the book check simply runs again on
        // the next photo tap.
        Intent intent = new Intent(context, CreateBookActivity.class);
        startActivity(intent);
    }

}
