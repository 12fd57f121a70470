/*
 * Closes the all-data dialog by reaching through its owning click listener to the dialog shared on
 * the activity.
 */
package com.h5.diet.activity.bracelet.detail;

import android.view.View;

class AllDataCloseListener implements View.OnClickListener {
    AllDataCloseListener(AllDataClickListener owner) {
        this.owner = owner;
    }
    final AllDataClickListener owner;

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }
}
