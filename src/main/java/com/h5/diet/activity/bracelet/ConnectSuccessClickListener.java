/*
 * Dialog button handler that dismisses the result fragment's alert and sends the
 * braselet_connect_success event, with no intent, through the fragment's event manager.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

class ConnectSuccessClickListener implements View.OnClickListener {

    ConnectSuccessClickListener(SearchBraceletResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.myAlertDialog.dismiss();
        fragment.mEventManager.sendEvent("braselet_connect_success", (Intent) null);
    }

    final SearchBraceletResultFragment fragment;
}
