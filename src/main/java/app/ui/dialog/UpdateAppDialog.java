/*
 * Shows a new app version with three lines of notes, and starts downloading the update file when
 * the update button is tapped. The text fields must be set before the dialog is first shown,
 * because onCreate copies them into the views only once. Download completion and download progress
 * go to two listeners that are built from the same callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.progress.HttpClientUtils;
import app.ui.mine.ApkInstallCallback;
import app.ui.mine.DownloadProgressListener;
import app.ui.mine.UpdateDialogCallback;

import com.torvarel.ctbctb.R;
import com.google.android.material.button.MaterialButton;

public class UpdateAppDialog extends Dialog {

    public String version;
    public String content;
    public String content1;
    public String content2;
    public ProgressBar progressBar;
    public UpdateCallback callback;

    public UpdateAppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_app);

        // Each view gets its field value once here; later changes to the fields are not shown.
        TextView versionTv = findViewById(R.id.version);
        versionTv.setText(version);
        TextView contentTv = findViewById(R.id.text1);
        contentTv.setText(content);
        TextView content1Tv = findViewById(R.id.text2);
        content1Tv.setText(content1);
        TextView content2Tv = findViewById(R.id.text3);
        content2Tv.setText(content2);

        MaterialButton updateBtn = findViewById(R.id.update_btn);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The callback must be an UpdateDialogCallback or this cast throws; with no
                    // callback set, the button does nothing.
                    UpdateDialogCallback updateCallback = (UpdateDialogCallback) callback;
                    // The download helper's static context is taken from the fragment reached
                    // through the callback, so every link in that chain must be non-null.
                    HttpClientUtils.context = updateCallback.task.thread.handler.fragment.context;
                    // The file is stored under the name mistakes.apk, and the install callback and
                    // progress listener both wrap the same update callback.
                    HttpClientUtils.INSTANCE.downloadFile("https://downloads.example:8086/download/mistakes.apk", "mistakes.apk", new ApkInstallCallback(updateCallback), new DownloadProgressListener(updateCallback));
                }
            }
        });
    }

    public interface UpdateCallback {

    }
}
