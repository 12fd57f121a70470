/*
 * Dialog handler that closes the Bluetooth connection and dismisses the dialog. It then clears the
 * saved address and device name in the "bracelet" preferences and, after 500 ms, returns to the
 * search screen through SearchFragmentRunnable.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

class CloseConnectionClickListener implements View.OnClickListener {

    CloseConnectionClickListener(SearchBraceletResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        MyBraceletFragment.mBluetoothLeService.close();
        fragment.myAlertDialog.dismiss();
        SharedPreferences sp = fragment.context.getSharedPreferences("bracelet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("addressname", "");
        editor.commit();

        editor.putString("deviceName", "");
        editor.commit();
        // new Handler() binds to the calling thread's looper, so the delayed runnable runs on the
        // same UI thread as this click.
        new Handler().postDelayed(new SearchFragmentRunnable(this), 500);

    }

    final SearchBraceletResultFragment fragment;
}
