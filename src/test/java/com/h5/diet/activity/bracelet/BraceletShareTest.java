/*
 * Drives the fat-ratio detail screen through a measurement, a share and a history re-sort, after
 * connectBound has signed a user in, put a simulated bracelet in reach and opened and synced the
 * bracelet home. The shared link is fetched over HTTP from the backend, so the page itself must
 * hold the measured value. tearDown closes every screen the support steps recorded.
 */
package com.h5.diet.activity.bracelet;

import static com.h5.diet.activity.bracelet.BraceletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.detail.FatRatioActivity;
import com.h5.diet.support.Backend;
import com.h5.diet.view.ui.WSHistoryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

import device.BraceletDevice;

/** Share a detail screen; sort its history by day, week and month. */
@RunWith(RobolectricTestRunner.class)
public class BraceletShareTest {

	@After
	public void tearDown() {
		closeAll();
	}

	@Test
	public void sharesTheFatScreenAndSortsItsHistory() throws Exception {
		Activity[] home = new Activity[1];
		BraceletDevice device = connectBound(home, "C0:11:22:33:88:01");
		click(home[0], R.id.bracelet_fat_rl);
		FatRatioActivity fat = opened(home[0], FatRatioActivity.class);
		// The simulated device reports this value on the next measurement, which the test button
		// starts; pass(3) moves the main looper three seconds on so the reading arrives before the
		// share.
		device.fat = 28.0;
		click(fat, R.id.ws_test_bt);
		pass(3);

		click(fat, R.id.nav_top_next_btn);
		Intent chooser = shadowOf(fat).getNextStartedActivity();
		// The share goes out through a chooser whose EXTRA_INTENT holds the send Intent; the link
		// is the text from its first http onward.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		String link = text.substring(text.indexOf("http"));
		assertTrue(link.startsWith(Backend.server().url() + "web/bracelet/share/"));
		try (Scanner page = new Scanner(new URL(link).openStream(), "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next().contains("28.0"));
		}

		click(fat, R.id.ws_his_sort_rl);
		PopupWindow sort = shadowOf(app()).getLatestPopupWindow();
		sort.getContentView().findViewById(R.id.pop_sort_week_tv).performClick();
		settle();
		assertEquals("按周记录", text(fat, R.id.ws_his_sort_tv));
		ViewGroup history = (ViewGroup) fat.findViewById(R.id.ws_history_view_ll);
		assertTrue(history.getChildAt(0) instanceof WSHistoryView);
	}
}
