/*
 * Cancel button of the upgrade prompt dialog; it only dismisses the fragment's dialog and leaves
 * isUpdate unchanged.
 */
package com.h5.diet.fragment.user;

import android.view.View;

/**
 * 升级提示对话框
 */
class UpdateCancelListener implements View.OnClickListener {
    final MyAndFamilyMainFragment fragment;

    UpdateCancelListener(MyAndFamilyMainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        // 取消
        fragment.dialog.dismiss();
    }
}
