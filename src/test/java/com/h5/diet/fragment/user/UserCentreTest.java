/*
 * Exercises the user centre screen, which is built here as an activity, against the backend
 * replacement: inline login, profile fields, avatar upload, family members, logout, version check
 * and the weight and bracelet header. Before each test the stored login and credentials are
 * cleared, the loading screen is run so the home data exists, and a fresh phone account is
 * registered with raw HTTP posts. Each test logs in through loggedIn, which keeps the screen's
 * controller in centre so a test can cycle its lifecycle to make it refresh. Popups are reached
 * through the application's latest popup window, and server state is checked through Users and
 * UserRoutes.
 */
package com.h5.diet.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.user.EditeFamilyListActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.activity.user.UserDetailActivity;
import com.h5.diet.activity.user.UserNameSetActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.dao.PersonDao;
import com.h5.diet.model.entity.Person;
import com.h5.diet.support.Backend;

import dietserver.UserRoutes;
import dietserver.Users;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre's jobs (MyAndFamilyMainFragment), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * Static, so it keeps counting across tests in the same run and each test registers an unused
	 * number: the first becomes 13700000001, the second 13700000002.
	 */
	private static int accounts;
	private String phone;
	/**
	 * Kept so tests can drive the user centre through pause, stop, restart and resume after
	 * visiting other screens.
	 */
	private ActivityController<MyAndFamilyMainFragment> centre;

	@Before
	public void setUp() throws Exception {
		Backend.server();
		Application app = EnjoyApplication.getInstance();
		// Clearing the user and the saved name and password keeps a previous test's account from
		// logging in automatically.
		EnjoyApplication.getInstance().setUserLogin(null);
		AppPrefs.saveVersionName(app, "1.0");
		AppPrefs.saveUserName(app, "");
		AppPrefs.savePassword(app, "");
		// the app's start: the loading screen fetches the home data the user centre shows
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// Advances the main looper's clock 600 ms so delayed work queued by the loading screen
		// runs before its responses are settled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Backend.settle();
		// The counter is zero-padded to four digits, so the number keeps a fixed length of eleven
		// characters.
		phone = "1370000" + String.format("%04d", ++accounts);
		post("api/public/send_mobile_code", "phone_num=" + phone);
		// Registration uses the code the backend recorded for this phone, so no SMS is involved.
		post("api/user/register", "account=" + phone + "&password=abc123&code=" + Users.codeSentTo(phone));
	}

	@Test
	public void inlineLoginShowsTheUserCentre() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_fragment_my_and_family_main_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.my_login_main_layout).getVisibility());
		// A new account starts with 0 of 6 family members and no five-elements value.
		assertEquals("0/6", text(page, R.id.familycount_txt));
		assertEquals("五行属性是?", text(page, R.id.wuxix_left));
		assertEquals(phone, AppPrefs.getUserName(page));
		// The logged-in user's key must equal the one the backend stored for the account.
		assertEquals(Users.byAccount(phone).key, EnjoyApplication.getInstance().getUserLogin().getKey());
	}

	@Test
	public void wrongPasswordIsTold() {
		MyAndFamilyMainFragment page = loggedIn("abc999");
		// A wrong password shows the toast, leaves no logged-in user and keeps the login form
		// visible.
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(EnjoyApplication.getInstance().getUserLogin());
		assertEquals(View.VISIBLE, page.findViewById(R.id.my_login_main_layout).getVisibility());
	}

	@Test
	public void sexAndBirthdayAreSavedAndGiveTheFiveElements() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		page.findViewById(R.id.fragment_myinfo_sex_layout).performClick();
		popupView(R.id.sex_select_pop_boy).performClick();
		Backend.settle();
		page.findViewById(R.id.birthday_layout).performClick();
		// The birthday picker is submitted unchanged, so its default date and hour are what the
		// server stores.
		popupView(R.id.submit_btn).performClick();
		Backend.settle();
		assertEquals("1", Users.byAccount(phone).detail.get("sex"));
		assertEquals("1980-1-1巳时", Users.byAccount(phone).detail.get("birthday"));
		assertEquals("1", EnjoyApplication.getInstance().getUserDetail().getSex());
		assertEquals("五行属性", text(page, R.id.wuxix_left));
		assertEquals("金", text(page, R.id.phasesname_txt));

		page.findViewById(R.id.my_wuxing_layout).performClick();
		// The five-elements screen is built from the intent the click queued and must show the
		// same element as the centre.
		UserActivity wuxing = Robolectric.buildActivity(UserActivity.class, next(page)).setup().get();
		Backend.settle();
		assertEquals("金", text(wuxing, R.id.wuxing_element_tv));
	}

	@Test
	public void avatarFromTheAlbumIsUploaded() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		page.findViewById(R.id.user_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.user_icon_album_btn).performClick();
		// started directly (no tab host), the screen itself picks, crops and uploads
		IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(2, pick.requestCode);
		shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		// An 8 by 8 bitmap in the "data" extra stands for the cropped image that gets uploaded.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
		Backend.settle();
		String avatar = (String) Users.byAccount(phone).detail.get("avatar");
		// The server stores the upload under an "avatar/" path, and the app's cached user detail
		// must hold the same path.
		assertTrue(avatar.startsWith("avatar/"));
		assertEquals(avatar, EnjoyApplication.getInstance().getUserDetail().getAvatar());
	}

	@Test
	public void familyMemberIsAddedAndCounted() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		page.findViewById(R.id.family_manager_layout).performClick();
		ActivityController<UserActivity> familyScreen = Robolectric.buildActivity(UserActivity.class, next(page)).setup();
		UserActivity family = familyScreen.get();
		Backend.settle();
		View list = family.getSupportFragmentManager().findFragmentById(R.id.usercenter_content_fragment).getView();
		((ViewGroup) list).getChildAt(0).performClick();
		EditeFamilyListActivity edit = Robolectric.buildActivity(EditeFamilyListActivity.class, next(family)).setup().get();
		Backend.settle();
		((EditText) edit.findViewById(R.id.family_edit_name_et)).setText("妈妈");
		edit.findViewById(R.id.family_edit_save_btn).performClick();
		Backend.settle();
		assertEquals("妈妈", text(edit, R.id.item_family_name_tv));
		assertEquals("妈妈", UserRoutes.familyOf(Users.byAccount(phone).uid).get(0).get("fname"));
		// A saved member appears in the editor's list, on the server and in the local Person
		// table.
		assertEquals("妈妈", new PersonDao(page).queryAllPersons().get(0).getFname());
		// back on the user centre, the count follows
		centre.pause().stop().restart().start().resume();
		Backend.settle();
		assertEquals("1/6", text(page, R.id.familycount_txt));
		// its refresh listener leaves with the screen
		familyScreen.destroy();
	}

	@Test
	public void renamedAndDeletedMembersLeaveThePersonTable() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		// The editor is built without an intent and works on the logged-in account.
		EditeFamilyListActivity edit = Robolectric.buildActivity(EditeFamilyListActivity.class).setup().get();
		for (String name : new String[] { "爸爸", "妈妈" }) {
			((EditText) edit.findViewById(R.id.family_edit_name_et)).setText(name);
			edit.findViewById(R.id.family_edit_save_btn).performClick();
			Backend.settle();
		}
		ListView list = edit.findViewById(R.id.family_edit_list);
		// Tapping row 0 loads that member into the form, so saving renames it instead of adding a
		// third member.
		list.performItemClick(null, 0, 0);
		Backend.settle();
		((EditText) edit.findViewById(R.id.family_edit_name_et)).setText("老爸");
		edit.findViewById(R.id.family_edit_save_btn).performClick();
		Backend.settle();
		// Row 1 is deleted, leaving one local Person row that carries the new name.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_family_delete_btn).performClick();
		Backend.settle();
		List<Person> persons = new PersonDao(page).queryAllPersons();
		assertEquals(1, persons.size());
		assertEquals("老爸", persons.get(0).getFname());
	}

	@Test
	public void logoutClearsTheLoginAndThePersonTable() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		Person person = new Person();
		person.setId("1");
		person.setFname("爸爸");
		// A Person is stored locally first so the check can show that logout empties the table.
		new PersonDao(page).savePerson(person);
		page.findViewById(R.id.btn_login_out).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.define_dialog_ok).performClick();
		assertNull(EnjoyApplication.getInstance().getUserLogin());
		assertEquals("", AppPrefs.getUserName(page));
		assertTrue(new PersonDao(page).queryAllPersons().isEmpty());
		assertEquals(NavBottomActivity.class.getName(), next(page).getComponent().getClassName());
		// Logout opens the bottom-navigation home screen and finishes the user centre.
		assertTrue(page.isFinishing());
	}

	@Test
	public void settingsCheckTheVersion() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		page.findViewById(R.id.nav_top_next_btn).performClick();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next(page)).setup().get();
		setting.findViewById(R.id.setting_update_layout).performClick();
		Backend.settle();
		// With version "1.0" saved in setUp, the backend's answer makes the check report that the
		// app is up to date.
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profileWeightAndNicknameAreSaved() {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		page.findViewById(R.id.detail_layout).performClick();
		UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, next(page)).setup().get();
		Backend.settle();
		detail.findViewById(R.id.myinfo_weight_layout).performClick();
		((SeekBar) popupView(R.id.ruler_weight_seekbar)).setProgress(455);
		popupView(R.id.add_weight_btn).performClick();
		Backend.settle();
		assertEquals("65.5", Users.byAccount(phone).detail.get("weight"));
		assertEquals("65.5kg", text(detail, R.id.myinfo_weight_tv));
		detail.finish();
		// Finishing after a weight save reports result code 2 to the caller.
		assertEquals(2, shadowOf(detail).getResultCode());

		page.findViewById(R.id.name_layout).performClick();
		UserNameSetActivity name = Robolectric.buildActivity(UserNameSetActivity.class, next(page)).setup().get();
		EditText field = name.findViewById(R.id.family_name_et);
		field.setText("一二三四五");
		name.findViewById(R.id.fragment_top_next_btn).performClick();
		// Five characters are refused with a toast before any request is sent; two characters are
		// saved and close the screen.
		assertEquals("昵称不能超过4个字", ShadowToast.getTextOfLatestToast());
		field.setText("小明");
		name.findViewById(R.id.fragment_top_next_btn).performClick();
		Backend.settle();
		assertEquals("小明", Users.byAccount(phone).detail.get("nickName"));
		assertTrue(name.isFinishing());
	}

	@Test
	public void savedWeightAndBraceletReadingsFillTheHeaderAndTheChart() throws Exception {
		MyAndFamilyMainFragment page = loggedIn("abc123");
		// a bracelet paired on this phone synced steps and body fat, as its screens send them
		EnjoyApplication.getInstance().setBluetoothAddress("C0:11:22:33:66:01");
		EnjoyApplication.getInstance().setBraceletBound(true);
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Sync posts carry the user's uid, the bracelet address and a URL-encoded JSON reading
		// stamped with the current time.
		String login = "h5_uid=" + Users.byAccount(phone).uid + "&uuid=C0:11:22:33:66:01&data=";
		post("napi/bracelet/sync/step", login + URLEncoder.encode("{\"model\":2,\"values\":4321,\"dTime\":\"" + now + "\"}", "UTF-8"));
		post("napi/bracelet/sync/constitution", login + URLEncoder.encode("{\"model\":1,\"values\":22.5,\"dTime\":\"" + now + "\"}", "UTF-8"));
		page.findViewById(R.id.detail_layout).performClick();
		UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, next(page)).setup().get();
		Backend.settle();
		detail.findViewById(R.id.myinfo_weight_layout).performClick();
		((SeekBar) popupView(R.id.ruler_weight_seekbar)).setProgress(520);
		popupView(R.id.add_weight_btn).performClick();
		Backend.settle();
		detail.finish();
		// Restarting the user centre reloads the header with the saved weight and the synced steps
		// and body fat.
		centre.pause().stop().restart().start().resume();
		Backend.settle();
		assertEquals("体重72.0kg", text(page, R.id.home_userinfo_weight_txt));
		assertEquals("步数4321", text(page, R.id.home_userinfo_walk_txt));
		assertEquals("体脂22.5%", text(page, R.id.home_userinfo_tizhilv_txt));
		assertEquals(View.VISIBLE, page.findViewById(R.id.main_contain_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.no_weight_record).getVisibility());
		// the chart opens the weight ruler
		page.findViewById(R.id.main_contain_layout).performClick();
		// The ruler opened from the chart shows the weight just saved.
		assertEquals("72.0kg", ((TextView) popupView(R.id.ruler_weight_value_tv)).getText().toString());
		// the bound header's bracelet icon opens the bracelet screens
		page.findViewById(R.id.iv_my_bracelet).performClick();
		// With a bracelet bound, the header icon opens the bracelet main screen.
		assertEquals(BraceletMainActivity.class.getName(), next(page).getComponent().getClassName());
	}

	private MyAndFamilyMainFragment loggedIn(String password) {
		// Each call builds a new user centre and replaces centre, so a test's lifecycle calls act
		// on its latest screen.
		centre = Robolectric.buildActivity(MyAndFamilyMainFragment.class).setup();
		MyAndFamilyMainFragment page = centre.get();
		((EditText) page.findViewById(R.id.et_account)).setText(phone);
		((EditText) page.findViewById(R.id.et_password)).setText(password);
		page.findViewById(R.id.my_login_btn).performClick();
		// One settle delivers the login response before the caller checks the screen.
		Backend.settle();
		return page;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity a) {
		// Returns null when the activity started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	/** A view of the popup last shown. */
	private static View popupView(int id) {
		// Reads from the application's latest popup window, so it only works once the click that
		// shows the popup has run.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static void post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		// Reading the response stream sends the request and waits for the answer; the body is
		// ignored, but an error status makes this call throw and fails the test.
		c.getInputStream().close();
	}
}
