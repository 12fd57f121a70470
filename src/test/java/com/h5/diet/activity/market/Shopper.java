package com.h5.diet.activity.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.support.Backend;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.ShopDataStore;

import dietserver.Users;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shop test support: a fresh signed-in shopper, and the shopper's own calls to the backend replacement. */
public final class Shopper {

	private static final AtomicInteger next = new AtomicInteger();

	public final UserLoginVo vo = new UserLoginVo();

	private Shopper() {
	}

	/** Registers a new account (phone and SMS code, as the register screen does) and signs the app in with it. */
	public static Shopper login() {
		String phone = "136" + String.format("%08d", (int) (System.nanoTime() / 1000 % 90000000) + next.incrementAndGet());
		call("api/public/send_mobile_code", "phone_num=" + phone);
		Map<String, Object> r = call("api/user/register", "account=" + phone + "&password=pw123456&code=" + Users.codeSentTo(phone));
		Shopper s = new Shopper();
		s.vo.setUid((String) r.get("uid"));
		s.vo.setRole((String) r.get("role"));
		s.vo.setKey((String) r.get("key"));
		EnjoyApplication.getInstance().setUserLogin(s.vo);
		EnjoyApplication.getInstance().setUserDetail(new UserDetailInfoVo());
		return s;
	}

	/** No one signed in, empty local carts, no listeners left by earlier screens. */
	public static void reset() {
		Backend.server();
		EnjoyApplication.getInstance().setUserLogin(null);
		EnjoyApplication.getInstance().setUserDetail(null);
		ShopDataStore.getInstance().getProducts().clear();
		ShopDataStore.getInstance().getCartProducts().clear();
		try {
			Field f = EventManager.class.getDeclaredField("listeners");
			f.setAccessible(true);
			((Map<?, ?>) f.get(null)).clear();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app from the launcher: the loading screen, then the tab host it opens (its home page asks
	 * for the user detail); its 我的 tab, the user centre.
	 */
	public static Activity userCentre() {
		AppPrefs.saveVersionName(RuntimeEnvironment.getApplication(), "1.0");
		Robolectric.buildActivity(LoadingActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Backend.settle();
		NavBottomActivity nav = Robolectric.buildActivity(NavBottomActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		nav.findViewById(R.id.nav_bracelet_ll).performClick();
		Backend.settle();
		return ((LocalActivityManager) ReflectionHelpers.getField(nav, "activityManager")).getActivity("4");
	}

	/** From the launcher to the user centre, and its 商城 row: the product list it opens. */
	public static MarketMainActivity shop() {
		Activity centre = userCentre();
		if (!centre.findViewById(R.id.market_layout).isShown()) {
			throw new AssertionError("the 商城 row is not shown");
		}
		centre.findViewById(R.id.market_layout).performClick();
		Intent shop = shadowOf(centre).getNextStartedActivity();
		MarketMainActivity main = Robolectric.buildActivity(MarketMainActivity.class, shop).setup().get();
		Backend.settle();
		return main;
	}

	/** A call with this shopper's credentials, e.g. call("api/product/addcart/1", "count", "2"). */
	public Map<String, Object> send(String path, String... nameValues) {
		StringBuilder form = new StringBuilder("h5_uid=" + vo.getUid() + "&h5_role=1&h5_key=" + vo.getKey());
		try {
			for (int i = 0; i < nameValues.length; i += 2) {
				form.append('&').append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return call(path, form.toString());
	}

	/** Adds an address (as the address screen would) and returns its id. */
	public String addAddress(String receiver) {
		send("napi/address/add", "receiver", receiver, "phone", "13900000000", "province", "广东", "district", "深圳",
				"address", "科技园1号");
		@SuppressWarnings("unchecked")
		java.util.List<Map<String, Object>> all = (java.util.List<Map<String, Object>>) send("napi/address/all").get("address");
		return (String) all.get(all.size() - 1).get("id");
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> call(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			InputStream in = c.getInputStream();
			Map<String, Object> m = new ObjectMapper().readValue(in, Map.class);
			in.close();
			return m;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
