/*
 * Receives the reply to the question upload posted by QuestionFormHelper.uploadQuestion and parses
 * it with Gson as a CommonResp. It then hands the outcome to the UI thread: status 200 runs
 * ShowSuccessDialogTask, and any other status runs ShowErrorToastTask with the parsed reply. Both
 * tasks reach the context and the loading bar through the two fields kept here.
 */
package com.torvarel.ctbctb.ui.upload;

import com.torvarel.ctbctb.domain.CommonResp;
import com.google.gson.Gson;

import app.download.progress.HttpClientUtils;

public class UploadResponseCallback implements HttpClientUtils.HttpCallback {
    public final UploadQuestionActivity.QuestionFormHelper helper;
    public final UploadQuestionActivity activity;

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuccess(String responseBody) {
        CommonResp resp = new Gson().fromJson(responseBody, CommonResp.class);

        if (resp.getStatus() == 200) {
            activity.runOnUiThread(new ShowSuccessDialogTask(this));
        } else {
            activity.runOnUiThread(new ShowErrorToastTask(this, resp));
        }
    }

    public UploadResponseCallback(UploadQuestionActivity.QuestionFormHelper helper, UploadQuestionActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }
}
