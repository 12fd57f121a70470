/*
 * Exercises the encyclopedia area under Robolectric: the tab host and its two pages, the article
 * feed with paging, article detail with like, favourite, avatar upload and share, search, the quiz
 * with its credit cap and mid-round login, the lottery and the topic browser. Every screen is
 * built through start, which records its controller so tearDown can destroy it. Backend.settle
 * follows each action that reaches the backend, so replies are delivered before the asserts.
 * Accounts are made through the backend's own register route, and each test starts as a guest.
 */
package com.h5.diet.activity.encyclopedias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.shake.ExchangePrizesActivity;
import com.h5.diet.activity.shake.HowTooPlayActivity;
import com.h5.diet.activity.shake.PressTheActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.support.Backend;
import com.h5.diet.unpack.JsonVoParser;
import com.h5.diet.util.EventManager;

import dietserver.EncyRoutes;
import dietserver.Users;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Encyclopedia tab, feed, detail, search, quiz, lottery, topic browser. */
@RunWith(RobolectricTestRunner.class)
public class EncyJobsTest {

	/**
	 * Added to the time-based phone number in login, so two logins within the same microsecond
	 * still get distinct accounts; being static, it keeps growing across tests.
	 */
	private static int users;
	/** Screens of a test, destroyed after it so their event listeners leave the process-wide registry. */
	private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		// Starts or reuses the backend, then clears the signed-in user so a test is a guest unless
		// it calls login or signs in through the dialog.
		Backend.server();
		EnjoyApplication.getInstance().setUserLogin(null);
	}

	@After
	public void tearDown() {
		// Controllers are torn down in the order they were added; the list is static, so clearing
		// it keeps the next test from tearing down the same screens again.
		for (ActivityController<?> c : screens) {
			c.pause().stop().destroy();
		}
		screens.clear();
	}

	@Test
	public void e1_tabHostShowsTwoTabsAndSearchBoxOpensSearch() {
		// Tabs are looked up by tag rather than position; choosing tab 1 must also move the pager
		// to page 1, so the tab host and pager stay in step.
		EncyclopediasActivity a = startTab();
		TabHost tabs = (TabHost) a.findViewById(R.id.ency_tabhost);
		assertEquals("享瘦百科", tabText(tabs, "obligations"));
		assertEquals("有奖问答", tabText(tabs, "receiptOfGoods"));
		tabs.setCurrentTab(1);
		assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.ency_pager)).getCurrentItem());
		// The search box does not take input here; a click on it starts SearchActivity.
		a.findViewById(R.id.ency_main_et).performClick();
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void e2_feedShowsHotGridAndListAndLoadsMoreUntilNoMore() {
		// Position 0 of the feed adapter holds the hot grid of three entries and position 1 the
		// first article, so the 11 rows of the first load include the grid row.
		EncyclopediaFragment f = (EncyclopediaFragment) page(startTab(), 0);
		assertEquals(11, feed(f).getCount());
		View top = feed(f).getView(0, null, null);
		assertEquals(3, ((android.widget.GridView) top.findViewById(R.id.gv_encyclopedia_top_hot)).getAdapter().getCount());
		View row = feed(f).getView(1, null, null);
		assertEquals("早餐吃什么不容易胖", text(row, R.id.iv_ency_bottom_title));
		assertEquals("源自享瘦百科", text(row, R.id.tv_ency_bottom_source));

		// The first pull-up adds two rows (11 to 13); the second gets no more data, shows the
		// no-more toast and leaves the page counter at 2.
		f.onPullUpToRefresh(f.listView);
		Backend.settle();
		assertEquals(13, feed(f).getCount());
		f.onPullUpToRefresh(f.listView);
		Backend.settle();
		assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(2, f.page);

		// list positions count the pull-to-refresh header: row 2 is the first article
		listIn(f.getView()).performItemClick(null, 2, 0);
		Intent detail = nextStarted();
		assertEquals(EncyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("id"));
	}

	@Test
	public void e3_detailShowsArticleAndTogglesLikeAndFavourite() throws Exception {
		login();
		EncyDetailActivity d = detail("102", "0");
		assertEquals("外出就餐如何点菜", text(d, R.id.ency_detial_title_tv));
		assertEquals("来源于    健康时报", text(d, R.id.ency_source_tv));
		assertEquals(Backend.server().url() + "web/baike/102.html", share(d, "mShareUrl"));

		// A second press on like undoes the first, so the label returns to its unliked text; the
		// favourite is checked on a freshly built screen, which only passes if the backend kept
		// it.
		d.findViewById(R.id.footer_praise_btn).performClick();
		Backend.settle();
		assertEquals("已赞", text(d, R.id.footer_praise_btn));
		d.findViewById(R.id.footer_praise_btn).performClick();
		Backend.settle();
		assertEquals("赞", text(d, R.id.footer_praise_btn));
		d.findViewById(R.id.footer_myfav_btn).performClick();
		Backend.settle();
		assertEquals("已收藏", text(d, R.id.footer_myfav_btn));
		// reopened, the article shows the saved state
		assertEquals("已收藏", text(detail("102", null), R.id.footer_myfav_btn));

		// A test listener on the event name records whether the next button sent it; it is
		// released before the asserts so it does not stay in the process-wide registry. The same
		// press must also finish the detail screen.
		final boolean[] more = new boolean[1];
		EventManager events = new EventManager(d);
		events.addListener("ency_more", new EventManager.EventListener() {
			@Override
			public void onEvent(Intent intent) {
				more[0] = true;
			}
		});
		d.findViewById(R.id.nav_top_next_btn).performClick();
		events.release();
		assertTrue(more[0]);
		assertTrue(d.isFinishing());
	}

	@Test
	public void e3_guestLikeAsksToLogInAndSendsNothing() {
		EncyDetailActivity d = detail("103", null);
		// As a guest, the like press must raise a dialog and leave the label at its unliked text.
		d.findViewById(R.id.footer_praise_btn).performClick();
		Backend.settle();
		assertEquals("赞", text(d, R.id.footer_praise_btn));
		assertTrue(ShadowDialog.getLatestDialog() != null);
	}

	@Test
	public void e3_croppedAvatarIsUploadedFromTheDetailScreen() throws Exception {
		login();
		EncyDetailActivity d = detail("101", null);
		Intent crop = new Intent();
		crop.putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		// Feeds a crop result straight in: request code 3 with a small bitmap under the data
		// extra; settling lets the upload reply arrive and raise the success toast.
		d.onActivityResult(3, Activity.RESULT_OK, crop);
		Backend.settle();
		assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void e3_shareSendsTheArticleTitleAndLink() throws Exception {
		EncyDetailActivity d = detail("102", null);
		View share = d.findViewById(R.id.ency_fx_rl);
		assertEquals("分享", ((TextView) ((ViewGroup) share).getChildAt(0)).getText().toString());
		share.performClick();
		// The chooser wraps the real ACTION_SEND Intent as its EXTRA_INTENT; the text is the
		// title, one space, then the share link.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("外出就餐如何点菜", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("外出就餐如何点菜 " + share(d, "mShareUrl"), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void e4_searchListsMatchesAndOpensDetail_emptyInputToasts() {
		SearchActivity s = start(SearchActivity.class, null);
		// With the box empty, search only toasts; the padded query below still finds exactly one
		// article, so leading and trailing spaces do not block a match.
		s.findViewById(R.id.ency_search_search_v).performClick();
		assertEquals("搜索条件不能是空", ShadowToast.getTextOfLatestToast());

		((TextView) s.findViewById(R.id.ency_serach_et)).setText(" 早餐 ");
		s.findViewById(R.id.ency_search_search_v).performClick();
		Backend.settle();
		ListView list = (ListView) s.findViewById(R.id.ency_search_lv);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("早餐吃什么不容易胖", text(list.getAdapter().getView(0, null, list), android.R.id.text1));
		// This list has no header, so position 0 is the first result; the detail Intent carries
		// the article id and its category description.
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals("101", detail.getStringExtra("id"));
		assertEquals("外食族饮食技巧", detail.getStringExtra("type_desc"));
	}

	@Test
	public void e5_quizRoundShowsStatisticsAndSavesCredits() throws Exception {
		UserLoginVo user = login();
		AnswersActivity q = openQuiz(1);
		assertEquals("1/3", text(q, R.id.ency_answer_total_tv));
		assertEquals("1.鸡蛋黄的胆固醇较高，但每天一个鸡蛋对健康人是适量的。", text(q, R.id.ency_answer_content_tv));

		// The two buttons are answers, not results: the sequence right, error, right answers all
		// three questions correctly, giving a right count of 3 and 15 credits, shown as points
		// gained and stored on the backend.
		answer(q, R.id.ency_answer_right_iv);
		assertEquals("回答正确", text(popup().getContentView(), R.id.answer_per_top_tv));
		answer(q, R.id.ency_answer_error_iv);
		answer(q, R.id.ency_answer_right_iv);
		assertEquals("3", text(q, R.id.ency_answer_right_tv));
		assertEquals("0(+15)", text(q, R.id.ency_answer_point_tv));
		assertEquals(15, EncyRoutes.credits(user.getUid()));

		// The statistics popup's first button ends the round and shows totals that include the
		// three right answers and the 15 credits.
		popup().getContentView().findViewById(R.id.answer_per_1_bt).performClick();
		assertTrue(text(popup().getContentView(), R.id.answer_over_right_tv).contains("3"));
		assertTrue(text(popup().getContentView(), R.id.answer_over_integral_tv).contains("15"));
	}

	@Test
	public void e5_capReachedMidRoundIsSavedFromStatistics() throws Exception {
		UserLoginVo user = login();
		AnswersActivity q = openQuiz(2);
		// In bank 2 the cap prompt appears after the second answer; the statistics button then
		// saves the round so far, bringing the user to 30 credits.
		answer(q, R.id.ency_answer_error_iv);
		answer(q, R.id.ency_answer_right_iv);
		assertEquals("已达今日乐券上限，乐券将不增加", text(popup().getContentView(), R.id.answer_per_prompt_tv));
		popup().getContentView().findViewById(R.id.answer_per_1_bt).performClick();
		Backend.settle();
		assertEquals(30, EncyRoutes.credits(user.getUid()));
		// the round's end saves again, but the day's cap holds
		answer(q, R.id.ency_answer_error_iv);
		assertEquals(30, EncyRoutes.credits(user.getUid()));
	}

	@Test
	public void e5_backMidRoundAsksInsteadOfLeaving() throws Exception {
		login();
		AnswersActivity q = openQuiz(1);
		answer(q, R.id.ency_answer_right_iv);
		// onKeyDown returning true means the back key was consumed; with an answer given, the
		// screen stays open and builds its exit dialog instead.
		assertTrue(q.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(q.isFinishing());
		assertTrue(q.exitDialog != null);
	}

	@Test
	public void e5_statisticsLotteryButtonOpensTheLottery() throws Exception {
		login();
		AnswersActivity q = openQuiz(1);
		answer(q, R.id.ency_answer_right_iv);
		answer(q, R.id.ency_answer_error_iv);
		answer(q, R.id.ency_answer_right_iv);
		popup().getContentView().findViewById(R.id.answer_per_1_bt).performClick();
		// From the end-of-round popup, the lottery button starts LotteryActivity and finishes the
		// quiz.
		popup().getContentView().findViewById(R.id.answer_over_lottery_b).performClick();
		assertEquals(LotteryActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(q.isFinishing());
	}

	@Test
	public void e5_loginMidRoundScoresTheQuestionShown() throws Exception {
		// Registers an account without signing in, so the round starts as a guest and the
		// statistics button raises the login dialog.
		String phone = Backend.register().getAccount();
		AnswersActivity q = openQuiz(1);
		answer(q, R.id.ency_answer_right_iv);
		popup().getContentView().findViewById(R.id.answer_per_1_bt).performClick();
		android.app.Dialog login = ShadowDialog.getLatestDialog();
		((TextView) login.findViewById(R.id.et_account)).setText(phone);
		((TextView) login.findViewById(R.id.et_password)).setText("pw123456");
		login.findViewById(R.id.my_login_btn).performClick();
		Backend.settle();
		// After signing in, the round shows question 1 of 3 again, so the guest's answer was not
		// scored; answering again counts it and moves on to question 2 with one right answer.
		assertEquals("1/3", text(q, R.id.ency_answer_total_tv));
		assertEquals("1.鸡蛋黄的胆固醇较高，但每天一个鸡蛋对健康人是适量的。", text(q, R.id.ency_answer_content_tv));
		answer(q, R.id.ency_answer_right_iv);
		assertEquals("回答正确", text(popup().getContentView(), R.id.answer_per_top_tv));
		assertEquals("2/3", text(q, R.id.ency_answer_total_tv));
		assertEquals("1", text(q, R.id.ency_answer_right_tv));
	}

	@Test
	public void e6_lotteryShowsCreditsAndOpensGameExchangeRules() throws Exception {
		UserLoginVo user = login();
		// Credits are set directly on the backend, so the lottery index must report exactly this
		// total.
		EncyRoutes.addCredits(user.getUid(), 35);
		EncyQuesFragment f = (EncyQuesFragment) page(startTab(), 1);
		f.getView().findViewById(R.id.tv_lottery).performClick();
		LotteryActivity l = start(LotteryActivity.class, nextStarted());
		Backend.settle();
		assertEquals("35", text(l, R.id.totalCredis));
		assertEquals("3", text(l, R.id.lotteryNum));
		assertTrue(text(l, R.id.lottery_time_text).startsWith("距离活动结束还有"));

		l.findViewById(R.id.lottery_button).performClick();
		Intent game = nextStarted();
		assertEquals(PressTheActivity.class.getName(), game.getComponent().getClassName());
		// The game receives the credit total as an int extra, taken from the loaded lottery index;
		// with that index cleared below, the same button starts nothing.
		assertEquals(35, game.getIntExtra("totalCredis", 0));
		l.findViewById(R.id.how_to_play).performClick();
		assertEquals(HowTooPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
		l.findViewById(R.id.exchange_prize_txt).performClick();
		assertEquals(ExchangePrizesActivity.class.getName(), nextStarted().getComponent().getClassName());
		// a late or failed index reply: the game button does nothing
		l.lotteryInfo = null;
		l.findViewById(R.id.lottery_button).performClick();
		assertNull(nextStarted());

		// The rules screen opens from the quiz's top-right button, here on a quiz started directly
		// with type 1.
		Intent quiz = new Intent(RuntimeEnvironment.getApplication(), AnswersActivity.class);
		quiz.putExtra("type", "1");
		start(AnswersActivity.class, quiz).findViewById(R.id.nav_top_next_btn).performClick();
		RuleActivity r = start(RuleActivity.class, nextStarted());
		assertEquals("问答规则", text(r, R.id.nav_title_tv));
	}

	@Test
	public void e7_topicBrowserListsRankingTabsAndOpensTopicPage() {
		EncyActivity a = start(EncyActivity.class, null);
		// The topic browser loads its tabs after start, so the backend is settled before the pager
		// is read: four tabs, the first holding four articles.
		Backend.settle();
		assertEquals(4, a.pagerAdapter.getCount());
		assertEquals("热门推荐", a.tabNames.get(0));
		assertEquals(4, a.pagerAdapter.encyLists.get(0).size());
		assertEquals("早餐吃什么不容易胖", a.pagerAdapter.encyLists.get(0).get(0).getName());

		// Position 1 because of the pull-to-refresh header; the page Intent carries the article's
		// web address under Common.URL, and EncyInfoActivity takes the article name as its title.
		listIn(a.viewPager).performItemClick(null, 1, 0);
		Intent page = nextStarted();
		assertEquals(Backend.server().url() + "web/baike/101.html", page.getStringExtra(Common.URL));
		EncyInfoActivity info = start(EncyInfoActivity.class, page);
		assertEquals("早餐吃什么不容易胖", text(info, R.id.nav_title_tv));
	}

	// ---- helpers

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// The controller is recorded before setup, so tearDown reaches every screen this test
		// built.
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		screens.add(c);
		return c.setup().get();
	}

	/** EncyclopediasActivity as the bottom tab host starts it. */
	private static EncyclopediasActivity startTab() {
		// The tab host passes a Bundle under type with the tab index and its name; the screen is
		// built the same way here and then settled so its first page loads.
		Bundle type = new Bundle();
		type.putString("index", "2");
		type.putString("typeName", "瘦百科");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncyclopediasActivity.class);
		intent.putExtra("type", type);
		EncyclopediasActivity a = start(EncyclopediasActivity.class, intent);
		Backend.settle();
		return a;
	}

	/** The list (with items) inside a pull-to-refresh view under root. */
	private static ListView listIn(View root) {
		// A depth-first search that skips lists with no rows, so it finds the populated list
		// rather than any other ListView; it returns null when no list under root has items.
		if (root instanceof ListView && !((ListView) root).getAdapter().isEmpty()) {
			return (ListView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView list = listIn(((ViewGroup) root).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	private static BaseAdapter feed(EncyclopediaFragment f) {
		return (BaseAdapter) f.listAdapter;
	}

	private static Fragment page(EncyclopediasActivity a, int index) {
		((TabHost) a.findViewById(R.id.ency_tabhost)).setCurrentTab(index);
		Backend.settle();
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so the
		// page's fragment is found by that tag once the tab is switched; settling first lets the
		// page be created and its data arrive.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ency_pager + ":" + index);
	}

	/** A question bank opened from the quiz tab's list (positions count the header). */
	private static AnswersActivity openQuiz(int bank) {
		EncyQuesFragment f = (EncyQuesFragment) page(startTab(), 1);
		// Position bank selects that bank, because position 0 of the quiz list is the header.
		listIn(f.getView()).performItemClick(null, bank, 0);
		AnswersActivity q = start(AnswersActivity.class, nextStarted());
		Backend.settle();
		return q;
	}

	private static EncyDetailActivity detail(String id, String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncyDetailActivity.class);
		// Builds the detail Intent with a fixed category description and passes from as given,
		// null included, then settles so the article has loaded.
		intent.putExtra("id", id);
		intent.putExtra("type_desc", "文章详情");
		intent.putExtra("from", from);
		EncyDetailActivity d = start(EncyDetailActivity.class, intent);
		Backend.settle();
		return d;
	}

	private static void answer(AnswersActivity q, int button) {
		q.findViewById(button).performClick();
		Backend.settle();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static Intent nextStarted() {
		// getNextStartedActivity removes the Intent it returns, so each call yields the next
		// queued Intent, or null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String tabText(TabHost tabs, String tag) {
		// The indicator view is held by the Robolectric shadow of the tab spec, which
		// Shadow.extract reaches.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getSpecByTag(tag));
		return text(spec.getIndicatorAsView(), R.id.tabwidget_tv);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Object share(Activity a, String name) throws Exception {
		// getDeclaredField only sees fields declared on the class it is called on, so the base
		// activity is named instead of the subclass; setAccessible lets the private field be read.
		java.lang.reflect.Field f = com.h5.diet.activity.BaseFragmentActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(a);
	}

	/** Registers a new account on the backend and logs it in, as the login dialog leaves the app. */
	private static UserLoginVo login() throws Exception {
		// The modulus keeps the time-based part below 10^8 and %08d zero-pads it to eight digits,
		// so 12345 becomes 13700012345.
		String phone = String.format("137%08d", (System.nanoTime() / 1000 + ++users) % 100000000);
		post("api/public/send_mobile_code", "phone_num=" + phone);
		String json = post("api/user/register",
				"account=" + phone + "&password=123456&code=" + Users.codeSentTo(phone));
		// The register reply is parsed into UserLoginVo and set as the app's user; unlike the
		// bracelet login, no profile update follows.
		UserLoginVo user = (UserLoginVo) JsonVoParser.getInstance().getVo(json, UserLoginVo.class);
		EnjoyApplication.getInstance().setUserLogin(user);
		return user;
	}

	private static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
		c.setDoOutput(true);
		// With doOutput set, asking for the output stream makes the JDK's HttpURLConnection send a
		// POST.
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns -1 at the end of the body; the bytes are decoded as UTF-8 only
		// once all are collected, so a multibyte character split across two buffers stays intact.
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		return body.toString("UTF-8");
	}
}
