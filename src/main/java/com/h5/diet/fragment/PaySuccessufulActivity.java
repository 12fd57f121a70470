/*
 * Shows the payment result from the static fields OrderEnsureActivity leaves behind: product image
 * URL, paid amount, order id and the pid and aid values. It wires the view-order button and the
 * title's left button to their listeners.
 */
package com.h5.diet.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;

/**
 * 
 * 支付成功页面
 */
public class PaySuccessufulActivity extends BaseActivity {

	private Button btnLook;
	private NetworkImageView proImg;
	private TextView price;
	String orderId;
	private String pid = "", aid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_paysuccess);

		btnLook = (Button) findViewById(R.id.btn_look_order);

		proImg = (NetworkImageView) findViewById(R.id.product_img);

		String url = OrderEnsureActivity.pub_img;
		if (url != null) {
			proImg.setImageUrl(url, EnjoyApplication.getInstance()
					.getImageLoader());
		}

		price = (TextView) findViewById(R.id.price);
		// A pub_amount of -1 means no paid amount was recorded, so an apology text is shown
		// instead of a price.
		if (OrderEnsureActivity.pub_amount != -1) {
			price.setText("¥" + OrderEnsureActivity.pub_amount);
		} else {
			price.setText("亲，很抱歉没有获取到实付金额！");

		}

		orderId = OrderEnsureActivity.pub_order_id;
		aid = OrderEnsureActivity.pub_aid;
		pid = OrderEnsureActivity.pub_pid;
		// 查看订单
		btnLook.setOnClickListener(new ViewOrderClickListener(this));

		init();
	}

	private void init() {
		// 标题左侧按钮监听
		setLeftButtonListener(new PaySuccessOrderListListener(this));
	}
}
