package com.h5.diet.activity.bracelet;

import android.view.View;

class LoginDialogClickListener2 implements View.OnClickListener {

    LoginDialogClickListener2(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Dismiss the alert, then build the login dialog before showing it.
        fragment.myAlertDialog.dismiss();
        fragment.initLoginDialog();
        fragment.loginDialog.show();
    }

    final MyBraceletFragment fragment;
}
