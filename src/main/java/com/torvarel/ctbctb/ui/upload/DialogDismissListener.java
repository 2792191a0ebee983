/*
 * Dialog callback created by ShowSuccessDialogTask that keeps a reference to that task; it
 * declares no methods of its own.
 */
package com.torvarel.ctbctb.ui.upload;

import app.ui.dialog.InfoDialog;

public class DialogDismissListener implements InfoDialog.InfoDialogCallback {
    public final ShowSuccessDialogTask task;

    public DialogDismissListener(ShowSuccessDialogTask task) {
        this.task = task;
    }
}
