/*
 * Covers the app's start and account screens end to end under Robolectric against the Backend
 * server. These are loading, guide, update download, password and third-party login, password
 * reset, phone and mail register, and the login popup. Each test starts logged out and builds
 * screens with start(), which also advances the main looper 600 ms and settles the server. Tests
 * then fill fields with type(), tap, and read the next started intent with next(). Accounts come
 * from account(), which registers through the server API with the code read via Users.codeSentTo.
 * Tests that raise the server's version entry restore it to 1.0 in finally.
 */
package com.h5.diet.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.activity.login.FindPassWordActivity;
import com.h5.diet.activity.login.OtherLoginActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.activity.welcome.NoviceHelpActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.dao.PageVisitDao;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.service.UpdateVersionService;
import com.h5.diet.support.Backend;
import com.h5.diet.util.EventManager;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import dietserver.Users;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** App start, update, guide, account login, third-party login, find password, register, login popup. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * Seeded from the clock modulo 10000000. newPhone() adds a 139 prefix to it, and the mail test
	 * reuses the same counter, so every number and address drawn within a run is different.
	 */
	private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 10000000));

	private Application app;

	@Before
	public void setUp() {
		Backend.server();
		app = EnjoyApplication.getInstance();
		// Every test starts with no logged-in user.
		EnjoyApplication.getInstance().setUserLogin(null);
	}

	@Test
	public void startLogsInTheSavedUserAndOpensTheTabHost() throws Exception {
		String phone = account("abc123");
		// Version 1.0 equals the server's entry, so no update prompt blocks the start. The saved
		// name and password make the loading screen log in.
		AppPrefs.saveVersionName(app, "1.0");
		AppPrefs.saveUserName(app, phone);
		AppPrefs.savePassword(app, "abc123");
		// Stores a visit with both enter and exit times, so a completed visit exists before the
		// start.
		PageVisit visit = new PageVisit();
		visit.setTag("home");
		visit.setEnterTime("2015-12-01 10:00:00");
		visit.setExitTime("2015-12-01 10:05:00");
		new PageVisitDao(app).insertVisit(visit);
		Activity loading = start(LoadingActivity.class);
		assertEquals(NavBottomActivity.class.getName(), next(loading).getComponent().getClassName());
		// The start also fetched the user detail. For a freshly registered phone account, its
		// nickname is the phone itself.
		assertEquals(phone, EnjoyApplication.getInstance().getUserLogin().getAccount());
		assertEquals(phone, EnjoyApplication.getInstance().getUserDetail().getNickName());
		// the finished visit was uploaded and then removed
		assertEquals(0, new PageVisitDao(app).countCompletedVisits());
	}

	@Test
	public void firstRunShowsTheGuideWhichLeadsHome() {
		// With nothing saved, the start opens the guide instead of the host.
		Activity loading = start(LoadingActivity.class);
		Intent guide = next(loading);
		assertEquals(NoviceHelpActivity.class.getName(), guide.getComponent().getClassName());
		Activity help = Robolectric.buildActivity(NoviceHelpActivity.class, guide).setup().get();
		android.support.v4.view.ViewPager pager = help.findViewById(R.id.viewpage);
		// There are three guide pages. Moving to the last one and tapping its button starts the
		// host and finishes the guide.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		help.findViewById(R.id.help_go_btn).performClick();
		assertEquals(NavBottomActivity.class.getName(), next(help).getComponent().getClassName());
		assertTrue(help.isFinishing());
		// the next launch goes past the guide
		assertEquals(NavBottomActivity.class.getName(), next(start(LoadingActivity.class)).getComponent().getClassName());
	}

	@Test
	public void updatePromptDownloadsThePackage() {
		Map<String, Object> version = Backend.server().data.map("version");
		// A server version above the saved 1.0 makes the start show the update prompt.
		version.put("version", 2.0);
		try {
			AppPrefs.saveVersionName(app, "1.0");
			Activity loading = start(LoadingActivity.class);
			Dialog prompt = ShadowDialog.getLatestDialog();
			assertEquals("有新版本，马上更新", text(prompt, R.id.define_dialog_message));
			// Confirming still opens the host and also starts UpdateVersionService.
			prompt.findViewById(R.id.define_dialog_ok).performClick();
			assertEquals(NavBottomActivity.class.getName(), next(loading).getComponent().getClassName());
			Intent download = shadowOf(app).getNextStartedService();
			assertEquals(UpdateVersionService.class.getName(), download.getComponent().getClassName());
			UpdateVersionService service = runDownload(download);
			// Once the download finishes, the service starts an install intent with the package
			// MIME type for a non-empty file, then stops itself.
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertTrue(new File(install.getData().getPath()).length() > 0);
			assertTrue(shadowOf(service).isStoppedBySelf());
		} finally {
			version.put("version", 1.0);
		}
	}

	@Test
	public void baiduChannelAsksTheUpdateServiceToo() {
		Map<String, Object> version = Backend.server().data.map("version");
		version.put("version", 2.0);
		try {
			AppPrefs.saveVersionName(app, "1.0");
			// Writes a channel value into the app's manifest metadata before the start. On that
			// path the service must still get the relative download URL in its downloadUrl extra.
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
					.applicationInfo.metaData.putString("UMENG_CHANNEL", "baidu");
			Activity loading = start(LoadingActivity.class);
			Dialog prompt = ShadowDialog.getLatestDialog();
			prompt.findViewById(R.id.define_dialog_ok).performClick();
			assertEquals(NavBottomActivity.class.getName(), next(loading).getComponent().getClassName());
			assertEquals("download/app.apk", shadowOf(app).getNextStartedService().getStringExtra("downloadUrl"));
		} finally {
			version.put("version", 1.0);
		}
	}

	@Test
	public void missingPackageEndsTheDownloadWithoutInstalling() {
		// The server has no such file. The service stops itself and no install screen is started.
		UpdateVersionService service = runDownload(new Intent(app, UpdateVersionService.class)
				.putExtra("downloadUrl", "download/none.apk"));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void passwordLoginOpensTheTabHost() throws Exception {
		String phone = account("abc123");
		Activity login = start(UserLoginActivity.class);
		type(login, R.id.et_account, phone);
		type(login, R.id.et_password, "abc123");
		login.findViewById(R.id.my_login_btn).performClick();
		Backend.settle();
		Intent home = next(login);
		assertEquals(NavBottomActivity.class.getName(), home.getComponent().getClassName());
		// The host is started with index 0, and the account name is saved to preferences for the
		// next start.
		assertEquals("0", home.getStringExtra("index"));
		assertEquals(phone, EnjoyApplication.getInstance().getUserDetail().getNickName());
		assertEquals(phone, AppPrefs.getUserName(app));
	}

	@Test
	public void nextLaunchAfterALoginKeepsTheUserLoggedIn() throws Exception {
		String phone = account("abc123");
		AppPrefs.saveVersionName(app, "1.0");
		Activity login = start(UserLoginActivity.class);
		type(login, R.id.et_account, phone);
		type(login, R.id.et_password, "abc123");
		login.findViewById(R.id.my_login_btn).performClick();
		Backend.settle();
		next(login);
		// a new process: the app forgets the user, the saved name and password stay
		EnjoyApplication.getInstance().setUserLogin(null);
		EnjoyApplication.getInstance().setUserDetail(null);
		// Toasts are reset so that the null check below proves the relaunch showed no toast at
		// all.
		ShadowToast.reset();
		Activity loading = start(LoadingActivity.class);
		assertEquals(NavBottomActivity.class.getName(), next(loading).getComponent().getClassName());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(phone, EnjoyApplication.getInstance().getUserLogin().getAccount());
		assertEquals(phone, EnjoyApplication.getInstance().getUserDetail().getNickName());
	}

	@Test
	public void wrongPasswordAndEmptyPasswordShowTheirMessages() throws Exception {
		String phone = account("abc123");
		Activity login = start(UserLoginActivity.class);
		type(login, R.id.et_account, phone);
		// With the password field empty, the screen refuses locally before any request. A wrong
		// password goes to the server and leaves no user set.
		login.findViewById(R.id.my_login_btn).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_password, "abc999");
		login.findViewById(R.id.my_login_btn).performClick();
		Backend.settle();
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(EnjoyApplication.getInstance().getUserLogin());
	}

	@Test
	public void thirdPartyLoginAsksForTheProfileThenOpensTheTabHost() {
		// Platform 1 with index 0. The profile dialog appears once the login answer has settled.
		Intent intent = new Intent(app, OtherLoginActivity.class).putExtra("platform", 1).putExtra("index", "0");
		Activity other = Robolectric.buildActivity(OtherLoginActivity.class, intent).setup().get();
		Backend.settle();
		Dialog profile = ShadowDialog.getLatestDialog();
		type(profile, R.id.setinfo_height_et, "172");
		// the cropped avatar comes back to the screen as request 3
		Intent crop = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(other).callOnActivityResult(3, Activity.RESULT_OK, crop);
		Backend.settle();
		assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
		// Submitting the profile opens the host. The user detail then holds the typed height of
		// 172 and an avatar path under avatar/.
		profile.findViewById(R.id.setinfo_submit_btn).performClick();
		Backend.settle();
		assertEquals(NavBottomActivity.class.getName(), next(other).getComponent().getClassName());
		assertEquals("QQ stub_qq", EnjoyApplication.getInstance().getUserDetail().getNickName());
		assertEquals(172.0, EnjoyApplication.getInstance().getUserDetail().getHeight(), 0.01);
		assertTrue(EnjoyApplication.getInstance().getUserDetail().getAvatar().startsWith("avatar/"));
	}

	@Test
	public void weixinLoginKeepsItsScreenUntilTheProfileArrives() {
		// Adds a package entry to the package manager before the platform 2 screen starts. With
		// that entry present, one settle is enough to reach the host.
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(weixin);
		Intent intent = new Intent(app, OtherLoginActivity.class).putExtra("platform", 2);
		Activity other = Robolectric.buildActivity(OtherLoginActivity.class, intent).setup().get();
		Backend.settle();
		assertEquals(NavBottomActivity.class.getName(), next(other).getComponent().getClassName());
		assertEquals("WEIXIN stub_weixin", EnjoyApplication.getInstance().getUserDetail().getNickName());
	}

	@Test
	public void findPasswordSetsANewPassword() throws Exception {
		String phone = account("abc123");
		FindPassWordActivity find = start(FindPassWordActivity.class);
		type(find, R.id.find_pwd_phone_et, phone);
		find.findViewById(R.id.find_pwd_next_btn).performClick();
		Backend.settle();
		// The phone step shows the second step, whose resend button carries a countdown label.
		assertEquals(View.VISIBLE, find.findViewById(R.id.find_pwd_second_step).getVisibility());
		assertTrue(text(find, R.id.find_pwd_resend_btn).startsWith("重新发送("));
		type(find, R.id.find_pwd_code_et, Users.codeSentTo(phone));
		type(find, R.id.find_pwd_password_et, "xyz789");
		type(find, R.id.find_pwd_confirm_et, "xyz789");
		find.findViewById(R.id.find_pwd_submit_btn).performClick();
		Backend.settle();
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(find.isFinishing());
		// Confirms the change on the server side by logging in over HTTP with the new password and
		// checking the returned code.
		assertEquals("00001", post("api/user/login", "user", phone, "pwd", "xyz789").get("code"));
	}

	@Test
	public void registerWithPhoneCodeOpensTheTabHost() {
		String phone = newPhone();
		Activity reg = start(RegisterActivity.class);
		type(reg, R.id.user_phone_number_txt, phone);
		reg.findViewById(R.id.get_code_btn).performClick();
		Backend.settle();
		type(reg, R.id.phone_code_edit, Users.codeSentTo(phone));
		type(reg, R.id.regist_password_edit, "abc123");
		reg.findViewById(R.id.regist_btn).performClick();
		// The first register tap is refused with the agreement toast. The second tap goes through
		// once submit_check has been clicked.
		assertEquals("请阅读用户协议", ShadowToast.getTextOfLatestToast());
		reg.findViewById(R.id.submit_check).performClick();
		reg.findViewById(R.id.regist_btn).performClick();
		Backend.settle();
		assertEquals(NavBottomActivity.class.getName(), next(reg).getComponent().getClassName());
		assertEquals(phone, EnjoyApplication.getInstance().getUserLogin().getAccount());
	}

	@Test
	public void registerWithMailThenLogIn() {
		String mail = "u" + phones.incrementAndGet() + "@example.com";
		Activity reg = start(RegisterActivity.class);
		// Switches the screen to mail mode. No code step follows, so only the address, password
		// and agreement are filled.
		reg.findViewById(R.id.mail_reg).performClick();
		type(reg, R.id.user_mail_number_txt, mail);
		type(reg, R.id.mail_regist_password_edid, "abc123");
		reg.findViewById(R.id.submit_check).performClick();
		reg.findViewById(R.id.regist_btn).performClick();
		Backend.settle();
		assertEquals(NavBottomActivity.class.getName(), next(reg).getComponent().getClassName());
		// Logs out in memory only, then logs in with the mail address as the account.
		EnjoyApplication.getInstance().setUserLogin(null);
		Activity login = start(UserLoginActivity.class);
		type(login, R.id.et_account, mail);
		type(login, R.id.et_password, "abc123");
		login.findViewById(R.id.my_login_btn).performClick();
		Backend.settle();
		assertEquals(NavBottomActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals(mail, EnjoyApplication.getInstance().getUserLogin().getAccount());
	}

	@Test
	public void loginPopupLogsInAndTellsTheScreens() throws Exception {
		String phone = account("abc123");
		Activity host = start(UserLoginActivity.class);
		// The one-element array lets the anonymous listener record that the refresh_login_state
		// event fired. release() removes the listener after the settle.
		final Intent[] heard = new Intent[1];
		EventManager events = new EventManager(host);
		events.addListener("refresh_login_state", new EventManager.EventListener() {
			public void onEvent(Intent intent) {
				heard[0] = new Intent("heard");
			}
		});
		LoginDialog dialog = new LoginDialog(host, EnjoyApplication.getInstance(), false);
		dialog.show();
		type(dialog, R.id.et_account, phone);
		type(dialog, R.id.et_password, "abc123");
		dialog.findViewById(R.id.my_login_btn).performClick();
		Backend.settle();
		events.release();
		assertNotNull(heard[0]);
		assertTrue(!dialog.isShowing());
		assertEquals(phone, EnjoyApplication.getInstance().getUserDetail().getNickName());
	}

	@Test
	public void popupRegisterTakesTheProfileStep() {
		String phone = newPhone();
		Activity host = start(UserLoginActivity.class);
		new LoginDialog(host, EnjoyApplication.getInstance(), false).show();
		// The popup's register link opens a register dialog. After the code, password and
		// agreement, its next button opens a profile dialog. Submitting that dialog finishes the
		// register with the typed weight of 55.
		ShadowDialog.getLatestDialog().findViewById(R.id.reg_mycount).performClick();
		Dialog regist = ShadowDialog.getLatestDialog();
		type(regist, R.id.user_phone_number_txt, phone);
		regist.findViewById(R.id.dialog_get_code_btn).performClick();
		Backend.settle();
		type(regist, R.id.phone_code_edit, Users.codeSentTo(phone));
		type(regist, R.id.user_password_txt, "abc123");
		regist.findViewById(R.id.submit_check).performClick();
		regist.findViewById(R.id.regist_next_btn).performClick();
		Dialog profile = ShadowDialog.getLatestDialog();
		type(profile, R.id.setinfo_weight_et, "55");
		profile.findViewById(R.id.setinfo_submit_btn).performClick();
		Backend.settle();
		assertTrue(!profile.isShowing());
		assertEquals(phone, EnjoyApplication.getInstance().getUserLogin().getAccount());
		assertEquals(55.0, EnjoyApplication.getInstance().getUserDetail().getWeight(), 0.01);
	}

	// ---- helpers

	private <T extends Activity> T start(Class<T> type) {
		// setup() runs the activity through create, start and resume. The 600 ms of looper time
		// then lets delayed steps run, and the settle delivers server replies before the activity
		// is returned.
		ActivityController<T> c = Robolectric.buildActivity(type).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Backend.settle();
		return c.get();
	}

	private static Intent next(Activity activity) {
		// Takes only the next intent started from this activity's own shadow and fails if there is
		// none.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no screen was started", i);
		return i;
	}

	private UpdateVersionService runDownload(Intent intent) {
		// Creates the service and calls onStartCommand by hand. It then polls up to 200 times,
		// each time advancing the looper 50 ms and sleeping 20 ms of real time so background
		// download work can go on, until the service stops itself. That is about 4 s of real time
		// at most. An interrupt ends the wait early, and the service is returned either way.
		UpdateVersionService service = Robolectric.buildService(UpdateVersionService.class, intent).create().get();
		service.onStartCommand(intent, 0, 1);
		for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		return service;
	}

	private static void type(Object screen, int id, String value) {
		// Accepts an Activity or a Dialog. Anything else is cast to Dialog and throws
		// ClassCastException.
		View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
		((EditText) v).setText(value);
	}

	private static String text(Object screen, int id) {
		View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
		return ((android.widget.TextView) v).getText().toString();
	}

	private static String newPhone() {
		// The modulo keeps the counter to eight digits, so a counter of 123 gives 13900000123.
		return "139" + String.format("%08d", phones.incrementAndGet() % 100000000);
	}

	/** A registered account (phone number) with the given password, made through the server's own API. */
	private static String account(String password) throws Exception {
		String phone = newPhone();
		post("api/public/send_mobile_code", "phone_num", phone);
		post("api/user/register", "account", phone, "password", password, "code", Users.codeSentTo(phone));
		return phone;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> post(String path, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		// Reads the form as alternating keys and values, and URL-encodes only the values.
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		return new com.fasterxml.jackson.databind.ObjectMapper().readValue(c.getInputStream(), Map.class);
	}
}
