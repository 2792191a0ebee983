/*
 * Wires the finish text and the cancel icon of the picker's custom layout, so both buttons act on
 * the same pickerView dialog.
 */
package app.createbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.torvarel.ctbctb.R;
import com.torvarel.ctbctb.ui.home.CreateBookActivity.CreateBookPicker;

public class FinishCancelBinder implements CustomListener {

    public final CreateBookPicker picker;

    public FinishCancelBinder(CreateBookPicker picker) {
        this.picker = picker;
    }

    @Override
    public void customLayout(View v) {
        // The inflated layout must contain tv_finish and iv_cancel, because both views are used
        // without a null check.
        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish runs returnData() before dismiss(), while cancel runs only dismiss().
                picker.pickerView.returnData();
                picker.pickerView.dismiss();
            }
        });
        // Cancel skips returnData(), so no selection callback runs and earlier choices stay as
        // they were.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.pickerView.dismiss();
            }
        });
    }

}
