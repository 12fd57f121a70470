package com.h5.diet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.Common;
import com.h5.diet.manager.VisitManager;
import com.h5.diet.support.Backend;

import dietserver.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common frame (title bar, back, swipe to close) and page-visit analytics. */
@RunWith(RobolectricTestRunner.class)
public class CommonFrameTest {

	private BaseActivity screen;

	@Before
	public void setUp() {
		Backend.server();
		screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	@Test
	public void titleBarShowsTheTitleAndBackClosesWithOk() {
		screen.setTitleName("我的收藏");
		assertEquals("我的收藏", ((TextView) screen.findViewById(R.id.nav_title_tv)).getText().toString());
		screen.findViewById(R.id.nav_top_return_btn).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void fastRightSwipeClosesTheScreenAndALeftOneDoesNot() {
		swipe(300, 100);
		assertTrue(!screen.isFinishing());
		swipe(100, 300);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void twentyVisitsAreUploadedAndTheListEmptied() {
		Common.DEVICE_UUID = "visit-test";
		VisitManager.getInstance().getVisits().clear();
		int before = Users.visits.getOrDefault("guest", 0);
		for (int i = 0; i < 20; i++) {
			screen.recordTime("home", 0);
			screen.recordTime("home", 1);
		}
		assertEquals(20, VisitManager.getInstance().getVisits().size());
		Backend.settle();
		assertEquals(before + 20, (int) Users.visits.get("guest"));
		assertEquals(0, VisitManager.getInstance().getVisits().size());
	}

	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		screen.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.onTouch(null, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
		screen.onTouch(null, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
