/*
 * Shows a fixed contract layout in a dialog with the given theme, setting the content view in the
 * constructor.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torvarel.ctbctb.R;

public class ContractDialog extends Dialog {

    public ContractDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_contract_dialog);
    }
}
