/*
 * Screen for adding a mistaken question to a book: it takes a photo, crops it, lets the user draw
 * on it, runs OCR on the result and fills in the question title or answer from the recognized
 * text. onActivityResult chains the camera, crop and doodle activities through their request
 * codes, and firstSlotActive decides which image slot and view-model fields receive the final
 * image. The inner QuestionFormHelper is bound as the layout's presenter. It builds option pickers
 * for book, error cause and question type, and it posts the filled form as JSON, with
 * UploadResponseCallback handling the reply. recognizeText shrinks the image into the cache
 * directory and sends it either with the cached access token or after fetching a new one.
 */
package com.torvarel.ctbctb.ui.upload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.hzw.doodle.DoodleActivity;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.domain.CtjResp;
import com.torvarel.ctbctb.entity.Ctj;
import com.torvarel.ctbctb.entity.Grade;
import com.torvarel.ctbctb.entity.Subject;
import com.torvarel.ctbctb.ui.BaseActivity;
import com.torvarel.ctbctb.ui.MyApplication;
import com.baidu.ocr.sdk.jni.JniInterface;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cn.hzw.doodle.DoodleParams;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dyhdyh.widget.loadingbar2.LoadingBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import app.util.AppUtils;

import app.upload.CacheCallback;
import app.upload.ForwardCallback;
import app.upload.ResponseCallback;
import app.upload.TokenStore;
import app.upload.UploadRequest;
import app.upload.error.ApiError;
import app.upload.error.SdkError;
import app.upload.http.HttpClient;
import app.upload.http.ResponseParser;
import app.upload.model.AccessToken;
import app.upload.model.RequestParams;
import app.upload.model.Word;
import app.upload.model.WordResult;

import app.databinding.UploadQuestionBaseBinding;
import app.download.progress.HttpClientUtils;
import app.ui.upload.FirstImageClickListener;
import app.ui.upload.FirstRatingChangeListener;
import app.ui.upload.ResultWatcher;
import app.ui.upload.SecondImageClickListener;
import app.ui.upload.SecondRatingChangeListener;
import app.ui.upload.UploadQuestionViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import per.wsj.library.AndRatingBar;

import androidx.databinding.DataBindingUtil;
public class UploadQuestionActivity extends BaseActivity {

    /**
     * Request codes for the image chain that onActivityResult drives: camera capture (2) starts
     * cropping (203), and a successful crop starts doodling (3); 204 is the result code a failed
     * crop returns.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 2;
    private static final int REQUEST_CODE_CROP_IMAGE = 203;
    private static final int RESULT_CROP_IMAGE_ERROR = 204;

    private static final int REQUEST_CODE_DOODLE = 3;

    /**
     * Value of the SOURCE extra; onCreate compares it, ignoring case, with "MainActivity" and
     * "QuestionActivity" to choose how the form is seeded.
     */
    public String source;

    // 为true时，涂鸦返回的图片设置给第一张图片，否则设置给第二张图片。
    public boolean firstSlotActive = true;

    public AndRatingBar firstRatingBar, secondRatingBar;
    /**
     * file: Uri chosen in capturePhoto; onActivityResult reads it again when the camera returns,
     * because it is also the crop source.
     */
    public Uri photoUri;
    public UploadQuestionBaseBinding binding;
    public UploadQuestionViewModel viewModel;
    public QuestionFormHelper questionForm;
    public ImageView firstImage;
    public ImageView secondImage;
    /**
     * Layout behind LoadingBar; uploadQuestion shows the bar on it and both upload result tasks
     * cancel it.
     */
    public RelativeLayout loadingLayout;

    /**
     * Presenter bound to the layout in onCreate. It reads and writes the activity's viewModel and
     * binding, so it only works after onCreate has set both. showPicker rebuilds a picker on every
     * use and keeps the latest one in picker.
     */
    public class QuestionFormHelper {
        public Context context;
        public OptionsPickerView picker;

        public MutableLiveData<ArrayList<Subject>> subjects = new MutableLiveData<>();
        public MutableLiveData<ArrayList<Grade>> grades = new MutableLiveData<>();
        public MutableLiveData<ArrayList<Ctj>> books = new MutableLiveData<>();

        /**
         * Shows a picker over the fixed error causes with type 4, so the chosen text goes to
         * viewModel.errorCause.
         */
        public void loadErrorCauses() {
            ArrayList<String> causes = new ArrayList<>();
            String[] causeNames = new String[]{
                    "概念模糊", "思路错误", "运算错误",
                    "审题错误", "粗心大意", "不回答",
                    "知识点未掌握", "其他原因"
            };

            causes.addAll(Arrays.asList(causeNames));

            // picker is only assigned inside showPicker, so showPicker must run before picker.show().
            this.showPicker(causes, 4);
            picker.show();
        }

        /**
         * Same pattern with type 5: the chosen question type text goes to viewModel.questionType.
         */
        public void loadQuestionTypes() {
            ArrayList<String> items = new ArrayList<>();
            String[] types = new String[]{
                    "选择题", "填空题", "多选题", "解答题", "其他"
            };

            items.addAll(Arrays.asList(types));

            this.showPicker(items, 5);
            picker.show();
        }


        public void fetchBooks() {
            // The observer is registered before the request is sent, so the posted list reaches
            // it. When it fires it calls showPicker, which removes every observer on books, so
            // each fetchBooks call opens the picker at most once. LiveData hands its latest value
            // to a newly active observer, so if books already holds a list from an earlier call,
            // that list is delivered at once.
            books.observe(binding.getLifecycleOwner(), new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    ArrayList items = (ArrayList) o;
                    showPicker(items, 3);
                    picker.show();
                }
            });

            // Relative path; HttpClientUtils receives the helper's context through its static
            // field before the call.
            String url = "/api/book/fetch/all/books";
            try {
                HttpClientUtils.context = context;
                HttpClientUtils.INSTANCE.getAsync(url, new HttpClientUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        CtjResp resp = new Gson().fromJson(responseBody, CtjResp.class);
                        List<Ctj> data = resp.getData();

                        // The list is published only when the reply has status 200 and a non-null
                        // data list; otherwise, and on failure, no picker opens.
                        if (resp.getStatus() == 200 && data != null) {
                            ArrayList<Ctj> bookList = new ArrayList<>();
                            bookList.addAll(data);
                            // postValue may be called from any thread, and the observer then runs
                            // on the main thread.
                            books.postValue(bookList);
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            } catch (Exception e) {
            }
        }

        /**
         * Collects the form from viewModel into a flat string map, shows the loading bar and posts
         * the map as JSON; UploadResponseCallback later cancels the bar and reports the outcome.
         */
        public void uploadQuestion() {
            LoadingBar.view(loadingLayout).show();
            // mastery is converted to int and sent as decimal text.
            int level = (int) viewModel.mastery.get();

            HashMap<String, String> params = new HashMap<>();

            params.put("bookId", viewModel.bookId.get());
            params.put("errorCause", viewModel.errorCause.get());
            params.put("imagePath", viewModel.imagePath.get());
            params.put("knowledgeLevel", "xxxooo");
            params.put("mastery", "" + level);

            Object answer = viewModel.questionAnswer.get();

            // A missing answer is sent as an empty string rather than null.
            params.put("questionAnswer", answer == null ? "" : answer.toString());
            params.put("questionTitle", viewModel.questionTitle.get());
            params.put("questionType", viewModel.questionType.get());
            params.put("remark", "xxxooo");
            // String concatenation turns a null subjectId into the text "null".
            params.put("subjectId", "" + viewModel.subjectId.get());

            try {
                HttpClientUtils.context = getApplicationContext();
                // Both the helper (this) and the activity are passed so that the result tasks can
                // reach the context and loadingLayout; an exception thrown while posting is only
                // logged.
                HttpClientUtils.INSTANCE.postJson("/api/book/upload/question", params, new UploadResponseCallback(this, UploadQuestionActivity.this));
            } catch (Exception e) {
                Log.i("UploadQuestionActivity-mistakes", new StringBuilder("onChanged: 请求异常").append(e.getMessage()).toString());
            }
        }

        public QuestionFormHelper(Context context) {
            this.context = context;
        }

        /**
         * Builds a new picker over items and stores it in picker without showing it, so callers
         * must call show(). type selects what the chosen row updates: 3 treats items as Ctj books,
         * 4 and 5 as plain strings, and any other value changes nothing.
         */
        public final void showPicker(ArrayList items, int type) {
            // Observers on all three lists are dropped first, so an observer added by fetchBooks
            // runs only once.
            grades.removeObservers(binding.getLifecycleOwner());
            subjects.removeObservers(binding.getLifecycleOwner());
            books.removeObservers(binding.getLifecycleOwner());

            OnOptionsSelectListener listener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int i1, int i2, int i3, View v) {
                    //返回的分别是三个级别的选中位置
                    ObservableField<String> item = null;
                    String content = null;

                    switch (type) {
                        // A book choice also fills the grade and subject ids and names from the
                        // same Ctj, so those fields always match the chosen book.
                        case 3:
                            Ctj ctj = (Ctj) items.get(i1);

                            String bookId = ctj.getId();
                            String bookName = ctj.getPickerViewText();

                            viewModel.bookName.set(bookName);
                            viewModel.bookId.set(bookId);

                            viewModel.gradeId.set(ctj.getGradeId());
                            viewModel.gradeName.set(ctj.getGradeName());

                            viewModel.subjectId.set(ctj.getSubjectId());
                            item = viewModel.subjectName;
                            content = ctj.getSubjectName();

                            break;
                        case 4:
                            item = viewModel.errorCause;
                            content = items.get(i1).toString();
                            break;
                        case 5:
                            item = viewModel.questionType;
                            content = items.get(i1).toString();
                            break;
                    }
                    // Reached for an unknown type, where no field was selected.
                    if (item == null)
                        return;

                    item.set(content);
                }
            };
            // Options picker built on the custom layout below, shown inside the activity rather
            // than as a dialog, and cancelable.
            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            options.context = context;
            options.optionsSelectListener = listener;
            CustomListener onLayoutListener = new CustomListener() {
                @Override
                public void customLayout(View layout) {
                    // The custom layout must provide tv_finish and iv_cancel.
                    TextView finish = (TextView) layout.findViewById(R.id.tv_finish);
                    ImageView cancel = (ImageView) layout.findViewById(R.id.iv_cancel);

                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finish and cancel differ only in the returnData() call before dismiss().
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
            options.layoutRes = R.layout.pickerview_custom_options;
            options.customListener = onLayoutListener;
            options.isDialog = false;
            options.cancelable = true;

            // A new picker replaces the previous one on every call; later show() calls act on this
            // one.
            picker = new OptionsPickerView<>(options);
            picker.setPicker(items);
        }

    }

    /**
     * Shrinks the image at imagePath into the cache directory, sends the smaller copy to the OCR
     * endpoint and writes the recognized text to questionTitle when isFirstImage is true, or to
     * questionAnswer otherwise. The request goes out once an access token is available, either the
     * cached one or a newly requested one.
     */
    public final void recognizeText(String imagePath, final boolean isFirstImage) {
        RequestParams params = new RequestParams();
        params.stringParams.put("detect_direction", "true");
        File file = new File(imagePath);
        params.fileParams.put("image", file);
        // Store obtained with the application context; its token, auth mode and keys decide below
        // how the request is sent.
        TokenStore ocr = TokenStore.getInstance(MyApplication.appContext);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Each Word is appended through its string form, with no separator between words.
                WordResult ocrResult = (WordResult) result;

                StringBuffer textBuffer = new StringBuffer();
                for (Word wordItem : ocrResult.words)
                    textBuffer.append(wordItem);

                if (isFirstImage)
                    viewModel.questionTitle.set(textBuffer.toString());
                else viewModel.questionAnswer.set(textBuffer.toString());


                // ResultWatcher starts only after the question title from the first image has been
                // recognized.
                if (isFirstImage)
                    new ResultWatcher(UploadQuestionActivity.this).start();
            }

            @Override
            public void onFailure(ApiError error) {
            }
        };

        // 压缩图片到缓存目录后再上传识别
        File sourceFile = params.fileParams.get("image");
        // The compressed copy goes into the cache directory of the store's context and is named by
        // the current time in milliseconds, with no extension.
        File compressedFile = new File(ocr.context.getCacheDir(), String.valueOf(System.currentTimeMillis()));
        String sourcePath = sourceFile.getAbsolutePath();
        String targetPath = compressedFile.getAbsolutePath();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only the bounds, which gives width and height without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourcePath, options);
            Matrix matrix = new Matrix();
            int orientation = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != 0) {
                matrix.preRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
            }
            int maxSize = 1280;
            // targetSize is the shorter side, capped at 1280.
            int targetSize = Math.min(Math.min(options.outWidth, options.outHeight), maxSize);
            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int sampleSize;
            // An image already within targetSize on both sides is decoded at full size.
            if (outHeight <= targetSize && outWidth <= targetSize) {
                sampleSize = 1;
            } else {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                // Doubles sampleSize while both halves divided by it stay at least targetSize. For
                // 4000x3000, targetSize is 1280 and the halves are 2000 and 1500: at 1 both pass,
                // at 2 1500/2=750 fails, so sampleSize is 2 and the decode is 2000x1500. For
                // 800x600, targetSize is 600 and half height 300 already fails, giving 1.
                for (sampleSize = 1; halfHeight / sampleSize >= targetSize && halfWidth / sampleSize >= targetSize; sampleSize *= 2) {
                }
            }
            scaleOptions.inSampleSize = sampleSize;
            scaleOptions.inScaled = true;
            // The fresh options' outWidth is 0, so no density scaling follows: only the sample size
            // downscales, and a wide crop keeps its width.
            scaleOptions.inDensity = scaleOptions.outWidth;
            scaleOptions.inTargetDensity = targetSize * sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, scaleOptions);
            // The copy is written as JPEG at quality 80; a compress failure is printed and the
            // stream is still closed.
            FileOutputStream stream = new FileOutputStream(targetPath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // An IOException from reading EXIF or opening the output is only printed; the request
            // below still uses compressedFile.
            e.printStackTrace();
        }
        // Replaces the original entry so that the compressed copy is the file uploaded.
        params.fileParams.put("image", compressedFile);
        ResponseParser parser = new ResponseParser();
        UploadRequest request = new UploadRequest(ocr, "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?", params, parser,
                compressedFile, callback);

        // 没有令牌或令牌即将过期时需要重新获取
        boolean tokenExpired;
        // Locks the store, then the token, while reading it. A token counts as expired when none
        // is stored, or when expiresAt is not -1 and less than 10 seconds remain: with expiresAt
        // 100000 and now 90001, 90001 - 90000 = 1 > 0, so it is renewed. A token with expiresAt -1
        // never expires.
        synchronized (ocr) {
            AccessToken token = ocr.token;
            if (token != null) {
                boolean expired;
                synchronized (token) {
                    long now = System.currentTimeMillis();
                    expired = token.expiresAt != -1L && now - (token.expiresAt - 10000L) > 0L;
                }
                tokenExpired = expired;
            } else {
                tokenExpired = true;
            }
        }
        if (tokenExpired) {
            // Auth mode 2 requests a token with ak and a digest of sk; the reply goes to
            // CacheCallback, which also receives the pending request.
            if (ocr.authMode == 2) {
                CacheCallback tokenCallback = new CacheCallback(ocr, request);
                Context ocrContext = ocr.context;
                String ak = ocr.ak;
                String sk = ocr.sk;
                ocr.authMode = 2;
                ocr.ak = ak;
                ocr.sk = sk;
                ocr.init(ocrContext);
                // If the native library failed to load, the request fails at once with SdkError
                // 283506 and no token is requested.
                Throwable loadError = JniInterface.loadLibraryError;
                if (loadError != null) {
                    request.onFailure(new SdkError(283506, "Load jni so library error", loadError));
                } else {
                    JniInterface jniInterface = new JniInterface();
                    String skMd5;
                    try {
                        // Hex-encodes the MD5 digest of sk as two lowercase digits per byte, high
                        // nibble first. The shift and mask also handle negative bytes: -1 (0xff)
                        // gives "ff". A 16-byte digest yields 32 characters; if hashing throws, an
                        // empty string is used instead.
                        byte[] digest = MessageDigest.getInstance("MD5").digest(sk.getBytes());
                        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                        char[] hexChars = new char[digest.length * 2];
                        int index = 0;
                        for (byte value : digest) {
                            hexChars[index++] = hexDigits[value >>> 4 & 0xf];
                            hexChars[index++] = hexDigits[value & 0xf];
                        }
                        skMd5 = new String(hexChars);
                    } catch (Exception e) {
                        e.printStackTrace();
                        skMd5 = "";
                    }
                    byte[] bytes = jniInterface.init(ocrContext, AppUtils.getDeviceInfo(ocrContext));
                    // The token body is ak, a semicolon, the hex digest, then the native init
                    // bytes in Base64 without line breaks; the digest and the Base64 text are
                    // joined with no separator.
                    String body = new StringBuilder().append(ak).append(";").append(skMd5)
                            .append(Base64.encodeToString(bytes, Base64.NO_WRAP)).toString();
                    HttpClient.getInstance().requestToken(tokenCallback, "https://verify.baidubce.com/verify/1.0/token/sk?sdkVersion=1_4_4", body);
                }
            }
            // Auth mode 1 fetches the token through initAccessToken, with ForwardCallback holding
            // the pending request.
            if (ocr.authMode == 1) {
                ocr.initAccessToken(new ForwardCallback(ocr, request), ocr.context);
            }
        } else {
            // A token that is still valid is passed straight to the request.
            request.onSuccess(ocr.token);
        }
    }

    /**
     * Drives the capture, crop and doodle chain. Each step's result starts the next activity, and
     * only the doodle result is placed in an image slot and sent to recognizeText.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Object result = data;

        if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }

            // With no returned Uri, photoUri from capturePhoto is used, so the crop step still
            // starts.
            if (data == null || data.getData() == null) {
                result = photoUri;
            }
            if (result != null) {
                // The crop activity is launched by hand with its bundle extras, and the image it
                // crops is always photoUri.
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.validate();
                Intent cropIntent = new Intent();
                cropIntent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", photoUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);

                return;
            }

            return;

        }

        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            CropImage.ActivityResult cropResult = null;
            if (data != null) {
                cropResult = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            // On RESULT_OK the crop result must be present, since its Uri is read without a null
            // check.
            if (resultCode == RESULT_OK) {
                Uri resultUri = cropResult.getUri();

                try {
                    String savePath = Environment.getExternalStorageDirectory().toString();

                    // 涂鸦参数
                    DoodleParams doodleParams = new DoodleParams();
                    // The doodle screen opens the cropped file's path and writes its saved image
                    // into the external storage root, because mSavePathIsDir is true.
                    doodleParams.mImagePath = resultUri.getPath();
                    doodleParams.mIsFullScreen = true;
                    doodleParams.mOptimizeDrawing = false;
                    doodleParams.mPaintColor = Color.BLUE;
                    doodleParams.mPaintPixelSize = 20.0F;

                    // 保存路径
                    doodleParams.mSavePath = savePath;
                    doodleParams.mSavePathIsDir = true;

                    Intent intent = new Intent(this, DoodleActivity.class);
                    intent.putExtra("key_doodle_params", doodleParams);

                    // An exception while starting the doodle screen is swallowed, which ends the
                    // chain with no message.
                    startActivityForResult(intent, REQUEST_CODE_DOODLE);
                } catch (Exception e) {

                }

                return;
            } else if (resultCode == RESULT_CROP_IMAGE_ERROR) {
                // error.
                Toast.makeText(this, cropResult.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }

            return;
        }

        if (requestCode == REQUEST_CODE_DOODLE) {
            if (data == null)
                return;
            // The doodle screen returns the saved file's path under key_image_path; a missing
            // Intent or an empty path ends the chain.
            String imagePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }

            Log.i("UploadQuestionActivity-mistakes", "onActivityResult: imagePath:" + imagePath);

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // The first slot fills firstImagePath, questionTitle through OCR, and firstImage;
            // otherwise secondImagePath, questionAnswer and secondImage are filled.
            if (firstSlotActive) {
                viewModel.firstImagePath.set(imagePath);

                recognizeText(imagePath, true);

                firstImage.setImageBitmap(bitmap);
            } else {
                viewModel.secondImagePath.set(imagePath);

                recognizeText(imagePath, false);

                secondImage.setImageBitmap(bitmap);
            }

            return;
        }
    }

    /**
     * Binds the layout, creates the view model, seeds it from the launching Intent and wires the
     * image and rating listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // viewModel to binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_question);
        // The lifecycle owner set here is the one that QuestionFormHelper's LiveData observers and
        // removals use through binding.getLifecycleOwner().
        binding.setLifecycleOwner(this);

        setupToolbar(0, 0, 0, 0, false);
        binding.setVariable(24, "上传错题");

        // The question image is the first slot: firstImage holds binding.questionImage, and
        // secondImage is set from binding.answerImage further down.
        firstImage = binding.questionImage;
        firstRatingBar = binding.firstRatingBar;
        secondRatingBar = binding.secondRatingBar;
        loadingLayout = binding.loadingLayout;

        // 创建视图模型。
        try {
            // The view model is created by reflection, and either reflection failure becomes a
            // RuntimeException.
            viewModel = UploadQuestionViewModel.class.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + UploadQuestionViewModel.class, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + UploadQuestionViewModel.class, e);
        }
        binding.setViewModel(viewModel);

        Intent intent = getIntent();
        source = intent.getStringExtra("SOURCE");

        // From MainActivity, an optional IMAGE_PATH fills the first slot and starts OCR at once.
        if ("MainActivity".equalsIgnoreCase(source)) {

            String imagePath = intent.getStringExtra("IMAGE_PATH");

            if (!TextUtils.isEmpty(imagePath)) {
                viewModel.firstImagePath.set(imagePath);

                recognizeText(imagePath, true);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                firstImage.setImageBitmap(bitmap);
            }


            viewModel.isFromMain.set(true);
        } else if ("QuestionActivity".equalsIgnoreCase(source)) {
            // From QuestionActivity the book, subject and grade arrive as extras. SUBJECT_ID and
            // GRADE_ID must be numeric strings, because Integer.valueOf throws
            // NumberFormatException on null or other text. Any other SOURCE leaves isFromMain
            // unset.
            viewModel.isFromMain.set(false);

            viewModel.bookName.set(intent.getStringExtra("BOOK_NAME"));
            viewModel.bookId.set(intent.getStringExtra("BOOK_ID"));

            viewModel.subjectId.set(Integer.valueOf(intent.getStringExtra("SUBJECT_ID")));
            viewModel.subjectName.set(intent.getStringExtra("SUBJECT_NAME"));

            viewModel.gradeId.set(Integer.valueOf(intent.getStringExtra("GRADE_ID")));
            viewModel.gradeName.set(intent.getStringExtra("GRADE_NAME"));
        }


        // secondImage is assigned after the source branch, which only uses firstImage.
        secondImage = binding.answerImage;
        // The helper receives the activity as its context for pickers and HTTP calls.
        questionForm = new QuestionFormHelper(this);

        // 数据绑定
        binding.setPresenter(questionForm);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

        firstImage.setOnClickListener(new FirstImageClickListener(this));

        secondImage.setOnClickListener(new SecondImageClickListener(this));

        firstRatingBar.setOnRatingChangeListener(new FirstRatingChangeListener(this));
        secondRatingBar.setOnRatingChangeListener(new SecondRatingChangeListener(this));
    }

    /**
     * Returns RESULT_CANCELED with the chosen book id under BOOKS_ID and finishes; the false it
     * returns becomes onKeyDown's result.
     */
    private boolean onBackPress() {
        Intent intent = new Intent();
        intent.putExtra("BOOKS_ID", viewModel.bookId.get());
        setResult(RESULT_CANCELED, intent);
        finish();

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK) ? this.onBackPress() : super.onKeyDown(keyCode, event);
    }


    /**
     * Writes the photo to a file in the external storage root named by the current time
     * (yyyyMMddHHmmss.jpeg). It stores that file's Uri in photoUri for onActivityResult and starts
     * the camera with it as output. When storage is not mounted, only a toast is shown.
     */
    public final void capturePhoto() {
        //指定存放拍摄照片的位置
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String fileDir = Environment.getExternalStorageDirectory().toString();
            String fileName = String.format("%s.jpeg",
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
            File file = new File(fileDir, fileName);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
        } else {
            Toast.makeText(this, "当前SD卡不可用", Toast.LENGTH_SHORT).show();
        }
    }

    public static void checkPermissionsThenCapture(UploadQuestionActivity activity) {
        // Captures at once only when write storage, camera and read storage are all granted;
        // otherwise it asks for all three with request code 1, which onRequestPermissionsResult
        // handles.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.capturePhoto();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first grant result, for write storage, is checked before capturing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturePhoto();
            } else {
                Toast.makeText(this, "请先设置对应的权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
