/*
 * Runnable whose run step starts the held loading activity's autoLogin and nothing else.
 */
package com.h5.diet.activity.welcome;

class LoadTaskRunnable implements Runnable {

    final LoadingActivity activity;
    LoadTaskRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoLogin();
    }

}
