package com.h5.diet.activity.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.support.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import device.BraceletDevice;
import dietserver.Users;

/** Shared steps of the bracelet tests: a signed-up user, the bracelet in reach, the app's bracelet home. */
final class BraceletTestSupport {

	static final String CODE = "2468";
	/** Screens a test opened; closed after it so their event listeners leave the process-wide registry. */
	private static final List<ActivityController<?>> open = new ArrayList<ActivityController<?>>();

	private BraceletTestSupport() {
	}

	static Application app() {
		return EnjoyApplication.getInstance();
	}

	/** A new account on the backend replacement, signed in (the login screen itself is another area's). */
	static UserLoginVo login(String sex, String height, String weight, String birthday) throws Exception {
		Backend.server();
		String phone = "139" + (10000000 + (System.nanoTime() / 1000) % 89999999);
		post("api/public/send_mobile_code", "phone_num=" + phone);
		Map<?, ?> m = new com.fasterxml.jackson.databind.ObjectMapper().readValue(post("api/user/register",
				"account=" + phone + "&password=123456&code=" + Users.codeSentTo(phone)), Map.class);
		UserLoginVo vo = new UserLoginVo();
		vo.setUid(String.valueOf(m.get("uid")));
		vo.setRole(String.valueOf(m.get("role")));
		vo.setKey(String.valueOf(m.get("key")));
		post("api/user/modify", "h5_uid=" + vo.getUid() + "&h5_key=" + vo.getKey() + "&sex=" + sex + "&height=" + height
				+ "&weight=" + weight + "&birthday=" + URLEncoder.encode(birthday, "UTF-8"));
		EnjoyApplication.getInstance().setUserLogin(vo);
		return vo;
	}

	static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** The bracelet in reach, Bluetooth on, and the app's Bluetooth service ready to bind. */
	static BraceletDevice bracelet(String address) {
		Application app = app();
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				service.onBind(null));
		return new BraceletDevice(address, "Biepang-" + address.substring(12, 14) + address.substring(15), CODE)
				.install(app);
	}

	/** A bracelet bound earlier on this phone (as pairing leaves it). */
	static void boundBefore(String address) {
		app().getSharedPreferences("bracelet", Context.MODE_PRIVATE).edit().putString("addressname", address)
				.putString("deviceName", "Biepang").commit();
		EnjoyApplication.getInstance().setBluetoothAddress(address);
		EnjoyApplication.getInstance().setBraceletBound(true);
	}

	/** The bracelet home as the user centre opens it (an Intent without extras). */
	static ActivityController<BraceletMainActivity> home() {
		ActivityController<BraceletMainActivity> c = Robolectric.buildActivity(BraceletMainActivity.class,
				new Intent(app(), BraceletMainActivity.class)).setup();
		open.add(c);
		settle();
		return c;
	}

	/** A signed-in user whose bracelet was bound before: the home connects to it and syncs. */
	static BraceletDevice connectBound(Activity[] home, String address) throws Exception {
		login("1", "175", "70", "1990-05-01");
		BraceletDevice device = bracelet(address);
		boundBefore(address);
		home[0] = home().get();
		click(home[0], R.id.syn_data_bracelet_btn);
		pass(2);
		return device;
	}

	/** The screen a click on the home started, built from the Intent the app sent. */
	static <T extends Activity> T opened(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		open.add(c);
		settle();
		return c.get();
	}

	static void closeAll() {
		for (int i = open.size() - 1; i >= 0; i--) {
			open.get(i).pause().stop().destroy();
		}
		open.clear();
		settle();
	}

	static void settle() {
		Backend.settle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pass(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		settle();
	}

	static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull(v);
		v.performClick();
		settle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses a button of the dialog shown last. */
	static void dialogButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		settle();
	}
}
