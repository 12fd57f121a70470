/*
 * Decides whether NavHomeActivity must fetch its home page data. It reuses the home info cached on
 * the application object and requests a fresh copy when that cache is absent or has an empty
 * current term. Setting the loading flag stops the time-of-day check from sending a second
 * request.
 */
package com.h5.diet.activity.nav;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.StringUtils;

import java.util.Calendar;

class HomeRefreshRunnable implements Runnable {
    final NavHomeActivity activity;

    HomeRefreshRunnable(NavHomeActivity navHomeActivity) {
        activity = navHomeActivity;
    }

    @Override
    public void run() {
        if (activity.app != null) {
            activity.navHomeInfo = activity.app.getNavHomeInfo();
            if (activity.navHomeInfo == null || StringUtils.isEmpty(activity.navHomeInfo.getCurrentTerm())) {
                activity.requestHomePage();
                activity.loading = true;
            }
        } else {
            // A missing application reference is fetched from the singleton and a request follows.
            // Any exception is swallowed, and loading is then left as it was.
            try {
                activity.app = EnjoyApplication.getInstance();
                activity.requestHomePage();
                activity.loading = true;
            } catch (Exception e) {
            }
        }
        if (!activity.loading) {
            // getHours uses the default time zone and returns 0 to 23. Hours 5 to 23 always end in
            // a request, for example 12 falls in the middle branch, while hours 0 to 4 request
            // nothing.
            int i = Calendar.getInstance().getTime().getHours();
            if (i >= 5 && i < 11) {
                activity.requestHomePage();
            } else if (i >= 11 && i < 17) {
                activity.requestHomePage();
            } else if (i >= 17 && i <= 24) {
                activity.requestHomePage();
            }
        }
    }
}
