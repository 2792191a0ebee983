// Stand-in for the Doodle library's DoodleActivity (cn.hzw.doodle, not served): no drawing; it saves
// a copy of the image where the params say (a file, a directory with a timestamp name, or
// <external storage>/DCIM/Doodle/) and returns its path as KEY_IMAGE_PATH, or RESULT_ERROR.
package cn.hzw.doodle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DoodleActivity extends Activity {
    public static final int RESULT_ERROR = -111;
    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoodleParams params = getIntent().getParcelableExtra(KEY_PARAMS);
        if (params == null || params.mImagePath == null) {
            finish();
            return;
        }

        File dir;
        File file;
        if (TextUtils.isEmpty(params.mSavePath)) {
            dir = new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), "Doodle");
            file = new File(dir, System.currentTimeMillis() + ".jpg");
        } else if (params.mSavePathIsDir) {
            dir = new File(params.mSavePath);
            file = new File(dir, System.currentTimeMillis() + ".jpg");
        } else {
            file = new File(params.mSavePath);
            dir = file.getParentFile();
        }
        dir.mkdirs();

        // Copies the source file's bytes unchanged, whatever their format, under a .jpg name; the
        // library instead saves the doodled bitmap, compressed as JPEG.
        try (InputStream in = new FileInputStream(params.mImagePath); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            setResult(RESULT_ERROR);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
