/*
 * Loads one order by the id extra and shows its receiver, address, product lines and amount in a
 * single text view. The pay button hands only that id, wrapped in a BaseOrder, to
 * OrderEnsureActivity and closes this screen.
 */
package com.h5.diet.activity.rushbuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.ecommerce.model.Order;
import com.h5.diet.activity.ecommerce.model.OrderOption;
import com.h5.diet.activity.ecommerce.model.SingleOrder;
import com.h5.diet.fragment.OrderEnsureActivity;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BaseOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 确认抢购订单：收货人、地址、商品与金额，去付款。Extra "id" the order id.
 */
public class ConfirmingOrderActivity extends BaseActivity {

	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirming_order);
		showTitle(true);
		showReturnButton(true);
		setTitleName("确认订单");
		orderId = getIntent().getStringExtra("id");
		findViewById(R.id.confirming_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the order id is set; the other BaseOrder fields keep what the constructor
				// gives them.
				BaseOrder baseOrder = new BaseOrder();
				baseOrder.setOrderId(orderId);
				Intent intent = new Intent(ConfirmingOrderActivity.this, OrderEnsureActivity.class);
				intent.putExtra("baseOrder", baseOrder);
				startActivity(intent);
				// Finishing keeps this screen out of the back stack once payment starts.
				finish();
			}
		});
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderId", orderId));
		RequestCommand.getInstance().requestOrderDetail(this, new HttpHandler(this) {
			@Override
			public void onSuccess(int key, String message, Object result) {
				Order order = ((SingleOrder) result).getOrder();
				// A reply without an order leaves the text view as the layout had it.
				if (order == null) {
					return;
				}
				StringBuilder text = new StringBuilder();
				text.append(order.getShipping_fullname()).append(" ").append(order.getShipping_telephone())
						.append("\n").append(order.getShipping_address());
				// Each product adds one line, name ￥price × quantity; without products only
				// receiver, address and total are shown.
				if (order.getProduct() != null) {
					for (OrderOption option : order.getProduct()) {
						text.append("\n").append(option.getName()).append(" ￥").append(option.getPrice())
								.append(" × ").append(option.getQuantity());
					}
				}
				// The amount is appended as the server sent it, without rounding.
				text.append("\n合计：￥").append(order.getAmount());
				((TextView) findViewById(R.id.confirming_order)).setText(text);
			}
		}, params);
	}
}
