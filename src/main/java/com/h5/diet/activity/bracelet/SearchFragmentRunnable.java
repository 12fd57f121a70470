/*
 * Delayed step of the disconnect flow. It puts a new SearchBraceletFragment into the bracelet
 * target layout under the tag "SearchBraceletFragment", then sends the searchBracelet and
 * braselet_hide_topbar events.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.R;

class SearchFragmentRunnable implements Runnable {

    SearchFragmentRunnable(CloseConnectionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.startFragment(R.id.bracelet_target_layout, new SearchBraceletFragment(),
                "SearchBraceletFragment");
        
        clickListener.fragment.mEventManager.sendEvent("searchBracelet", (Intent) null);
        clickListener.fragment.mEventManager.sendEvent("braselet_hide_topbar", (Intent) null);
    }

    final CloseConnectionClickListener clickListener;
}
