/*
 * Click handler for the novice help screen's next button: depending on Common.an, it either opens
 * NavBottomActivity and closes the help screen, or just closes it.
 */
package com.h5.diet.activity.welcome;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.Common;

/**
 * 新手帮助按钮点击事件
 * 
 */
class NoviceHelpNextListener implements View.OnClickListener{

    final NoviceHelpActivity activity;

    NoviceHelpNextListener(NoviceHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A true Common.an gives case 1 and a false one gives case 2, so the default branch is
        // never reached.
        int defineId = Common.an ? 1 : 2;
        
        switch (defineId) {
            case 1:
                activity.startActvity(activity, NavBottomActivity.class,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.finish();
                break;
            case 2:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
