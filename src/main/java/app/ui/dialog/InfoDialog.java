/*
 * Shows a message dialog whose single action closes the screen that opened it. Set message and
 * callback before the dialog is first shown, because onCreate reads them. The callback reaches the
 * opening activity through a chain of fields, and that activity's source string decides what a tap
 * does.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.upload.DialogDismissListener;

public class InfoDialog extends Dialog {

    public String message;
    public InfoDialogCallback callback;

    public InfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_info_dialog);

        TextView messageTv = findViewById(R.id.message);
        messageTv.setText(message);
        // With no callback set, tapping this container does nothing.
        LinearLayout ckCTJContainer = findViewById(R.id.ck_ctj);
        ckCTJContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The callback must be a DialogDismissListener, or this cast throws.
                    DialogDismissListener listener = (DialogDismissListener) callback;
                    // Source names match ignoring case. From a question screen, the result carries
                    // the book id back as BOOKS_ID with RESULT_OK. From the main screen, the
                    // activity just closes. Any other source leaves everything open.
                    if ("QuestionActivity".equalsIgnoreCase(listener.task.callback.activity.source)) {
                        Log.i("UploadQuestionActivity-mistakes", "callback: 这里返回到上一个界面");
                        Intent intent = new Intent();
                        intent.putExtra("BOOKS_ID", listener.task.callback.activity.viewModel.bookId.get());
                        listener.task.callback.activity.setResult(Activity.RESULT_OK, intent);
                    } else if ("MainActivity".equalsIgnoreCase(listener.task.callback.activity.source)) {
                    } else return;
                    listener.task.callback.activity.finish();
                }
            }
        });
    }

    public interface InfoDialogCallback {

    }
}
