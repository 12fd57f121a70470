/*
 * Tests the My Prizes and My Favourites screens on the backend replacement. Each test resets
 * shared state, signs in a fresh shopper and prepares server data through API calls: drawing until
 * enough pieces are held, exchanging them for a prize, or collecting articles. Screens are then
 * built from the intents the app starts, and rows are made straight from list adapters to read and
 * click. Results are checked both on screen and in the server's records. settle runs backend work,
 * two seconds of main-looper time, then backend work again.
 */
package com.h5.diet.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.encyclopedias.EncyDetailActivity;
import com.h5.diet.activity.market.Shopper;
import com.h5.diet.activity.shake.ExchangePrizesActivity;
import com.h5.diet.support.Backend;

import dietserver.EncyRoutes;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My Prizes with the claim to an address and the prize detail; My Favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizeFavoriteTest {

	@Before
	public void setUp() {
		Shopper.reset();
	}

	/** My Prizes (from the exchange screen): a prize is claimed to the default address, then its detail shows it. */
	@Test
	public void claimPrizeToAddressThenDetail() {
		Shopper s = Shopper.login();
		// The only address, so it is the one a claim confirm names.
		s.addAddress("张三");
		exchange(s, "803", 2);
		// Built with no intent; its top bar's next button opens My Prizes.
		ExchangePrizesActivity exchange = Robolectric.buildActivity(ExchangePrizesActivity.class).setup().get();
		exchange.findViewById(R.id.nav_top_next_btn).performClick();
		MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class,
				shadowOf(exchange).getNextStartedActivity()).setup().get();
		settle();
		ListView list = (ListView) prizes.findViewById(R.id.myprize_list_lv);
		// A row is built from the adapter rather than found in the layout, so its text and buttons
		// can be read without a measured list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("运动水杯", text(row, R.id.myprize_name));
		assertEquals("状态:未领取", text(row, R.id.myprize_jp));

		row.findViewById(R.id.myprize_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(text(confirm, R.id.dialog_content).contains("收货人：张三"));
		// The right button confirms the claim to the address shown.
		confirm.findViewById(R.id.dialog_rightbutton).performClick();
		settle();
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(text(done, R.id.dialog_content).contains("你已领取我们的奖品\"运动水杯\""));
		done.findViewById(R.id.dialog_singlebutton).performClick();
		settle();
		// The row is built again because the claim changed the adapter's data, not the view made
		// earlier.
		row = list.getAdapter().getView(0, null, list);
		assertEquals("状态:已领取", text(row, R.id.myprize_jp));

		row.findViewById(R.id.prize_item_main_layout).performClick();
		MyPrizeDetailActivity detail = Robolectric.buildActivity(MyPrizeDetailActivity.class,
				shadowOf(prizes).getNextStartedActivity()).setup().get();
		settle();
		// The helper takes a View, so the screen's content view stands in for the activity.
		assertEquals("收货人:张三", text(detail.findViewById(android.R.id.content), R.id.myprize_detail_address_name));
		// A claimed prize's detail button is disabled.
		assertFalse(detail.findViewById(R.id.myprize_detail_button).isEnabled());
	}

	/** After an exchange, My Prizes asks for an address for the prize just exchanged, not the first row. */
	@Test
	public void claimAfterExchangeTakesTheExchangedPrize() {
		Shopper s = Shopper.login();
		s.addAddress("李四");
		exchange(s, "803", 2);
		exchange(s, "801", 3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPrizeActivity.class);
		intent.putExtra("isExchangeIn", true);
		intent.putExtra("prizeId", "801");
		// The intent is what the exchange screen sends after an exchange: the flag plus the prize
		// id, here 801 rather than 803, which was exchanged first.
		Robolectric.buildActivity(MyPrizeActivity.class, intent).setup().get();
		settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightbutton).performClick();
		settle();
		for (Map<String, Object> r : records(s)) {
			// Only the 801 record must be claimed (state "1"); the 803 record stays "0".
			assertEquals(r.get("productId").equals("801") ? "1" : "0", r.get("state"));
		}
	}

	/** Two tabs of favourites; edit removes one, a tap opens an article. */
	@Test
	public void favouritesOpenEditRemove() {
		Shopper s = Shopper.login();
		// Two articles collected with type 12 fill the first tab; id "0" is sent with each new
		// collect.
		s.send("napi/baike/collect", "type", "12", "sourceId", "101", "id", "0");
		s.send("napi/baike/collect", "type", "12", "sourceId", "103", "id", "0");
		MyFavoriteNewActivity fav = Robolectric.buildActivity(MyFavoriteNewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyFavoriteNewActivity.class)).setup().get();
		settle();
		ListView list = listOf(fav, 0);
		// adapters index 0 is the first tab's list.
		assertEquals(2, fav.adapters.get(0).getCount());
		assertEquals("早餐吃什么不容易胖", text(row(fav, 0), R.id.favorite_name));

		fav.findViewById(R.id.nav_top_next_btn).performClick();
		// Edit mode swaps the top button's text to 取消 and shows each row's delete button.
		assertEquals("取消", ((TextView) fav.findViewById(R.id.nav_top_next_btn)).getText().toString());
		View first = row(fav, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.favorite_delete).getVisibility());
		first.findViewById(R.id.favorite_delete).performClick();
		settle();
		assertEquals(1, fav.adapters.get(0).getCount());
		// The delete reached the server too, leaving one favourite.
		assertEquals(1, EncyRoutes.favourites(Backend.server(), s.vo.getUid()).size());

		// The click handler resolves position 1 to the one remaining row, article 103.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(fav).getNextStartedActivity();
		assertEquals(EncyDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("103", open.getExtras().getString("id"));

		((ViewGroup) fav.findViewById(R.id.favorite_container)).getChildAt(1).performClick();
		settle();
		// Opening the second tab switches the type to "10", which has no favourites.
		assertEquals("10", fav.currentType);
		assertEquals(0, fav.adapters.get(1).getCount());

		// a delete still on its way when the other tab is opened removes the row it was asked for
		((ViewGroup) fav.findViewById(R.id.favorite_container)).getChildAt(0).performClick();
		settle();
		fav.findViewById(R.id.nav_top_next_btn).performClick();
		// The delete is clicked and the tab switched before settle, so the delete's reply arrives
		// after the switch.
		row(fav, 0).findViewById(R.id.favorite_delete).performClick();
		((ViewGroup) fav.findViewById(R.id.favorite_container)).getChildAt(1).performClick();
		settle();
		// The reply removed the first tab's row even though the second tab was showing.
		assertEquals(0, fav.adapters.get(0).getCount());
		assertEquals(0, EncyRoutes.favourites(Backend.server(), s.vo.getUid()).size());
	}

	private static void exchange(Shopper s, String productId, int pieces) {
		int have = 0;
		// Same loop as the draw test's helper: 100 credits and one ten-draw per round until winNum
		// reaches the cost.
		while (have < pieces) {
			EncyRoutes.addCredits(s.vo.getUid(), 100);
			have = (Integer) s.send("napi/lottery/10").get("winNum");
		}
		// The path carries the product id and the pieces spent.
		s.send("napi/lottery/exchange/" + productId + "/" + pieces);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> records(Shopper s) {
		return (List<Map<String, Object>>) s.send("napi/lottery/record").get("record");
	}

	private static View row(MyFavoriteNewActivity fav, int i) {
		// Rows always come from the first tab's adapter, parented to that tab's list.
		return fav.adapters.get(0).getView(i, null, listOf(fav, 0));
	}

	/** The list of a favourites page, found in the pager by its adapter. */
	private static ListView listOf(MyFavoriteNewActivity fav, int page) {
		return listIn(fav.findViewById(R.id.favorite_viewpager), fav.adapters.get(page));
	}

	private static ListView listIn(View v, Object adapter) {
		// Assumes each ListView in the pager wraps its adapter in a HeaderViewListAdapter,
		// comparing the wrapped one; another adapter type would throw ClassCastException.
		if (v instanceof ListView && ((HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter() == adapter) {
			return (ListView) v;
		}
		// Depth-first over child views; returns null if no list holds the adapter.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = listIn(((ViewGroup) v).getChildAt(i), adapter);
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static void settle() {
		Backend.settle();
		// Two seconds of main-looper time runs delayed posts before the final backend round.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Backend.settle();
	}
}
