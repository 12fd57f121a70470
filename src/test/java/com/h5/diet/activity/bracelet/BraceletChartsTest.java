package com.h5.diet.activity.bracelet;

import static com.h5.diet.activity.bracelet.BraceletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.view.ui.BraGraphView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The charts tab, week/month/year from the synced readings; the login panel when logged out. */
@RunWith(RobolectricTestRunner.class)
public class BraceletChartsTest {

	@After
	public void tearDown() {
		closeAll();
	}

	@Test
	public void chartsShowTheSyncedReadingsByWeekMonthAndYear() throws Exception {
		Activity[] home = new Activity[1];
		connectBound(home, "C0:11:22:33:66:01");
		click(home[0], R.id.bracelet_tab_graph);
		ViewGroup charts = (ViewGroup) home[0].findViewById(R.id.bracelet_graph_graph_ll);
		assertEquals(5, charts.getChildCount());
		assertTrue(charts.getChildAt(3) instanceof BraGraphView);
		// burn, weight, sleep, steps, water: today's steps and sleep came from the bracelet's sync
		assertEquals("今日  3200", stepsToday(charts));

		click(home[0], R.id.bracelet_graph_year_tv);
		assertEquals(5, charts.getChildCount());
		assertEquals("今日  3200", stepsToday(charts));
	}

	@Test
	public void loggedOutUserSeesTheLoginPanel() {
		EnjoyApplication.getInstance().setUserLogin(null);
		bracelet("C0:11:22:33:66:02");
		Activity home = home().get();
		click(home, R.id.bracelet_tab_graph);
		assertEquals(View.VISIBLE, home.findViewById(R.id.bracelet_graph_login_ll).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.bracelet_graph_data_ll).getVisibility());
	}

	private static String stepsToday(ViewGroup charts) {
		return ((TextView) charts.getChildAt(3).findViewById(R.id.view_bra_top_right_tv)).getText().toString();
	}
}
