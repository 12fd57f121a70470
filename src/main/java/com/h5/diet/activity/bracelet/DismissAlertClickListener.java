/*
 * Click handler that only dismisses MyBraceletFragment's alert dialog; it uses the fragment
 * reference for nothing else.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class DismissAlertClickListener implements View.OnClickListener {

    DismissAlertClickListener(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.myAlertDialog.dismiss();
    }

    final MyBraceletFragment fragment;
}
