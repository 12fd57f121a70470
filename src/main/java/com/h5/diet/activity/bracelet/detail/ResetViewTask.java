/*
 * Runs two seconds after a successful fat reading: it redraws the activity from the reloaded
 * record, then closes the measuring dialog and stops its animation.
 */
package com.h5.diet.activity.bracelet.detail;

class ResetViewTask implements Runnable {
    ResetViewTask(FatBroadcastReceiver receiver) {
        this.receiver = receiver;
    }
    final FatBroadcastReceiver receiver;

    public void run() {
        receiver.activity.resetView();
        receiver.activity.mFatDialog.dismiss();
        receiver.activity.unloginAnim.stop();
    }
}
