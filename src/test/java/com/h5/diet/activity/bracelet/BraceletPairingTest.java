package com.h5.diet.activity.bracelet;

import static com.h5.diet.activity.bracelet.BraceletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.support.Backend;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import device.BraceletDevice;

/** The bracelet home and turning Bluetooth on; scan, pick, connect, pairing code, setup commands. */
@RunWith(RobolectricTestRunner.class)
public class BraceletPairingTest {

	@After
	public void tearDown() {
		closeAll();
	}

	@Before
	public void setUp() {
		Backend.server();
	}

	@Test
	public void homeAsksToTurnBluetoothOnThenSearches() {
		bracelet("C0:11:22:33:44:01");
		BluetoothAdapter adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(false);
		Activity home = home().get();
		assertEquals("搜索手环", text(home, R.id.syn_data_bracelet_btn));

		click(home, R.id.syn_data_bracelet_btn);
		dialogButton(R.id.dialog_leftbutton);
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
		assertEquals(243, request.requestCode & 0xFFFF);

		shadowOf(adapter).setEnabled(true);
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
		settle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.bracelet_target_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.bracelet_title_bar_layout).getVisibility());
	}

	@Test
	public void pairsOnlyWithTheCodeTheBraceletShows() throws Exception {
		login("1", "175", "70", "1990-05-01");
		BraceletDevice device = bracelet("C0:11:22:33:44:02");
		Activity home = home().get();

		search(home, device);
		typeCode(home, "1357");
		assertEquals("没有搜索到该手环\n请重新输入验证码", ShadowToast.getTextOfLatestToast());
		assertFalse(EnjoyApplication.getInstance().isBraceletBound());
		assertEquals(View.VISIBLE, home.findViewById(R.id.bracelet_main_layout).getVisibility());

		search(home, device);
		typeCode(home, CODE);
		// a first bind offers the profile screen; "later" connects
		dialogButton(R.id.dialog_rightbutton);
		assertEquals("手环连接成功", ShadowToast.getTextOfLatestToast());
		assertTrue(EnjoyApplication.getInstance().isBraceletBound());
		assertEquals(device.address, EnjoyApplication.getInstance().getBluetoothAddress());

		pass(2);
		// mode, then the stored reading and the time; the answers are saved and shown
		assertEquals(0x1F, device.received.get(0)[1] & 0xFF);
		BraceletEntity today = new BraceletDao(app()).queryById("0");
		assertEquals("25.0%", today.getBfr());
		assertEquals("3200", today.getWalk());
		assertEquals("7.5小时", today.getSleep());
		assertEquals("25.0%", text(home, R.id.bracelet_fat_tv));
	}

	private static void search(Activity home, BraceletDevice device) {
		click(home, R.id.syn_data_bracelet_btn);
		device.advertise();
		pass(6);
	}

	private static void typeCode(Activity home, String code) {
		((EditText) home.findViewById(R.id.bracelet_input)).setText(code);
		click(home, R.id.bind_bracelet_btn);
	}
}
