/*
 * Lists the user's shop orders and sends confirm-receipt and delete requests for single orders. It
 * implements OrderAdapter.OrderActionListener, so whatever holds it as that listener calls
 * onConfirmReceipt and onDeleteOrder with an order id. Every request, including the list, carries
 * the logged-in user's credentials and replies to the one MyOrderHttpHandler. That handler
 * receives this activity and, with it, orderList, the views and orderAdapter, which onCreate
 * leaves null.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.OrderAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.entity.OrderSingleProduct;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城我的订单：订单列表（待发货、待收货、已收货），确认收货与删除订单。
 */
public class MyOrderActivity extends BaseActivity implements OrderAdapter.OrderActionListener {

	/** 订单类型：全部 */
	private static final int TYPE_ALL = 0;

	Context context;
	List<OrderSingleProduct> orderList = new ArrayList<OrderSingleProduct>();
	OrderAdapter orderAdapter;
	ListView orderListView;
	View emptyView;
	private MyOrderHttpHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_order);
		context = this;
		showTitle(true);
		showReturnButton(true);
		setTitleName("我的订单");
		orderListView = (ListView) findViewById(R.id.mall_order_lv);
		emptyView = findViewById(R.id.mall_order_empty);
		handler = new MyOrderHttpHandler(this, this);
		loadOrders();
	}

	final void loadOrders() {
		// TYPE_ALL asks for orders in every state in one list.
		RequestCommand.getInstance().requestOrderList(context, handler, credentials(), TYPE_ALL);
	}

	@Override
	public void onConfirmReceipt(String orderId) {
		// Each action sends just the credentials and the order id; the handler gets the result.
		RequestCommand.getInstance().requestConfirmOrder(context, handler, credentials(), orderId);
	}

	@Override
	public void onDeleteOrder(String orderId) {
		// Deleting an order is sent as a cancel-order request.
		RequestCommand.getInstance().requestCancelOrder(context, handler, credentials(), orderId);
	}

	/**
	 * Returns a new list on each call, empty when no user is logged in.
	 */
	private List<NameValuePair> credentials() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLogin();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		return params;
	}
}
