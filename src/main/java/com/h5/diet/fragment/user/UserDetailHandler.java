/*
 * HTTP result handler for the info fragment that serves two requests. After a successful
 * MODIFY_USER_INFO it requests the user details again and closes the menu window. A successful
 * USER_INFO result is stored in the application and shown through setData, so an edit leads to a
 * second, detail round trip.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;

class UserDetailHandler extends HttpHandler {
	
	final MyInfoFragment fragment;

	UserDetailHandler(MyInfoFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object object) {
        fragment.command = (CommandResult) object;
        if (fragment.command != null) {
            if (fragment.command.key == CommandCode.MODIFY_USER_INFO) {

                // A failed modify returns early and skips both the USER_INFO check and
                // super.succeed.
                if (fragment.command.status != 1 && fragment.command.status != -2) {
                    return;
                }
                fragment.getUserDetailInfoRequest();
                fragment.menuWindow.dismiss();
            }
            if (fragment.command.key == CommandCode.USER_INFO) {

                // A failed or empty USER_INFO result leaves the fragment's previous details and
                // the display unchanged.
                if (fragment.command.status == 1 || fragment.command.status == -2) {
                    Object data = fragment.command.result;
                    if (data != null) {
                        fragment.userDetailInfoVo = (UserDetailInfoVo) data;
                        if (fragment.userDetailInfoVo != null) {
                            fragment.mApplication.setUserDetail(fragment.userDetailInfoVo);
                            fragment.setData();
                        }
                    }
                }

            }
            super.succeed(object);
        }
	}

}
