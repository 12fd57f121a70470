/*
 * Click handler for the loading screen's dialog: it closes the custom dialog, then finishes the
 * loading activity instead of entering home.
 */
package com.h5.diet.activity.welcome;

import android.view.View;

/**
 * 更新对话框
 * 
 */
class DismissExitListener implements View.OnClickListener {

    final LoadingActivity activity;
    
    DismissExitListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDefineDialog();
        activity.finish();
    }
}
