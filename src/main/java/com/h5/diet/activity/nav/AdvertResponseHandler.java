/*
 * Receives the advertisement request result for NavHomeActivity. Only status 1 with an Advert that
 * holds a non-empty list passes that list to the activity's advertisement dialog. Any other
 * status, or a missing or empty list, shows nothing.
 */
package com.h5.diet.activity.nav;

import android.content.Context;

import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.Advert;

import java.util.List;

class AdvertResponseHandler extends HttpHandler {
    final NavHomeActivity activity;

    AdvertResponseHandler(NavHomeActivity navHomeActivity, Context context) {
        super(context);
        activity = navHomeActivity;
    }

    @Override
    protected void succeed(Object object) {
        // Casting null succeeds, so a null response passes this line and is then ignored by the
        // check below.
        CommandResult command = (CommandResult) object;

        if (object != null) {
            if (command.status == 1) {
                Advert mAdvert = (Advert) command.result;
                if (mAdvert != null) {
                    if (mAdvert.getAdvert() != null) {
                        if (mAdvert.getAdvert().size() > 0) {
                            final List mAdvertisements = mAdvert.getAdvert();
                            activity.showAdvertDialog(mAdvertisements);
                        }
                    }
                }
            } else if (command.status == -2) {
            } else {
            }
        }
    }
}
