/*
 * Cancel button of the exit confirmation dialog; it only dismisses the fragment's mDefineDialog
 * and changes no other state.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final MyAndFamilyMainFragment fragment;

    ExitCancelListener(MyAndFamilyMainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDefineDialog.dismiss();
    }
}
