/*
 * Checkbox listener that copies the checked state into the application's auto-sync setting on
 * every change: checked turns it on, unchecked turns it off.
 */
package com.h5.diet.fragment.user;

import android.widget.CompoundButton;

class SaveUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MyAndFamilyMainFragment fragment;


    SaveUserCheckListener(MyAndFamilyMainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.mApplication.setAutoSync(true);
        } else {
            fragment.mApplication.setAutoSync(false);
        }

    }
}
