/*
 * New-address button of the no-address dialog. It closes the adapter's current dialog, then
 * reports the prize position from the action button's tag to onAddAddress.
 */
package com.h5.diet.adapter;

import android.view.View;

class PrizeAddAddressListener implements View.OnClickListener {
    final PrizeAdapter adapter;
    private final View v;

    PrizeAddAddressListener(PrizeAdapter adapter, View v) {
        this.adapter = adapter;
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        // this.v is the prize's action button, not the dialog button passed in as v.
        adapter.listener.onAddAddress((Integer) this.v.getTag());
    }

}
