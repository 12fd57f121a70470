/*
 * Single click handler for UserFragment that dispatches on the clicked view id. It opens the user
 * info or five-element screens inside usercenter_content_fragment, launches the login and register
 * activities, and drives the birthday picker: with no stored birthday it shows a
 * SelectPicPopupWindow wired to this same listener, and the submit_btn case calls
 * saveUserBirthday.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;

/**
 * 用户 控件点击事件
 */
class UserFragmentClickListener implements View.OnClickListener {
    final UserFragment fragment;

    UserFragmentClickListener(UserFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 用户名称设置
            case R.id.user_layout:
                Bundle bundle = new Bundle();
                bundle.putString("typeName", fragment.title);
                // Both navigation cases use the tag userNameSetFragment, so the tag alone does not
                // tell which screen was opened.
                fragment.startFragment(R.id.usercenter_content_fragment, new UserInfoFragment(), bundle,
                        "userNameSetFragment");
                break;
            // 五行属性
            case R.id.wuxing_layout:
                // The five-element screen needs a birthday; an empty or null one shows a hint
                // toast and the picker instead of navigating.
                if (TextUtils.isEmpty(fragment.mApplication.getUserDetail().getBirthday())) {
                    Toast.makeText(fragment.context, "请先设置生日", Toast.LENGTH_LONG).show();
                    // Passing this listener lets clicks inside the window, such as submit_btn,
                    // reach this same switch.
                    fragment.menuWindow = new SelectPicPopupWindow(
                            fragment.getActivity(),
                            this,
                            fragment.mApplication.getUserDetail().getBirthday(), false);
                    // 显示窗口
                    fragment.menuWindow.setAnimationStyle(R.style.PopupAnimation);
                    // Centers the window over the fragment's layout with no offset.
                    fragment.menuWindow.showAtLocation(fragment.layout, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
                } else {
                    Bundle bundle_wuxin = new Bundle();
                    bundle_wuxin.putString("typeName", "五行属性");
                    fragment.startFragment(R.id.usercenter_content_fragment, new WuxingFragment(), bundle_wuxin,
                            "userNameSetFragment");
                }
                break;
            case R.id.submit_btn:
                fragment.saveUserBirthday();
                break;
            // 登录
            case R.id.fragment_user_login_btn:
                Intent intentLogin = new Intent();
                intentLogin.setClass(fragment.getActivity(), UserLoginActivity.class);
                fragment.getActivity().startActivity(intentLogin);
                break;

            // 注册
            case R.id.fragment_user_register_btn:
                Intent intentRegister = new Intent();
                intentRegister.setClass(fragment.getActivity(), RegisterActivity.class);
                fragment.getActivity().startActivity(intentRegister);
                break;

            default:
                break;
        }
    }
}
