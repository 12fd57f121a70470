/*
 * Confirm button of the exit dialog: clears the fragment's data, deletes every stored person
 * through PersonDao, returns to NavBottomActivity, then closes the dialog and finishes the
 * fragment's screen.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.dao.PersonDao;

class ExitConfirmListener implements View.OnClickListener {
    private final Context context;
    final MyAndFamilyMainFragment fragment;

    ExitConfirmListener(
            MyAndFamilyMainFragment mainFragment,
            Context ownerContext) {
        fragment = mainFragment;
        context = ownerContext;
    }

    @Override
    public void onClick(View v) {
        fragment.clearData();
        PersonDao mPersonDao = new PersonDao(context);
        mPersonDao.deleteAllPersons();
        Intent intent = new Intent();
        intent.setClass(context, NavBottomActivity.class);
        // CLEAR_TOP removes activities stacked above an existing NavBottomActivity instead of
        // adding another instance on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        fragment.mDefineDialog.dismiss();
        fragment.finish();
    }
}
