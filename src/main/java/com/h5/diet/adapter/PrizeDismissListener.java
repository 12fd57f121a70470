/*
 * Handles the later-claim button by closing the adapter's current dialog, without reporting
 * anything to the listener.
 */
package com.h5.diet.adapter;

import android.view.View;

class PrizeDismissListener implements View.OnClickListener {
    final PrizeAdapter adapter;

    PrizeDismissListener(PrizeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }

}
