/*
 * Drives the home area of the app end to end under Robolectric against the Backend server. Every
 * test starts logged out, reaches the tab host through the loading screen with home(), then taps
 * views and checks pager positions, started intents, toasts and shown texts. Accounts are
 * registered over HTTP by account() and post() before the app logs them in, each with a fresh
 * number from the shared counter. Background work is flushed by pairing layout() passes with
 * Backend.settle(). Tests that edit the server's data map put the original value back in a finally
 * block.
 */
package com.h5.diet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.WebActivity;
import com.h5.diet.activity.encyclopedias.EncyDetailActivity;
import com.h5.diet.activity.encyclopedias.EncyclopediasActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Prefs;
import com.h5.diet.fragment.NavBCPActivity;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.support.Backend;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.popwindow.homedialog.UserHeadDialog;
import com.h5.diet.view.web.MWebView;

import dietserver.Users;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Tab host, start-up advert, avatar upload, home container, home dashboard, daily question, meal plan, push receiver. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Seeded from the clock modulo 1000000 and shared by all tests of the class. account()
	 * increments it and pads it to eight digits after 137, so a seed of 42 first gives
	 * 13700000043.
	 */
	private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

	private Application app;

	@Before
	public void setUp() {
		// Backend.server() is called before anything else in each test, but its result is not kept
		// here. Tests call it again when they need the URL or the data map.
		Backend.server();
		app = EnjoyApplication.getInstance();
		// Clears the in-memory user and the saved name and password so every test starts as a
		// guest. home() writes the credentials back only when it is given a phone. Version name
		// 1.0 equals the server's version entry, so the start shows no update prompt.
		EnjoyApplication.getInstance().setUserLogin(null);
		AppPrefs.saveVersionName(app, "1.0");
		AppPrefs.saveUserName(app, "");
		AppPrefs.savePassword(app, "");
	}

	@Test
	public void tabHostShowsFourTabsAndSwitchesOnTapAndEvent() {
		NavBottomActivity nav = home(null);
		ViewPager pager = nav.findViewById(R.id.nav_stage_vPager);
		// Tab pages are looked up by ids 1 to 4, while pager items run from 0 to 3, so child id 3
		// is pager item 2.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(child(nav, 1) instanceof NavBCPActivity);
		assertTrue(child(nav, 2) instanceof EncyclopediasActivity);
		assertTrue(child(nav, 3) instanceof MealPlanMainActivity);
		assertTrue(child(nav, 4) instanceof MyAndFamilyMainFragment);
		nav.findViewById(R.id.nav_eat_plan_ll).performClick();
		assertEquals(2, pager.getCurrentItem());
		// The icon's background resource shows that the selected-state drawable was applied, not
		// only that the page moved.
		assertEquals(R.drawable.dbtb_tikongcan, shadowOf(((ImageView) nav.findViewById(R.id.nav_eat_plan_iv)).getBackground()).getCreatedFromResId());
		// An event sent through the host's EventManager moves the pager just as a tap would.
		nav.mEventManager.sendEvent("ency_more", null);
		assertEquals(1, pager.getCurrentItem());
		// the "index" extra picks the first tab
		ViewPager other = home(null, new Intent(app, NavBottomActivity.class).putExtra("index", "2")).findViewById(R.id.nav_stage_vPager);
		assertEquals(2, other.getCurrentItem());
	}

	@Test
	public void startAdvertShowsAndItsTapOpensTheLink() {
		home(null);
		// The loading start leaves the advert as the latest popup window the application has
		// shown.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		AdapterView<?> gallery = popup.getContentView().findViewById(R.id.gl_guide_ad_gallery);
		// Builds the first item view straight from the adapter and taps its image. That tap must
		// start the web view with the first advert's link and dismiss the popup.
		gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.iv_guide_ad).performClick();
		Intent web = next(MWebView.class);
		assertEquals(Backend.server().url() + "web/home/ad1.html", web.getStringExtra("url"));
		assertTrue(!popup.isShowing());
	}

	@Test
	public void cameraPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
		String phone = account();
		NavBottomActivity nav = home(phone);
		nav.findViewById(R.id.nav_home_ll).performClick();
		// The dialog is built on tab page 1, but its camera request is read from the host. This
		// works because home() made the host the page's parent.
		new UserHeadDialog(child(nav, 1), true).getContentView().findViewById(R.id.from_camera_txt).performClick();
		Intent camera = shadowOf(nav).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		// Writes a real JPEG to the file the camera intent named, so the app finds a photo there
		// when the result arrives.
		try (OutputStream out = new FileOutputStream(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The camera result must lead to a crop request. The crop is answered with the bitmap in
		// the data extra.
		shadowOf(nav).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(nav).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(nav).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		Backend.settle();
		assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
		// the upload went with the user's credentials, so the server filed it under the user
		String avatar = EnjoyApplication.getInstance().getSessionKey();
		assertTrue(avatar, avatar.startsWith("avatar/" + EnjoyApplication.getInstance().getUserLogin().getUid() + "_"));
	}

	@Test
	public void albumPhotoOnTheUserTabIsCroppedOnce() throws Exception {
		NavBottomActivity nav = home(account());
		child(nav, 4).findViewById(R.id.user_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.user_icon_album_btn).performClick();
		Intent pick = shadowOf(nav).getNextStartedActivityForResult().intent;
		// Answers the picker with a content URI.
		shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
		int crops = 0;
		// Drains every request started for a result and counts the crop actions among them. One
		// picked photo must produce exactly one crop, so a second crop launch fails the test.
		for (IntentForResult started; (started = shadowOf(nav).getNextStartedActivityForResult()) != null;) {
			crops += "com.android.camera.action.CROP".equals(started.intent.getAction()) ? 1 : 0;
		}
		assertEquals(1, crops);
	}

	@Test
	public void homeContainerShowsTheTermHeaderAndTheLoginState() throws Exception {
		NavBCPActivity guest = (NavBCPActivity) child(home(null), 1);
		assertEquals(View.VISIBLE, guest.findViewById(R.id.btn_login).getVisibility());
		guest.findViewById(R.id.btn_login).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		// A second host built with an account shows the opposite login state: the button is hidden
		// and the logged-in icon is shown.
		NavBottomActivity nav = home(account());
		NavBCPActivity bcp = (NavBCPActivity) child(nav, 1);
		assertEquals(View.GONE, bcp.findViewById(R.id.btn_login).getVisibility());
		assertEquals(View.VISIBLE, bcp.findViewById(R.id.iv_home_logined).getVisibility());
		String term = EnjoyApplication.getInstance().getNavHomeInfo().getCurrentTerm();
		// The header must be the current term from the app's nav home info followed by a day
		// pattern. A regex is used so that any day number matches.
		assertTrue(text(bcp, R.id.btn_jieqi_info).matches(term + "第\\d+天"));
		// The second radio button moves the inner pager to item 1.
		bcp.findViewById(R.id.bcp_rgbtn_jzq).performClick();
		assertEquals(1, ((ViewPager) bcp.findViewById(R.id.bcp_main_viewpager)).getCurrentItem());
	}

	@Test
	public void dashboardShowsDishesAndArticlesThatOpenTheirDetails() {
		NavBCPActivity bcp = (NavBCPActivity) child(home(null), 1);
		// Any of the four label values passes, since the test does not fix which one shows.
		assertTrue(List.of("早上", "中午", "晚上", "睡前").contains(text(bcp, R.id.home_after_dish_kind_txt)));
		assertEquals(View.VISIBLE, bcp.findViewById(R.id.dish_after_layout).getVisibility());
		// Remembers the first dish's name, then checks that the detail screen, opened with type 3,
		// lists that same name after its own request settles.
		String dish = text(bcp, R.id.before_dish_name_one_img);
		bcp.findViewById(R.id.before_dish_one_img).performClick();
		Intent detail = next(DailyDietDetailActivity.class);
		assertEquals(3, detail.getIntExtra("type", 0));
		Activity diet = Robolectric.buildActivity(DailyDietDetailActivity.class, detail).setup().get();
		Backend.settle();
		assertTrue(texts(diet.getWindow().getDecorView()).contains(dish));
		AdapterView<?> grid = bcp.findViewById(R.id.gv_home_hot);
		assertEquals(4, grid.getAdapter().getCount());
		// Position 1 opens the second hot article. Its id and category text come from the server's
		// data.
		grid.performItemClick(null, 1, 1);
		Intent article = next(EncyDetailActivity.class);
		assertEquals("107", article.getStringExtra("id"));
		assertEquals("吃对了就瘦了", article.getStringExtra("type_desc"));
	}

	@Test
	public void hotArticleOpensItsText() {
		NavBCPActivity bcp = (NavBCPActivity) child(home(null), 1);
		AdapterView<?> grid = bcp.findViewById(R.id.gv_home_hot);
		// Reads the title from an item view freshly built for position 2. The detail screen must
		// load and show that same title.
		String title = ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_home_hot_item_title)).getText().toString();
		grid.performItemClick(null, 2, 2);
		EncyDetailActivity article = Robolectric.buildActivity(EncyDetailActivity.class, next(EncyDetailActivity.class)).setup().get();
		Backend.settle();
		assertEquals(title, text(article, R.id.ency_detial_title_tv));
	}

	@Test
	public void fewerThanSixDishesFillOnlyTheTopRow() {
		Map<String, Object> home = Backend.server().data.map("home");
		Object recipes = home.get("recipes");
		// Cuts the server's recipe list to its first four entries. With fewer than six dishes the
		// lower row stays hidden, while the third top slot is still filled. The full list goes
		// back in finally because the data map is shared with other tests.
		home.put("recipes", new ArrayList<Object>(((List<?>) recipes).subList(0, 4)));
		try {
			NavBCPActivity bcp = (NavBCPActivity) child(home(null), 1);
			assertEquals(View.GONE, bcp.findViewById(R.id.dish_after_layout).getVisibility());
			assertTrue(!text(bcp, R.id.before_dish_name_three_img).isEmpty());
		} finally {
			home.put("recipes", recipes);
		}
	}

	@Test
	public void dailyQuestionPraisesRightAndScoldsWrongAnswers() throws Exception {
		NavBCPActivity guest = (NavBCPActivity) child(home(null), 1);
		guest.findViewById(R.id.tv_home_ask_true).performClick();
		// A guest's answer is refused with a login toast and no request is made. The rules link
		// opens the web view on Prefs.answerRuleUrl.
		assertEquals("请登录后再答题^_^", ShadowToast.getTextOfLatestToast());
		guest.findViewById(R.id.tv_view_rules).performClick();
		assertEquals(Prefs.answerRuleUrl, next(MWebView.class).getStringExtra("url"));
		NavBottomActivity nav = home(account());
		nav.findViewById(R.id.nav_home_ll).performClick();
		// The tab tap, a layout pass and a settle let the page load the question and BMI for the
		// logged-in user.
		layout(nav);
		Backend.settle();
		NavBCPActivity bcp = (NavBCPActivity) child(nav, 1);
		assertEquals("喝果汁和吃水果一样健康。", text(bcp, R.id.tv_home_ask_question));
		assertEquals("23.0", text(bcp, R.id.tv_home_bmi));
		// False is the right answer to the first question. The figure switches to the cor
		// drawable, the tag appears, the next question loads, and the shown BMI goes from 23.0 to
		// 22.5. False is wrong for the second question, so BMI returns to 23.0 and the figure
		// switches to wro.
		bcp.findViewById(R.id.tv_home_ask_false).performClick();
		Backend.settle();
		assertEquals("22.5", text(bcp, R.id.tv_home_bmi));
		assertEquals(R.drawable.bcp_xiaoren_cor, shadowOf(((ImageView) bcp.findViewById(R.id.iv_girl)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, bcp.findViewById(R.id.tv_answer_tag).getVisibility());
		assertEquals("晚餐七分饱有助于控制体重。", text(bcp, R.id.tv_home_ask_question));
		bcp.findViewById(R.id.tv_home_ask_false).performClick();
		Backend.settle();
		assertEquals("23.0", text(bcp, R.id.tv_home_bmi));
		assertEquals(R.drawable.bcp_xiaoren_wro, shadowOf(((ImageView) bcp.findViewById(R.id.iv_girl)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void mealPlanTabShowsTheDaysAndSwitchesToAFamilyMember() throws Exception {
		String phone = account();
		// Setting the pending flag before the host starts makes the meal-plan page show its
		// prompt, which one tap hides.
		AppPrefs.setPromptPending(app, true);
		NavBottomActivity nav = home(phone);
		UserLoginVo user = EnjoyApplication.getInstance().getUserLogin();
		// Adds a family member directly through the server API using the session's uid, role and
		// key. The chooser then has that member at position 1.
		post("api/family/save", "h5_uid", user.getUid(), "h5_role", user.getRole(), "h5_key", user.getKey(), "fname", "妈妈", "birthday", "1960-01-01");
		nav.findViewById(R.id.nav_eat_plan_ll).performClick();
		// Two layout passes surround the settle, as in home(), so views filled by the answers are
		// measured before their texts are read.
		layout(nav);
		Backend.settle();
		layout(nav);
		Activity plan = child(nav, 3);
		assertEquals(View.VISIBLE, plan.findViewById(R.id.prompt).getVisibility());
		plan.findViewById(R.id.prompt).performClick();
		assertEquals(View.GONE, plan.findViewById(R.id.prompt).getVisibility());
		assertEquals("我的15天膳食体控计划", text(plan, R.id.nav_title_tv));
		// The container holds 15 day entries plus 2 further children, matching the 15 days named
		// in the title.
		assertEquals(15 + 2, ((ViewGroup) plan.findViewById(R.id.mealplan_container)).getChildCount());
		List<String> mine = texts(plan.findViewById(R.id.mealplan_viewpager));
		assertTrue(mine.toString(), mine.contains("早餐  燕麦牛奶粥"));
		plan.findViewById(R.id.nav_top_next_btn).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView people = chooser.findViewById(R.id.chose_family_list);
		// Picks position 1 and confirms. After the settle, the title names the member and the
		// user's own breakfast entry is gone from the day pages.
		people.performItemClick(null, 1, 1);
		chooser.findViewById(R.id.confirm_add_family_btn).performClick();
		Backend.settle();
		layout(nav);
		assertEquals("妈妈的15天膳食体控计划", text(plan, R.id.nav_title_tv));
		assertTrue(!texts(plan.findViewById(R.id.mealplan_viewpager)).contains("早餐  燕麦牛奶粥"));
	}

	@Test
	public void recipeFromTheDayPageShowsItsDetailAndAdvertBanner() throws Exception {
		NavBottomActivity nav = home(account());
		nav.findViewById(R.id.nav_eat_plan_ll).performClick();
		layout(nav);
		Backend.settle();
		layout(nav);
		// Taps the first text view whose text equals the breakfast line and whose click is
		// handled.
		click(child(nav, 3).findViewById(R.id.mealplan_viewpager), "早餐  燕麦牛奶粥");
		Intent intent = next(MealPlanDetailActivity.class);
		assertEquals("101", intent.getStringExtra("id"));
		Activity detail = Robolectric.buildActivity(MealPlanDetailActivity.class, intent).setup().get();
		Backend.settle();
		// After its own request, the detail screen shows two ingredients, two tag buttons and a
		// visible banner of two adverts.
		assertEquals("燕麦,牛奶,", text(detail, R.id.meal_plan_food_type_tv));
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.meal_tag_but_layout)).getChildCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.meal_plan_bottom_banner_ll).getVisibility());
		ViewPager banner = detail.findViewById(R.id.meal_plan_bottom_banner_vp);
		assertEquals(2, banner.getAdapter().getCount());
		// Laying out the detail makes the banner pager create its page views. Only then can the
		// page containing the wanted text be found and tapped.
		layout(detail);
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (texts(banner.getChildAt(i)).contains("全麦面包")) {
				banner.getChildAt(i).performClick();
			}
		}
		// That banner tap must start WebActivity on the server's p2 page.
		assertEquals(Backend.server().url() + "web/home/p2.html", next(WebActivity.class).getStringExtra("url"));
	}

	@Test
	public void pushMessageClearsTheNotifications() {
		home(null);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts one notification so there is something to clear. After the app's message broadcast
		// and an idle main looper, none may remain.
		nm.notify(7, new Notification.Builder(app, "push").setContentTitle("新消息").setSmallIcon(R.drawable.default_image).build());
		assertEquals(1, shadowOf(nm).size());
		app.sendBroadcast(new Intent("com.h5.diet.MESSAGE_RECEIVED_ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(nm).size());
	}

	// ---- helpers

	/** The tab host as the app start opens it: with a saved account the start logs in first. */
	private NavBottomActivity home(String phone) {
		if (phone != null) {
			AppPrefs.saveUserName(app, phone);
			// The password matches the one account() registers, so the loading screen logs this
			// phone in at start.
			AppPrefs.savePassword(app, "abc123");
		}
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// 600 ms of main looper time lets the loading screen's delayed step run. After the settle,
		// next() picks the host intent out of the started activities, or throws if none was
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Backend.settle();
		return home(phone, next(NavBottomActivity.class));
	}

	private NavBottomActivity home(String phone, Intent intent) {
		// Builds the host from the given intent, so callers can pass extras such as index.
		NavBottomActivity nav = Robolectric.buildActivity(NavBottomActivity.class, intent).setup().get();
		// Robolectric answers getParent() from its shadow; the tab pages' parent is the host
		for (int id = 1; id <= 4; id++) {
			shadowOf(child(nav, id)).setParent(nav);
		}
		// The first layout pass lets the pages start their loads. The settle delivers the answers,
		// and the second pass measures what those answers filled in.
		layout(nav);
		Backend.settle();
		layout(nav);
		return nav;
	}

	private static Activity child(NavBottomActivity nav, int id) {
		// Reads the host's private activityManager field by reflection and looks a page up by its
		// string id, "1" to "4". LocalActivityManager returns null for an unknown id.
		return ((LocalActivityManager) ReflectionHelpers.getField(nav, "activityManager")).getActivity("" + id);
	}

	/** One layout pass of the host window, as a frame would do. */
	private static void layout(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// A fixed exact 480x800 size makes every view get a real measure. Idling afterwards runs
		// anything the layout posted.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent next(Class<?> type) {
		Intent i;
		// Consumes started activities in order and discards the ones for other classes. A second
		// call for the same class therefore needs a second start. Throws AssertionError once the
		// queue is empty.
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " was started");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Collects, depth first in child order, the text of every TextView under root, hidden ones
	 * included. A Button counts because it is a TextView, and other leaves add nothing.
	 */
	private static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		if (root instanceof TextView) {
			out.add(((TextView) root).getText().toString());
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}

	/**
	 * Taps the first TextView, in depth-first order, whose text equals the given text exactly. A
	 * match whose performClick returns false lets the search go on. Returns false if nothing took
	 * the click.
	 */
	private static boolean click(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (click(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A registered account (password abc123), made through the server's own API. */
	private static String account() throws Exception {
		String phone = "137" + String.format("%08d", phones.incrementAndGet());
		// Asks for a code first so that Users.codeSentTo can read the code the server issued for
		// this phone. Registering then uses that code.
		post("api/public/send_mobile_code", "phone_num", phone);
		post("api/user/register", "account", phone, "password", "abc123", "code", Users.codeSentTo(phone));
		return phone;
	}

	private static void post(String path, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		// Reads the form as alternating keys and values, so its length must be even or the last
		// key throws ArrayIndexOutOfBoundsException. Only values are URL-encoded in UTF-8.
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		// Fails unless the server answers 200. The body is read in full and its content ignored.
		assertEquals(200, c.getResponseCode());
		assertNotNull(c.getInputStream().readAllBytes());
	}
}
