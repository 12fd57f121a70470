/*
 * Passes advertisements from a home-advert reply to NavBottomActivity.showAdvert. Only status 1
 * with a non-empty list is used; status -2, other statuses, a null reply or an empty list show
 * nothing. Unlike AvatarUploadHandler, it does not call super.succeed.
 */
package com.h5.diet.activity.nav;

import android.content.Context;

import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.Advert;
import com.h5.diet.view.GuideAdvertisementView;

import java.util.List;

class HomeAdvertHandler extends HttpHandler {
	final NavBottomActivity activity;

	HomeAdvertHandler(NavBottomActivity navBottomActivity, Context context) {
		super(context);
		this.activity=navBottomActivity;
	}
	@Override
	protected void succeed(Object obj) {
		CommandResult command=(CommandResult) obj;
		if (obj !=null) {
			if (command.status == 1) {
				Advert advert = (Advert) command.result;
				if (advert!=null && advert.getAdvert()!=null && advert.getAdvert().size()>0) {
					List<GuideAdvertisementView.AdvertisementInfo> advertisements = advert.getAdvert();
					activity.showAdvert(advertisements);
				}
			} else if (command.status == -2) {

			} else {
			}
		}
	}
}
