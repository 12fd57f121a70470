package com.h5.diet.activity.bracelet;

import android.view.View;

/**
 * Click handler whose onClick does nothing, so the view it is set on handles clicks without any
 * effect.
 */
class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(MyBraceletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }

    final MyBraceletFragment fragment;
}
