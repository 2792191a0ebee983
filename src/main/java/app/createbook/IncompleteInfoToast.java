/*
 * Runnable that shows a short toast in the host picker's context, asking the user to complete all
 * information before submitting.
 */
package app.createbook;

import android.widget.Toast;

import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

public class IncompleteInfoToast implements Runnable {

    public final CreateBookPicker host;

    public IncompleteInfoToast(CreateBookPicker host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toast.makeText(host.context, "请输入完整信息后再提交", Toast.LENGTH_SHORT).show();
    }

}
