/*
 * Covers the My Orders screen's four status tabs and the row actions that move an order between
 * them. Two orders are created on the backend and one is marked paid before the screen is built,
 * so tabs 0 and 1 start with one row each. Each tab's fragment is found by its pager tag and read
 * through its adapter, and rows are rebuilt fresh before every click. Backend.settle() delivers
 * each server answer before the tab counts and the pager's current item are checked.
 */
package com.h5.diet.fragment.tabpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.market.Shopper;
import com.h5.diet.activity.order.MyOrderActivity;
import com.h5.diet.fragment.OrderEnsureActivity;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My Orders, four status tabs with their row actions and the tab switch after each. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	/**
	 * Set by the test before tab or currentTab is used; both read through it.
	 */
	private MyOrderActivity orders;

	@Before
	public void setUp() {
		Shopper.reset();
	}

	private TabpagerFragment tab(int i) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; a page
		// that has not been created yet is not found.
		return (TabpagerFragment) orders.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mypage_pager + ":" + i);
	}

	private static View row(TabpagerFragment f, int position) {
		// A throwaway FrameLayout parent and a null convertView give a new row bound to the
		// adapter's current data on every call.
		return f.mDataAdapter.getView(position, null, new FrameLayout(f.getActivity()));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsPayCancelConfirmAndAfterSales() {
		Shopper s = Shopper.login();
		String address = s.addAddress("张三");
		String unpaid = (String) s.send("api/product/ordersap", "items", "1,1", "addressId", address).get("orderId");
		String paid = (String) s.send("api/product/ordersap", "items", "4,2", "addressId", address).get("orderId");
		// Marking the second order paid on the server puts it in tab 1 while the first stays
		// unpaid in tab 0.
		dietserver.ShopRoutes.markPaid(paid);
		orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup().get();
		// One settle lets the tab lists finish their loads before their counts are read.
		Backend.settle();

		assertEquals(1, tab(0).mDataAdapter.getCount());
		assertEquals("等待买家付款", text(row(tab(0), 0), R.id.tv_orderState));
		assertEquals(1, tab(1).mDataAdapter.getCount());
		assertEquals(0, tab(2).mDataAdapter.getCount());
		// An empty tab shows its no-data view instead of rows.
		assertEquals(View.VISIBLE, tab(2).getView().findViewById(R.id.ll_nodata).getVisibility());

		// pay now hands the order to the pay page
		row(tab(0), 0).findViewById(R.id.tv_commit_order).performClick();
		// Paying only opens the confirmation screen with the order; nothing is paid at this point.
		Intent pay = shadowOf(orders).getNextStartedActivity();
		assertEquals(OrderEnsureActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(unpaid, ((BaseOrder) pay.getSerializableExtra("baseOrder")).getOrderId());

		// cancel: the row leaves tab 0 and the list moves to "已取消"
		row(tab(0), 0).findViewById(R.id.tv_cancel_order).performClick();
		Backend.settle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tab(0).mDataAdapter.getCount());
		// After a cancel the pager itself jumps to tab 3, where the cancelled order heads the
		// list.
		assertEquals(3, currentTab());
		assertEquals(unpaid, tab(3).mDataAdapter.getOrder(0).getOrder_id());

		// confirm receipt in tab 1 through the dialog: the order moves to "已完成"
		row(tab(1), 0).findViewById(R.id.tv_commit_order).performClick();
		// Confirming receipt goes through a dialog, and only its commit button sends the request.
		shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.dialog_btn_commit);
		Backend.settle();
		assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
		assertEquals(2, currentTab());
		assertEquals(paid, tab(2).mDataAdapter.getOrder(0).getOrder_id());

		// after-sales dials the service number
		row(tab(2), 0).findViewById(R.id.tv_commit_order).performClick();
		Intent dial = shadowOf(orders).getNextStartedActivity();
		assertEquals("tel:4000000000", dial.getData().toString());
		// The dial intent is the last screen started; the queue is empty afterwards.
		assertNull(shadowOf(orders).getNextStartedActivity());
	}

	private int currentTab() {
		return ((android.support.v4.view.ViewPager) orders.findViewById(R.id.mypage_pager)).getCurrentItem();
	}
}
