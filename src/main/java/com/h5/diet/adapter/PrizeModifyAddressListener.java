/*
 * Modify-address button of the address dialog. It dismisses the adapter's dialog, then passes the
 * prize position from the action button's tag to onModifyAddress.
 */
package com.h5.diet.adapter;

import android.view.View;

class PrizeModifyAddressListener implements View.OnClickListener {
    final PrizeAdapter adapter;
    private final View v;

    PrizeModifyAddressListener(PrizeAdapter adapter, View v) {
        this.adapter = adapter;
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        // this.v is the prize's action button; the parameter v is the dialog button.
        adapter.listener.onModifyAddress((Integer) this.v.getTag());
    }

}
