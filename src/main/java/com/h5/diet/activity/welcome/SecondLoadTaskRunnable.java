/*
 * Runnable that calls the loading activity's autoLogin, the same work as the first load task.
 */
package com.h5.diet.activity.welcome;

class SecondLoadTaskRunnable implements Runnable {

    final LoadingActivity activity;
    SecondLoadTaskRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoLogin();
    }

}
