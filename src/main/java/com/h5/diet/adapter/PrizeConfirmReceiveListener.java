/*
 * Confirm button of the address dialog. It dismisses the adapter's dialog and reports the prize
 * position from the tapped action button's tag to onConfirmReceive.
 */
package com.h5.diet.adapter;

import android.view.View;

class PrizeConfirmReceiveListener implements View.OnClickListener {
    final PrizeAdapter adapter;
    private final View v;

    PrizeConfirmReceiveListener(PrizeAdapter adapter, View v) {
        this.adapter = adapter;
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        // this.v is the prize's action button; the parameter v is the dialog button.
        adapter.listener.onConfirmReceive((Integer) this.v.getTag());
    }

}
