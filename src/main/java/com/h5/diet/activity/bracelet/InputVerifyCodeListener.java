/*
 * Event listener that calls the result fragment's inputYanZheng on each event it receives and does
 * not read the intent's contents.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class InputVerifyCodeListener implements EventManager.EventListener {

    InputVerifyCodeListener(SearchBraceletResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Intent intent) {
        fragment.inputYanZheng();
    }

    final SearchBraceletResultFragment fragment;
}
