/*
 * Reports a tap on a prize row's main layout to onPrizeClick, with the row position captured when
 * the row was bound.
 */
package com.h5.diet.adapter;

import android.view.View;

class PrizeItemClickListener implements View.OnClickListener {
    final PrizeAdapter adapter;
    private final int position;

    PrizeItemClickListener(PrizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPrizeClick(position);
    }

}
