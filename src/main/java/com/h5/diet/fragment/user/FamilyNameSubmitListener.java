/*
 * Checks the nickname typed into FamilyNameSetFragment when the top next button is tapped and
 * saves it only if it is non-empty and at most four characters long; the text stays in the
 * fragment's nickName field for saveUserName.
 */
package com.h5.diet.fragment.user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.util.ToastUtil;

class FamilyNameSubmitListener implements View.OnClickListener {

    final FamilyNameSetFragment fragment;

    FamilyNameSubmitListener(FamilyNameSetFragment familyNameFragment) {
        fragment = familyNameFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_top_next_btn:
                fragment.nickName = fragment.nameEditText.getText().toString();
                if (TextUtils.isEmpty(fragment.nickName)) {
                    ToastUtil.showAtGravity(fragment.context, fragment.res.getString(R.string.input_nickname),
                            Gravity.TOP);
                } else if (fragment.nickName.length() > 4) {
                    ToastUtil.showAtGravity(fragment.context,
                            fragment.res.getString(R.string.user_name_set_length_hello), Gravity.TOP);
                } else {
                    fragment.saveUserName();
                }
                break;
            default:
                break;
        }

    }

}
