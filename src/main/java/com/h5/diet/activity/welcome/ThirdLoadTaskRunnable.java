/*
 * Runnable whose run step calls the held loading activity's autoLogin.
 */
package com.h5.diet.activity.welcome;

class ThirdLoadTaskRunnable implements Runnable {

    final LoadingActivity activity;
    ThirdLoadTaskRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoLogin();
    }

}
