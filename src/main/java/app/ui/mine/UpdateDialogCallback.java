/*
 * Keeps the update task so the download callbacks can reach the fragment through
 * task.thread.handler.fragment.
 */
package app.ui.mine;

import app.ui.dialog.UpdateAppDialog;

public class UpdateDialogCallback implements UpdateAppDialog.UpdateCallback {
    public final UpdateDialogTask task;

    public UpdateDialogCallback(UpdateDialogTask task) {
        this.task = task;
    }
}
