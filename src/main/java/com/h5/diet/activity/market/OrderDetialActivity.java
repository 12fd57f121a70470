/*
 * Loads one shop order by the orderid extra and shows its goods, cost, receiver and state. The
 * detail reply goes to OrderDetialHttpHandler, and showOrderDetail renders a loaded OrderDetialVo.
 * The logistics button reads the orderDetail field, so that field must be set from the reply
 * before the button is tapped. Cancel and the detail request use the same order id and the same
 * handler.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.OrderDetialVo;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城订单详情：商品、金额、收货信息；待发货的订单可取消，已发货的可查物流。Extra "orderid".
 */
public class OrderDetialActivity extends BaseActivity {

	/**
	 * Indexed by receiptState, so 0, 1 and 2 pick awaiting shipment, awaiting receipt and
	 * received.
	 */
	private static final String[] STATES = { "待发货", "待收货", "已收货" };

	Context context;
	String orderId;
	OrderDetialVo orderDetail;
	private OrderDetialHttpHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_order_detail);
		context = this;
		orderId = getIntent().getStringExtra("orderid");
		showTitle(true);
		showReturnButton(true);
		setTitleName("订单详情");
		handler = new OrderDetialHttpHandler(this, this);
		findViewById(R.id.mall_detail_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel goes through the same handler as the detail load.
				RequestCommand.getInstance().requestCancelOrder(context, handler, credentials(), orderId);
			}
		});
		findViewById(R.id.mall_detail_logistics).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LogisticsTrackingActivity.class);
				// The courier code and tracking number come from the loaded detail, and orderId is
				// sent as orderNo.
				intent.putExtra("expressCode", orderDetail.getExpressCode());
				intent.putExtra("expressNum", orderDetail.getExpressNum());
				intent.putExtra("orderNo", orderId);
				startActivity(intent);
			}
		});
		RequestCommand.getInstance().requestOrderDetial(context, handler, credentials(), orderId);
	}

	final void showOrderDetail(OrderDetialVo vo) {
		// An out-of-range state such as -1 or 3 shows an empty label. The price line reads, for
		// example, "￥12 × 2".
		int state = vo.getReceiptState();
		((TextView) findViewById(R.id.mall_detail_state)).setText(state >= 0 && state < STATES.length ? STATES[state] : "");
		((TextView) findViewById(R.id.mall_detail_name)).setText(vo.getName());
		((TextView) findViewById(R.id.mall_detail_price)).setText("￥" + vo.getPrice() + " × " + vo.getCountNum());
		((TextView) findViewById(R.id.mall_detail_cost)).setText("合计：￥" + vo.getCost());
		((TextView) findViewById(R.id.mall_detail_receiver)).setText(vo.getReceiver() + " " + vo.getPhone());
		((TextView) findViewById(R.id.mall_detail_address)).setText(vo.getAddress());
		((TextView) findViewById(R.id.mall_detail_time)).setText(vo.getCreateTime());
		// Only state 0 offers cancel. Every other value, including out-of-range ones, shows
		// logistics instead; for example, state 1 shows awaiting receipt with the logistics
		// button.
		findViewById(R.id.mall_detail_cancel).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.mall_detail_logistics).setVisibility(state == 0 ? View.GONE : View.VISIBLE);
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
