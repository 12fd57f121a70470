/*
 * Checks the shop's screens against the backend, building each screen from the Intents the app
 * itself sends: product list paging and offline refresh, product detail, local and online carts,
 * settlement into an order, addresses, logistics and mall orders. Shopper is reset before every
 * test. It supplies sign-in, the user centre and the shop screen, plus direct backend calls that
 * seed carts, addresses and orders and read server state back for the asserts. Each action that
 * reaches the backend is followed by Backend.settle, so replies are delivered before the checks.
 */
package com.h5.diet.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.order.MyOrderActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.support.Backend;
import com.h5.diet.util.ShopDataStore;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop's jobs, from the screens' own intents against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShopMarketTest {

	@Before
	public void setUp() {
		Shopper.reset();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the screen through create, start and resume to visible; settling afterwards
		// lets data requested while starting arrive before the test reads it.
		T a = Robolectric.buildActivity(type, intent).setup().get();
		Backend.settle();
		return a;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static View row(android.widget.BaseAdapter adapter, int position) {
		// A throwaway FrameLayout is passed as the parent, so the adapter has a parent to inflate
		// its row against.
		return adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static Intent started(Activity from) {
		// Checks the activity's own queue first and falls back to the application's, since an
		// Intent may be started from either context; each Intent is removed as it is returned, so
		// it is seen once.
		Intent i = shadowOf(from).getNextStartedActivity();
		return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void productListPagesAndCartButton() {
		MarketMainActivity main = open(MarketMainActivity.class, new Intent());
		// The first page holds 10 products and a pull-up adds 2 (10 to 12), so row 11 is the last
		// product.
		assertEquals(10, main.productAdapter.getCount());
		new MarketMainRefreshListener(main).onPullUpToRefresh(main.refreshListView);
		Backend.settle();
		assertEquals(12, main.productAdapter.getCount());
		assertEquals("体脂秤", text(row(main.productAdapter, 11), R.id.market_item_name));

		// offline, a pull past the loaded pages ends the pull and keeps the rows
		ListView list = main.refreshListView.getRefreshableView();
		// Scrolls to the last row, so the next upward drag is a pull past the end.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(list.getHeight());
		}
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// Clearing the active network makes the app see no connection.
		shadowOf(network).setActiveNetworkInfo(null);
		long t = SystemClock.uptimeMillis();
		// A finger drag from y 300 to 0 over 150 ms starts the pull-up refresh; refreshing must be
		// true at once and end after settling, with the 12 rows kept.
		main.refreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		main.refreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		main.refreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
		main.refreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 0, 0));
		assertTrue(main.refreshListView.isRefreshing());
		Backend.settle();
		assertFalse(main.refreshListView.isRefreshing());
		assertEquals(12, main.productAdapter.getCount());
		// The network is restored so the later steps run online.
		shadowOf(network).setActiveNetworkInfo(connected);

		// signed out: the cart button opens the local cart, which is empty
		main.findViewById(R.id.nav_top_next_btn).performClick();
		ShoppingCartActivity cart = open(ShoppingCartActivity.class, started(main));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty).getVisibility());

		// signed in with an empty server cart: the code's own message
		Shopper.login();
		// A new main screen after sign-in; its cart button checks the server cart and, finding it
		// empty, toasts instead of opening a screen.
		MarketMainActivity online = open(MarketMainActivity.class, new Intent());
		online.findViewById(R.id.nav_top_next_btn).performClick();
		assertEquals("购物车暂无商品", toast());
	}

	@Test
	public void userCentreShopRowOpensTheProductList() {
		Shopper.login();
		Activity centre = Shopper.userCentre();
		// The shop row of the user centre starts the product list, which loads its first page of
		// 10.
		centre.findViewById(R.id.market_layout).performClick();
		Intent shop = started(centre);
		assertEquals(MarketMainActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(10, open(MarketMainActivity.class, shop).productAdapter.getCount());
	}

	@Test
	public void detailQuantityCollectAndAddToCart() {
		Shopper s = Shopper.login();
		MarketDetailActivity d = open(MarketDetailActivity.class, new Intent().putExtra("id", "4").putExtra("position", 3));
		assertEquals("鸡胸肉", d.nameView.getText().toString());

		// Quantity 0 is refused on add; 99 is the top, so plus at 99 toasts the maximum instead of
		// going to 100.
		d.quantityEdit.setText("0");
		d.addCartButton.performClick();
		assertEquals("请输入大于0的整数", toast());
		d.quantityEdit.setText("99");
		d.findViewById(R.id.market_detail_plus).performClick();
		assertEquals("最大数量为99", toast());

		// A valid add of 2 toasts with the product name and sets the cart badge to 2.
		d.quantityEdit.setText("2");
		d.addCartButton.performClick();
		Backend.settle();
		assertEquals("鸡胸肉已加入购物车", toast());
		assertEquals("2", text(d.getWindow().getDecorView(), R.id.market_detail_cart_count));

		// Collecting twice toggles: the count goes to 1 and back to 0, with a toast each way.
		d.collectView.performClick();
		Backend.settle();
		assertEquals("收藏成功", toast());
		assertEquals("1", d.collectView.getText().toString());
		d.collectView.performClick();
		Backend.settle();
		assertEquals("取消收藏成功", toast());
		assertEquals("0", d.collectView.getText().toString());
	}

	@Test
	public void buyNowSignedOutFillsTheLocalCart() {
		MarketDetailActivity d = open(MarketDetailActivity.class, new Intent().putExtra("id", "2"));
		d.quantityEdit.setText("3");
		// Signed out, buy now puts the chosen quantity into the local cart and opens
		// ShoppingCartActivity, which shows its list and a total instead of the empty view.
		d.buyNowButton.performClick();
		ShoppingCartActivity cart = open(ShoppingCartActivity.class, started(d));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_rl).getVisibility());
		assertEquals("总计:￥37.5", cart.totalText.getText().toString());
	}

	@Test
	public void onlineCartQuantityDeleteAndSettle() {
		Shopper s = Shopper.login();
		// One of product 1, two of product 4, one of product 8 and one address are seeded on the
		// server; together the rows total 91.4.
		s.send("api/product/addcart/1", "count", "1");
		s.send("api/product/addcart/4", "count", "2");
		s.send("api/product/addcart/8", "count", "1");
		s.addAddress("张三");
		ShoppingCartOnlineActivity cart = open(ShoppingCartOnlineActivity.class, new Intent());
		assertEquals("总计:￥91.4", cart.totalText.getText().toString());

		// delete the third row in edit mode
		cart.findViewById(R.id.nav_top_next_btn).performClick();
		// Edit mode makes the delete control usable; the third row is worth 9.9, since the total
		// drops from 91.4 to 81.5.
		row(cart.adapter, 2).findViewById(R.id.cart_item_delete).performClick();
		Backend.settle();
		assertEquals(2, cart.adapter.getCount());
		assertEquals("总计:￥81.5", cart.totalText.getText().toString());

		// one more of the first product, here and on the server
		row(cart.adapter, 0).findViewById(R.id.cart_item_plus).performClick();
		Backend.settle();
		assertEquals("总计:￥111.4", cart.totalText.getText().toString());
		List<?> server = (List<?>) s.send("api/product/cart").get("cartList");
		assertEquals(2, ((Map<?, ?>) server.get(0)).get("quantity"));

		// nothing selected
		row(cart.adapter, 0).findViewById(R.id.cart_item_check).performClick();
		row(cart.adapter, 1).findViewById(R.id.cart_item_check).performClick();
		cart.findViewById(R.id.market_cart_settle).performClick();
		assertEquals("请选择所要购买的商品", toast());

		row(cart.adapter, 0).findViewById(R.id.cart_item_check).performClick();
		row(cart.adapter, 1).findViewById(R.id.cart_item_check).performClick();
		cart.findViewById(R.id.market_cart_settle).performClick();
		Intent form = started(cart);
		assertEquals(OrderFormActivity.class.getName(), form.getComponent().getClassName());

		// The form shows the seeded address and the total with two decimals; submitting must empty
		// the server cart, create an unpaid order (status 1) of the same amount and open the order
		// list.
		OrderFormActivity f = open(OrderFormActivity.class, form);
		assertTrue(text(f.getWindow().getDecorView(), R.id.order_form_address).contains("张三"));
		assertEquals("合计：￥111.40", text(f.getWindow().getDecorView(), R.id.order_form_total));
		f.findViewById(R.id.order_form_submit).performClick();
		Backend.settle();
		assertEquals("下单成功", toast());
		assertEquals(MyOrderActivity.class.getName(), started(f).getComponent().getClassName());
		assertEquals(0, ((List<?>) s.send("api/product/cart").get("cartList")).size());
		List<?> unpaid = (List<?>) Shopper.call("napi/my/order", "status=1&page=1&pageSize=10&uid=" + s.vo.getUid()).get("myOrder");
		assertEquals("111.40", ((Map<?, ?>) unpaid.get(0)).get("amount"));
	}

	@Test
	public void cartOpenedTwiceThenSyncedKeepsItsCounts() {
		Shopper s = Shopper.login();
		s.send("api/product/addcart/4", "count", "2");
		// Opening the online cart twice and then syncing the profile must leave the server
		// quantity at 2; the main looper is idled after opening the profile so its posted work
		// runs before sync is pressed.
		open(ShoppingCartOnlineActivity.class, new Intent());
		open(ShoppingCartOnlineActivity.class, new Intent());
		Activity centre = Shopper.userCentre();
		centre.findViewById(R.id.my_info_layout).performClick();
		UserActivity user = open(UserActivity.class, started(centre));
		user.findViewById(R.id.user_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		user.findViewById(R.id.user_info_sync_btn).performClick();
		Backend.settle();
		List<?> server = (List<?>) s.send("api/product/cart").get("cartList");
		assertEquals(2, ((Map<?, ?>) server.get(0)).get("quantity"));
	}

	@Test
	public void settleAfterADeleteWithTheListAndDetailOpen() {
		Shopper s = Shopper.login();
		s.send("api/product/addcart/1", "count", "1");
		s.send("api/product/addcart/4", "count", "2");
		s.send("api/product/addcart/8", "count", "1");
		// The cart is opened from the detail, which was opened from the list, so both stay alive
		// while a row is deleted; both badges must update to 3, and settle must still open the
		// order form.
		MarketMainActivity main = Shopper.shop();
		main.refreshListView.getRefreshableView().performItemClick(null, 4, 3);
		MarketDetailActivity d = open(MarketDetailActivity.class, started(main));
		d.findViewById(R.id.nav_top_next_btn).performClick();
		ShoppingCartOnlineActivity cart = open(ShoppingCartOnlineActivity.class, started(d));
		cart.findViewById(R.id.nav_top_next_btn).performClick();
		row(cart.adapter, 2).findViewById(R.id.cart_item_delete).performClick();
		Backend.settle();
		assertEquals("3", text(main.getWindow().getDecorView(), R.id.market_main_cart_count));
		assertEquals("3", text(d.getWindow().getDecorView(), R.id.market_detail_cart_count));
		cart.findViewById(R.id.market_cart_settle).performClick();
		assertEquals(OrderFormActivity.class.getName(), started(cart).getComponent().getClassName());
	}

	@Test
	public void guestSettleInTheLocalCartOpensTheLogin() {
		// A guest's settle in the local cart starts the login screen rather than an order form.
		MarketMainActivity main = Shopper.shop();
		main.refreshListView.getRefreshableView().performItemClick(null, 2, 1);
		MarketDetailActivity d = open(MarketDetailActivity.class, started(main));
		d.buyNowButton.performClick();
		ShoppingCartActivity cart = open(ShoppingCartActivity.class, started(d));
		cart.findViewById(R.id.market_cart_settle).performClick();
		assertEquals(UserLoginActivity.class.getName(), started(cart).getComponent().getClassName());
	}

	@Test
	public void manageAddEditDeleteAddress() {
		Shopper.login();
		ManageAddressActivity manage = open(ManageAddressActivity.class, new Intent());
		// With no addresses the empty view shows; a phone of 123 is refused after the reply, and
		// the form stays open for correction.
		assertEquals(View.VISIBLE, manage.emptyView.getVisibility());
		manage.addAddressButton.performClick();
		Intent add = started(manage);

		AddressActivity a = open(AddressActivity.class, add);
		((TextView) a.findViewById(R.id.address_receiver)).setText("王五");
		((TextView) a.findViewById(R.id.address_phone)).setText("123");
		((TextView) a.findViewById(R.id.address_detail)).setText("人民路8号");
		a.findViewById(R.id.address_save).performClick();
		Backend.settle();
		assertEquals("失败：手机号码格式不正确", toast());
		assertFalse(a.isFinishing());
		((TextView) a.findViewById(R.id.address_phone)).setText("13700000000");
		a.findViewById(R.id.address_save).performClick();
		Backend.settle();
		assertEquals("成功", toast());
		assertTrue(a.isFinishing());
		assertEquals(1, manage.addressAdapter.getCount());
		assertEquals("王五", text(row(manage.addressAdapter, 0), R.id.address_item_name));

		// An existing address passed under the address extra opens the form in edit mode; save
		// there updates the row, and delete removes it and brings back the empty view.
		AddressActivity edit = open(AddressActivity.class, new Intent().putExtra("address", manage.addresses.get(0)));
		((TextView) edit.findViewById(R.id.address_receiver)).setText("王六");
		edit.findViewById(R.id.address_save).performClick();
		Backend.settle();
		assertEquals("修改成功", toast());
		assertEquals("王六", text(row(manage.addressAdapter, 0), R.id.address_item_name));

		AddressActivity del = open(AddressActivity.class, new Intent().putExtra("address", manage.addresses.get(0)));
		del.findViewById(R.id.address_delete).performClick();
		Backend.settle();
		assertEquals("删除成功", toast());
		assertEquals(View.VISIBLE, manage.emptyView.getVisibility());
	}

	@Test
	public void tenAddressesLimitAndSelect() {
		Shopper s = Shopper.login();
		String third = null;
		// Ten addresses are seeded, keeping the id of the third; at that count the manage screen
		// disables adding and relabels the button.
		for (int i = 0; i < 10; i++) {
			String id = s.addAddress("收货人" + i);
			third = i == 2 ? id : third;
		}
		ManageAddressActivity manage = open(ManageAddressActivity.class, new Intent());
		assertFalse(manage.addAddressButton.isEnabled());
		assertEquals("收货地址数已达上限", manage.addAddressButton.getText().toString());

		SelectAddressActivity select = open(SelectAddressActivity.class, new Intent());
		select.findViewById(R.id.select_address_confirm).performClick();
		assertEquals("请选中一个地址", toast());
		ListView list = (ListView) select.findViewById(R.id.select_address_lv);
		// Position 2 is the third seeded address, so the rows follow the order added; confirm
		// returns result code 123 with the chosen AddressInfo.
		list.performItemClick(null, 2, 2);
		select.findViewById(R.id.select_address_confirm).performClick();
		assertEquals(123, shadowOf(select).getResultCode());
		com.h5.diet.model.info.AddressInfo chosen = (com.h5.diet.model.info.AddressInfo) shadowOf(select)
				.getResultIntent().getSerializableExtra("addressInfo");
		assertEquals(third, chosen.getId());
	}

	@Test
	public void logisticsOfAShippedOrder() {
		Shopper s = Shopper.login();
		String orderId = (String) s.send("api/product/ordersap", "items", "1,1", "addressId", s.addAddress("张三")).get("orderId");
		// markPaid gives the order an express number on the backend; tracking lists an entry that
		// mentions it, while the unknown number X1 with order 0 shows the empty view.
		dietserver.ShopRoutes.markPaid(orderId);
		String expressNum = (String) dietserver.ShopRoutes.order(orderId).get("express_num");
		LogisticsTrackingActivity t = open(LogisticsTrackingActivity.class, new Intent().putExtra("expressCode", "EMS")
				.putExtra("expressNum", expressNum).putExtra("orderNo", orderId));
		assertEquals(View.VISIBLE, t.trackingListView.getVisibility());
		assertTrue(text(row(t.trackingAdapter, 0), R.id.logistics_item_context).contains(expressNum));

		LogisticsTrackingActivity none = open(LogisticsTrackingActivity.class, new Intent().putExtra("expressNum", "X1")
				.putExtra("orderNo", "0"));
		assertEquals(View.VISIBLE, none.emptyView.getVisibility());
	}

	@Test
	public void mallOrdersDetailCancelAndGoodsPage() {
		Shopper s = Shopper.login();
		String orderId = (String) s.send("api/product/ordersap", "items", "1,2", "addressId", s.addAddress("张三")).get("orderId");
		com.h5.diet.activity.market.MyOrderActivity orders = open(com.h5.diet.activity.market.MyOrderActivity.class, new Intent());
		// The new order's row shows its id and status; clicking its first product opens the order
		// detail for that id. Cancel there must set status 2 on the backend and return to the
		// order list, and GoodsDetailActivity loads the goods page for id 12 in its web view.
		View order = row(orders.orderAdapter, 0);
		assertEquals(orderId, text(order, R.id.order_num_txt_view));
		assertEquals("待发货", text(order, R.id.order_adapter_order_statu_txt_view));
		ListView products = (ListView) order.findViewById(R.id.my_order_item_pulltorefresh_lv);
		products.performItemClick(null, 0, 0);
		Intent detail = started(orders);
		assertEquals(orderId, detail.getStringExtra("orderid"));

		OrderDetialActivity d = open(OrderDetialActivity.class, detail);
		assertEquals("低脂燕麦片", text(d.getWindow().getDecorView(), R.id.mall_detail_name));
		d.findViewById(R.id.mall_detail_cancel).performClick();
		Backend.settle();
		assertEquals("订单已取消", toast());
		assertEquals(com.h5.diet.activity.market.MyOrderActivity.class.getName(), started(d).getComponent().getClassName());
		assertEquals(2, dietserver.ShopRoutes.order(orderId).get("status"));

		GoodsDetailActivity g = open(GoodsDetailActivity.class, new Intent().putExtra("id", "12"));
		assertEquals("体脂秤", text(g.getWindow().getDecorView(), R.id.nav_title_tv));
		assertTrue(shadowOf(g.webView).getLastLoadedUrl().endsWith("web/goods/12.html"));
	}
}
