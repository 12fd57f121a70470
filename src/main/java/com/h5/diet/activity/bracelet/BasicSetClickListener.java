/*
 * Dialog button handler that closes the result fragment's alert dialog and then opens the bracelet
 * user basic-settings activity.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class BasicSetClickListener implements View.OnClickListener {

    BasicSetClickListener(SearchBraceletResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.myAlertDialog.dismiss();
        fragment.startActvity(fragment.getActivity(), BraceletUserBasicSetActivity.class);
    }

    final SearchBraceletResultFragment fragment;
}
