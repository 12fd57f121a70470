/*
 * Event listener that merges the Clock carried in the intent's "clock" extra into the clock
 * activity's list, then refreshes the adapter.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.model.entity.Clock;
import com.h5.diet.util.EventManager;

class ClockUpdateListener implements EventManager.EventListener {
    ClockUpdateListener(BraceletClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {

        Clock clock = (Clock) intent.getSerializableExtra("clock");

        boolean isNew = true;
        // Clocks are matched by type, and every entry with the same type is replaced; the clock is
        // appended only when no entry matched.
        for (int i = 0; i < activity.list.size(); i++) {
            if (clock.getType().equals(activity.list.get(i).getType())) {
                activity.list.set(i, clock);
                isNew = false;
            }
        }
        if (isNew)
            activity.list.add(clock);

        activity.clockAdapter.notifyDataSetChanged();

    }

    final BraceletClockActivity activity;
}
