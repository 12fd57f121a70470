package com.h5.diet.activity.bracelet;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    DismissDialogClickListener2(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.myAlertDialog.dismiss();
    }

    final MyBraceletFragment fragment;
}
