/*
 * Runnable that shows a short toast in the information picker's context, asking the user to finish
 * selecting before submitting.
 */
package app.information;

import android.widget.Toast;

import com.torvarel.ctbctb.ui.information.InformationActivity;

public class ShowSelectInfoToast implements Runnable {

    public final InformationActivity.InformationPicker picker;

    public ShowSelectInfoToast(InformationActivity.InformationPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        Toast.makeText(picker.context, "请先选择好信息再提交", Toast.LENGTH_SHORT).show();
    }

}
