/*
 * Dialog button handler that starts connecting to the chosen bracelet. When the Bluetooth service
 * is bound, it first dismisses the dialog, hides both content layouts and shows the transfer
 * layout with its frame animation running. startConnect is called in both cases.
 */
package com.h5.diet.activity.bracelet;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.h5.diet.R;

class StartConnectClickListener implements View.OnClickListener {

    StartConnectClickListener(SearchBraceletResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyBraceletFragment.mBluetoothLeService != null) {
            fragment.myAlertDialog.dismiss();
            fragment.oneContentLayout.setVisibility(View.GONE);
            fragment.noContentLayout.setVisibility(View.GONE);
            fragment.tranBraceletLayout.setVisibility(View.VISIBLE);
            // The animation resource is set as the background, so getBackground returns it as an
            // AnimationDrawable that can be started.
            fragment.transImg.setBackgroundResource(R.anim.bracelet_transmission_anim);
            fragment.unloginAnim = (AnimationDrawable) fragment.transImg.getBackground();
            fragment.unloginAnim.start();
        }
        fragment.startConnect();
    }

    final SearchBraceletResultFragment fragment;
}
