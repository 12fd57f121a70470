/*
 * Drives the bracelet screens under Robolectric against a simulated BraceletDevice and the backend
 * replacement. The tests check that a body-fat reading is stored, charted and shown, that the
 * other screens show what the sync brought, that sleep periods are saved, and that a failure
 * packet or silence ends a measurement with an error toast. Most tests start from connectBound,
 * which signs up a user, puts the bracelet in reach, marks it bound, opens the home and taps sync.
 * Each screen is built from the Intent the home sent, and tearDown closes every screen opened so
 * far.
 */
package com.h5.diet.activity.bracelet;

import static com.h5.diet.activity.bracelet.BraceletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.detail.BasalMetabolismActivity;
import com.h5.diet.activity.bracelet.detail.FatRatioActivity;
import com.h5.diet.activity.bracelet.detail.SleepRecordActivity;
import com.h5.diet.activity.bracelet.detail.WalkRecordActivity;
import com.h5.diet.activity.bracelet.detail.WaterContentActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.dao.BraceletUserDao;
import com.h5.diet.dao.FatItemDao;
import com.h5.diet.dao.NutritionRecord;
import com.h5.diet.dao.RespiteDao;
import com.h5.diet.dao.SleepSetDao;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.view.ui.FatRatioDailyView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import device.BraceletDevice;

/** Readings received, stored, shown and synced; the measurement's failure packet and timeout. */
@RunWith(RobolectricTestRunner.class)
public class BraceletReadingsTest {

	@After
	public void tearDown() {
		// Destroys the opened screens newest first so their listeners are gone before the next
		// test builds its own.
		closeAll();
	}

	@Test
	public void fatMeasurementIsStoredAndChartedAndTheOtherScreensShowTheSync() throws Exception {
		Activity[] home = new Activity[1];
		BraceletDevice device = connectBound(home, "C0:11:22:33:55:01");
		click(home[0], R.id.bracelet_fat_rl);
		FatRatioActivity fat = opened(home[0], FatRatioActivity.class);

		device.fat = 30.0;
		click(fat, R.id.ws_test_bt);
		assertEquals("正在同步体脂..", ShadowToast.getTextOfLatestToast());
		// Advances the main looper three seconds and then settles pending requests; the success
		// toast only appears after that.
		pass(3);
		assertEquals("同步体脂成功", ShadowToast.getTextOfLatestToast());
		// The query is keyed by today's date and this test's bracelet address, so it sees only
		// this measurement's row.
		List<DateValueEntity> stored = new FatItemDao(fat).queryByDate(
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()), device.address);
		assertEquals(1, stored.size());
		assertEquals("30.0%", stored.get(0).getValues());
		assertEquals("30.0%", text(fat, R.id.ws_content_desc_tv_1));
		assertTrue(((LinearLayout) fat.findViewById(R.id.ws_daily_view_ll)).getChildAt(0) instanceof FatRatioDailyView);

		click(home[0], R.id.bracelet_walk_rl);
		// These values come from the sync that connectBound started, not from the fat measurement.
		assertEquals("3200", text(opened(home[0], WalkRecordActivity.class), R.id.ws_content_desc_tv_1));
		click(home[0], R.id.bracelet_water_rl);
		assertEquals("55.0%", text(opened(home[0], WaterContentActivity.class), R.id.ws_content_desc_tv_1));
		click(home[0], R.id.bracelet_metabolic_rl);
		// Age is the year difference only, ignoring the birth month of the 1990-05-01 profile.
		int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
		// For example, at age 30 this is 67 + 961.1 + 875 - 207 = 1696.1, which Math.round turns
		// into "1696kcal/日".
		assertEquals(Math.round(67 + 13.73 * 70 + 5 * 175 - 6.9 * age) + "kcal/日",
				text(opened(home[0], BasalMetabolismActivity.class), R.id.ws_content_desc_tv_1));

		click(home[0], R.id.bracelet_sleep_rl);
		SleepRecordActivity sleep = opened(home[0], SleepRecordActivity.class);
		assertEquals("7.5小时", text(sleep, R.id.ws_content_desc_tv_1));
		click(sleep, R.id.ws_test_bt);
		AlertDialog naps = (AlertDialog) ShadowDialog.getLatestDialog();
		naps.getListView().performItemClick(null, 0, 0);
		settle();
		// Picking the first nap entry must send a packet whose second byte is 0x10, checked on the
		// last packet the device received.
		assertEquals(0x10, device.received.get(device.received.size() - 1)[1]);
		assertTrue(text(sleep, R.id.little_sleep_timeframe).startsWith("时段 "));
	}

	@Test
	public void overnightSleepPeriodIsShownAndSavedBesideAnAfternoonNap() throws Exception {
		Activity[] home = new Activity[1];
		BraceletDevice device = connectBound(home, "C0:11:22:33:55:05");
		// Start 22:05 and end 6:05, which the screen shows as running into the next day.
		new SleepSetDao(app()).insert("22", "5", "6", "5");
		NutritionRecord nap = new NutritionRecord();
		Calendar now = Calendar.getInstance();
		// Calendar months start at zero, so one is added to form the M/D date that the nap rows
		// use.
		nap.setCreateDate((now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DATE));
		nap.setStartHour(13);
		nap.setEndHour(14);
		nap.setNapTime("01小时00分钟");
		new RespiteDao(app()).insert(nap, device.address);
		click(home[0], R.id.bracelet_sleep_rl);
		SleepRecordActivity sleep = opened(home[0], SleepRecordActivity.class);
		assertEquals("时段 22:05-次日6:05", text(sleep, R.id.sleep_time_start));
		click(sleep, R.id.sleep_time_set_view);
		// Submits the popup unchanged, so the same period is saved again.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.submit_value_btn).performClick();
		settle();
		// saved, not refused as a clash with the nap: the submitted text has a space after 次日
		assertEquals("时段 22:05-次日 6:05", text(sleep, R.id.sleep_time_start));
	}

	@Test
	public void failurePacketShowsASyncError() throws Exception {
		Activity[] home = new Activity[1];
		BraceletDevice device = connectBound(home, "C0:11:22:33:55:02");
		click(home[0], R.id.bracelet_fat_rl);
		FatRatioActivity fat = opened(home[0], FatRatioActivity.class);
		// The device answers the next measurement with a failure packet instead of a reading.
		device.failNextMeasure = true;
		click(fat, R.id.ws_test_bt);
		assertEquals("同步出错", ShadowToast.getTextOfLatestToast());
		pass(3);
		// The figure from the earlier sync stays on screen, and nothing is stored for today.
		assertEquals("25.0%", text(fat, R.id.ws_content_desc_tv_1));
		assertTrue(new FatItemDao(fat).queryByDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				device.address).isEmpty());
	}

	@Test
	public void measurementWithoutAnswerTimesOutAfterTwentySeconds() throws Exception {
		Activity[] home = new Activity[1];
		BraceletDevice device = connectBound(home, "C0:11:22:33:55:03");
		click(home[0], R.id.bracelet_fat_rl);
		FatRatioActivity fat = opened(home[0], FatRatioActivity.class);
		device.silent = true;
		click(fat, R.id.ws_test_bt);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// After 19 seconds the progress dialog must still be open; after 21 it must be gone, so
		// the timeout lies between the two.
		pass(19);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		pass(2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("同步出错", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void waterScreenOpensWithoutAStoredProfile() {
		// With no signed-in user, an empty profile table and no sync, the water screen must still
		// build its views.
		EnjoyApplication.getInstance().setUserLogin(null);
		new BraceletUserDao(app()).clearTable();
		bracelet("C0:11:22:33:55:04");
		boundBefore("C0:11:22:33:55:04");
		Activity home = home().get();
		click(home, R.id.bracelet_water_rl);
		assertEquals("健康水份含量", text(opened(home, WaterContentActivity.class), R.id.ws_content_title_tv_2));
	}
}
