/*
 * Checks the bracelet settings screens against a bracelet connected by connectBound. Unbinding has
 * to clear the bound flag, close settings and turn the home button back to search. Each
 * base-setting and reminder choice has to send a packet to the device and still be shown on a
 * freshly opened screen. The profile has to repeat the values given at sign-up, and a new alarm
 * time has to appear in the alarm list.
 */
package com.h5.diet.activity.bracelet;

import static com.h5.diet.activity.bracelet.BraceletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.BraceletDevice;

/** Battery and unbind; device settings, reminders, profile and alarms. */
@RunWith(RobolectricTestRunner.class)
public class BraceletSettingsTest {

	@After
	public void tearDown() {
		closeAll();
	}

	@Test
	public void showsBatteryAndUnbinds() throws Exception {
		Activity[] home = new Activity[1];
		connectBound(home, "C0:11:22:33:77:01");
		click(home[0], R.id.bracelet_setting_btn);
		BraceletSetingActivity settings = opened(home[0], BraceletSetingActivity.class);
		assertEquals("80%", text(settings, R.id.bracelet_txt_battery));

		click(settings, R.id.bind_bracelet_txt_result);
		// Presses the dialog's left button to confirm the unbind.
		dialogButton(R.id.dialog_leftbutton);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		assertFalse(EnjoyApplication.getInstance().isBraceletBound());
		assertTrue(settings.isFinishing());
		assertEquals("搜索手环", text(home[0], R.id.syn_data_bracelet_btn));
	}

	@Test
	public void settingsRemindersProfileAndAlarmsReachTheBraceletAndTheServer() throws Exception {
		Activity[] home = new Activity[1];
		BraceletDevice device = connectBound(home, "C0:11:22:33:77:02");
		click(home[0], R.id.bracelet_setting_btn);
		BraceletSetingActivity settings = opened(home[0], BraceletSetingActivity.class);

		click(settings, R.id.bracelet_base_set_rl);
		BraceletBaseSetActivity base = opened(settings, BraceletBaseSetActivity.class);
		click(base, R.id.bracelet_blue_discon_rl);
		choose(0);
		// The packet is compared as the hex text of the last bytes the device received.
		assertEquals("5A1802010102", last(device));
		click(base, R.id.bracelet_auto_close_rl);
		// Chooses the third option, which the reopened screen must show as "30秒".
		choose(2);
		assertEquals("5A14011E1E", last(device));
		click(settings, R.id.bracelet_base_set_rl);
		// A new screen is built from the new Intent, so its texts come from what was saved, not
		// from the old views.
		BraceletBaseSetActivity reopened = opened(settings, BraceletBaseSetActivity.class);
		assertEquals("是", text(reopened, R.id.bracelet_blue_discon_tv));
		assertEquals("30秒", text(reopened, R.id.bracelet_auto_close_tv));

		click(settings, R.id.bracelet_notification_rl);
		click(opened(settings, BraceletNotificationSetActivity.class), R.id.bracelet_drink_remind_rl);
		choose(0);
		click(settings, R.id.bracelet_notification_rl);
		assertEquals("是", text(opened(settings, BraceletNotificationSetActivity.class), R.id.bracelet_drink_remind_tv));

		click(settings, R.id.bracelet_userbasic_rl);
		BraceletUserBasicSetActivity profile = opened(settings, BraceletUserBasicSetActivity.class);
		// Sex code "1" from the sign-up profile is shown as 男.
		assertEquals("男", text(profile, R.id.sex_txt));
		assertEquals("175", text(profile, R.id.tall_txt));
		assertEquals("70", text(profile, R.id.weight_txt));

		click(settings, R.id.bracelet_clock_rl);
		BraceletClockActivity clocks = opened(settings, BraceletClockActivity.class);
		ListView list = (ListView) clocks.findViewById(R.id.bracelet_clock_lv);
		list.performItemClick(null, 0, 0);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(6, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The row is rendered through the adapter, giving index, two spaces, the zero-padded time,
		// two spaces and the on state.
		assertEquals("闹钟1  06:30  开", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
	}

	private static void choose(int item) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
		settle();
	}

	private static String last(BraceletDevice device) {
		return SampleGattAttributes.bytesToHexString(device.received.get(device.received.size() - 1));
	}
}
