/*
 * Tests the lottery flow screens on the backend replacement. Each test resets shared state, signs
 * in a fresh shopper and changes credits directly through EncyRoutes. It then opens screens as the
 * app does, building each activity from the intent the previous one started, and compares what
 * they show with the server's own records. settle runs backend work, then three seconds of
 * main-looper time for delayed posts and animations, then backend work again for any request those
 * posts started.
 */
package com.h5.diet.activity.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.encyclopedias.LotteryActivity;
import com.h5.diet.activity.market.Shopper;
import com.h5.diet.activity.user.MyPrizeActivity;
import com.h5.diet.common.Prefs;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.support.Backend;
import com.h5.diet.view.ui.AnimNumberView;
import com.h5.diet.view.ui.gridview.ScrollLayout;

import dietserver.EncyRoutes;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The draw game, exchanging pieces for a prize, the how-to-play and winners pages. */
@RunWith(RobolectricTestRunner.class)
public class PrizeGameTest {

	@Before
	public void setUp() {
		Shopper.reset();
	}

	/** A ten-draw and a single draw show their cells, the new balance and the pieces won. */
	@Test
	public void drawsShowCellsBalanceAndPieces() {
		Shopper s = Shopper.login();
		EncyRoutes.addCredits(s.vo.getUid(), 125);
		PressTheActivity press = openDrawGame();
		// The draw game shows the balance it was given by the lottery screen's request.
		assertEquals("125", text(press, R.id.totalCredis));

		press.findViewById(R.id.press_10_btn).performClick();
		settle();
		ListAdapter cells = ((GridView) press.findViewById(R.id.press_eat_why_gridview)).getAdapter();
		assertEquals(10, cells.getCount());
		// The ten-draw costs 100 credits: 125 - 100 = 25.
		assertEquals("25", text(press, R.id.totalCredis));
		// The animated win count ends at the sum of the ten cells' win counts.
		assertEquals(won(cells), ((AnimNumberView) press.findViewById(R.id.winNum)).getCurrentValue());
		// After the ten-draw the ten-draw button has no click listener left, while the single-draw
		// button is still used below.
		assertFalse(press.findViewById(R.id.press_10_btn).hasOnClickListeners());

		press.findViewById(R.id.press_one_btn).performClick();
		settle();
		// The grid keeps the same adapter object, which now holds the single draw's one cell.
		assertEquals(1, cells.getCount());
		// The single draw costs 10 credits: 25 - 10 = 15.
		assertEquals("15", text(press, R.id.totalCredis));
		// The win count now equals the server's total for this user across both draws.
		assertEquals(EncyRoutes.wins.applyAsInt(s.vo.getUid()), ((AnimNumberView) press.findViewById(R.id.winNum)).getCurrentValue());
	}

	/** A refused draw shows the reason and leaves the buttons usable. */
	@Test
	public void refusedDrawKeepsButtonsUsable() {
		Shopper s = Shopper.login();
		EncyRoutes.addCredits(s.vo.getUid(), 10);
		PressTheActivity press = openDrawGame();
		// The screen opened with 10 credits, but the server now has none, so the refusal comes
		// from the server rather than the screen.
		EncyRoutes.addCredits(s.vo.getUid(), -10);
		press.findViewById(R.id.press_one_btn).performClick();
		settle();
		assertEquals("加载失败：乐券不足，不能抽奖", ShadowToast.getTextOfLatestToast());

		EncyRoutes.addCredits(s.vo.getUid(), 10);
		press.findViewById(R.id.press_one_btn).performClick();
		settle();
		// After refilling 10 credits the same button draws again and leaves 0, so the refusal did
		// not disable it.
		assertEquals("0", text(press, R.id.totalCredis));
	}

	/** The draw game's "去兑换" opens the prizes; one is exchanged for pieces, then My Prizes opens for it. */
	@Test
	public void exchangePiecesForPrizeThenClaim() {
		Shopper s = Shopper.login();
		int pieces = winPieces(s, 2);
		PressTheActivity press = openDrawGame();
		// The top bar's next button is the draw game's exchange link.
		press.findViewById(R.id.nav_top_next_btn).performClick();
		ExchangePrizesActivity exchange = Robolectric.buildActivity(ExchangePrizesActivity.class,
				shadowOf(press).getNextStartedActivity()).setup().get();
		settle();
		assertEquals("我兑换的碎片数:" + pieces, text(exchange, R.id.exchange_count_title_txt));
		ScrollLayout pages = (ScrollLayout) exchange.findViewById(R.id.exchange_gridview_layout);
		// The prizes are split over two grid pages in the ScrollLayout.
		assertEquals(2, pages.getChildCount());

		GridView page = (GridView) pages.getChildAt(0);
		// The third cell of the first page is built straight from the page's adapter, and its own
		// button starts the exchange.
		page.getAdapter().getView(2, null, page).findViewById(R.id.prize_grid_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(text(confirm, R.id.define_dialog_message).contains("兑换运动水杯需要2个兑奖碎片"));
		// define_dialog_cancel is the button that goes on with the exchange, as the success dialog
		// that follows shows.
		confirm.findViewById(R.id.define_dialog_cancel).performClick();
		settle();
		Dialog claim = ShadowDialog.getLatestDialog();
		assertEquals("兑换成功，现在就去领取吗？", text(claim, R.id.define_dialog_message));
		claim.findViewById(R.id.define_dialog_cancel).performClick();
		settle();

		Intent next = shadowOf(exchange).getNextStartedActivity();
		assertEquals(MyPrizeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isExchangeIn", false));
		// The started intent names the exchanged prize, so My Prizes can open on it.
		assertEquals("803", next.getStringExtra("prizeId"));
		// The piece count shown drops by the two pieces the prize cost.
		assertEquals("我兑换的碎片数:" + (pieces - 2), text(exchange, R.id.exchange_count_title_txt));
	}

	/** The how-to-play and winners pages load their server pages, which tell the rules and the winners. */
	@Test
	public void howToPlayAndWinnersPages() throws Exception {
		Shopper s = Shopper.login();
		winPieces(s, 2);
		// One exchange through the API puts a prize on the server's winners page.
		s.send("napi/lottery/exchange/803/2");

		LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
		lottery.findViewById(R.id.how_to_play).performClick();
		HowTooPlayActivity how = Robolectric.buildActivity(HowTooPlayActivity.class,
				shadowOf(lottery).getNextStartedActivity()).setup().get();
		// The WebView is the only child of the page's ScrollView.
		WebView page = (WebView) ((ScrollView) how.findViewById(R.id.how_to_play_content_ll)).getChildAt(0);
		assertEquals(Prefs.HOW_TO_PLAY_URL, shadowOf(page).getLastLoadedUrl());
		// The shadow WebView only records the URL it was asked to load, so the page text is
		// fetched directly from the server.
		assertTrue(fetch(Prefs.HOW_TO_PLAY_URL).contains("单抽需10乐券"));

		ListOfWinnersActivity winners = Robolectric.buildActivity(ListOfWinnersActivity.class).setup().get();
		View content = ((android.view.ViewGroup) winners.findViewById(R.id.list_of_winners_content_fl)).getChildAt(0);
		assertEquals(Prefs.WINNERS_LIST_URL, shadowOf((WebView) content).getLastLoadedUrl());
		assertTrue(fetch(Prefs.WINNERS_LIST_URL).contains("运动水杯"));
	}

	/** The lottery screen, then its draw button, which opens the draw game with the user's credits. */
	private static PressTheActivity openDrawGame() {
		LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
		settle();
		lottery.findViewById(R.id.lottery_button).performClick();
		PressTheActivity press = Robolectric.buildActivity(PressTheActivity.class,
				shadowOf(lottery).getNextStartedActivity()).setup().get();
		settle();
		return press;
	}

	/** Draws (as the draw screen does) until the user holds at least n pieces; returns how many. */
	static int winPieces(Shopper s, int n) {
		int pieces = 0;
		while (pieces < n) {
			EncyRoutes.addCredits(s.vo.getUid(), 100);
			// Each round adds 100 credits, enough for one ten-draw (125 became 25 above), and
			// reads winNum as the total pieces held; the loop repeats until that total reaches n.
			Map<String, Object> r = s.send("napi/lottery/10");
			pieces = (Integer) r.get("winNum");
		}
		return pieces;
	}

	/**
	 * Sums each cell's win count, giving the pieces won by the draw shown in the grid.
	 */
	private static int won(ListAdapter cells) {
		int n = 0;
		for (int i = 0; i < cells.getCount(); i++) {
			n += ((PressItem) cells.getItem(i)).getIswined();
		}
		return n;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner sc = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the whole stream one token; an empty body makes next throw
			// NoSuchElementException.
			return sc.useDelimiter("\\A").next();
		}
	}

	private static void settle() {
		Backend.settle();
		// Three seconds of main-looper time covers delayed posts such as the win-count animation
		// before the next backend round.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Backend.settle();
	}
}
