/*
 * Click handler that dismisses the loading activity's custom dialog, then finishes the activity,
 * ending the loading flow there.
 */
package com.h5.diet.activity.welcome;

import android.view.View;

/**
 * 更新对话框
 * 
 */
class DismissQuitListener implements View.OnClickListener {

    final LoadingActivity activity;
    
    DismissQuitListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDefineDialog();
        activity.finish();
    }
}
