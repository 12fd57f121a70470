/*
 * Dialog button handler that starts UpdateVersionService with the kept URL under the downloadUrl
 * extra. It then dismisses the custom dialog and finishes the loading activity instead of entering
 * home.
 */
package com.h5.diet.activity.welcome;

import android.content.Intent;
import android.view.View;

import com.h5.diet.service.UpdateVersionService;

/**
 * 更新弹出对话框
 * 
 */
class UpdateDownloadExitListener implements View.OnClickListener {

    final LoadingActivity activity;
    /**
     * This URL is passed to the service unchanged; this handler does no check on it.
     */
    private final String downloadUrl;

    UpdateDownloadExitListener(LoadingActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, UpdateVersionService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        activity.startService(intent);
        activity.dismissDefineDialog();
        activity.finish();
    }
}
