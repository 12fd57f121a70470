/*
 * Event listener that clears the fragment's isRegisterIMG flag whenever its event fires; the
 * Intent payload is not read.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class GiveUpUploadListener implements EventManager.EventListener {
    final MyAndFamilyMainFragment fragment;


    GiveUpUploadListener(MyAndFamilyMainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onResult(Intent intent) {
        fragment.isRegisterIMG = false;
    }
}
