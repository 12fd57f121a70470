/*
 * Confirm button of the upgrade prompt: starts UpdateVersionService with the download URL given at
 * construction, closes the dialog and marks the fragment as updating.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;
import android.view.View;

import com.h5.diet.service.UpdateVersionService;

class UpdateConfirmListener implements View.OnClickListener {
    private final String downloadUrl;
    final MyAndFamilyMainFragment fragment;

    UpdateConfirmListener(MyAndFamilyMainFragment mainFragment, String url) {
        fragment = mainFragment;
        downloadUrl = url;
    }

    @Override
    public void onClick(View v) {
        // 确定，启动下载服务
        Intent intent = new Intent(fragment, UpdateVersionService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        fragment.startService(intent);

        fragment.dialog.dismiss();
        fragment.isUpdate = true;// 标识正在更新
    }
}
