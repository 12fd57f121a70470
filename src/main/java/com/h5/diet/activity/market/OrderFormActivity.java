/*
 * Collects the checked products of the shared cart into product lines and a total, loads the
 * user's addresses to pick one, and submits the order. One HttpHandler answers both requests and
 * tells them apart by command key. The address reply sets the shown address. A successful submit
 * removes the submitted products from the cart, announces a cart refresh and replaces this screen
 * with the order list. The address can be swapped through SelectAddressActivity, whose result only
 * counts with result code 123.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.order.MyOrderActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandCode;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 填写订单：购物车里选中的商品（ShopDataStore）、合计和收货地址（默认地址，可另选），提交后
 * 这些商品离开购物车，打开我的订单。
 */
public class OrderFormActivity extends BaseActivity {

	/**
	 * Request code for the address picker; onActivityResult needs it together with
	 * ADDRESS_SELECTED.
	 */
	private static final int SELECT_ADDRESS = 1;
	private static final int ADDRESS_SELECTED = 123;

	private Context context;
	/**
	 * Products checked when the screen opened; submit sends exactly these, and a successful order
	 * removes these same objects from the cart.
	 */
	private List<Product> items = new ArrayList<Product>();
	private List<AddressInfo> addresses = new ArrayList<AddressInfo>();
	private AddressInfo address;
	private TextView addressView;

	private final HttpHandler orderHandler = new HttpHandler(this) {
		@Override
		public void onSuccess(int key, String message, Object result) {
			if (key == CommandCode.ADDRESS_ALL) {
				List<AddressInfo> list = ((MyAddressInfo) result).getAddress();
				addresses = list == null ? new ArrayList<AddressInfo>() : list;
				for (AddressInfo info : addresses) {
					// The first address is taken as a fallback, then each default address
					// overrides it: for [A(0), B(1), C(0)] the result is B, and with no default it
					// stays A.
					if (address == null || info.getDefaultAdd() == 1) {
						address = info;
					}
				}
				showAddress();
			} else if (key == CommandCode.SUBMIT_ORDER_SAP) {
				SysResVo vo = (SysResVo) result;
				// Unless StringUtils.isSuccess accepts the response content, that content is shown
				// as the error and the cart is left as it was.
				if (!StringUtils.isSuccess(vo.getResponseContent())) {
					ToastUtil.show(context, vo.getResponseContent());
					return;
				}
				ToastUtil.show(context, "下单成功");
				ShopDataStore.getInstance().getProducts().removeAll(items);
				mEventManager.post("refresh_cart_state_action", null);
				startActivity(new Intent(context, MyOrderActivity.class));
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_form);
		context = this;
		showTitle(true);
		showReturnButton(true);
		setTitleName("填写订单");
		StringBuilder lines = new StringBuilder();
		BigDecimal total = new BigDecimal(0);
		for (Product p : ShopDataStore.getInstance().getProducts()) {
			if (p.isChecked()) {
				items.add(p);
				lines.append(p.getName()).append("  ￥").append(p.getPrice()).append(" × ").append(p.getCount()).append("\n");
				// Each price times count is added as a BigDecimal: 12.5 × 2 and 3 × 1 give 28.5,
				// shown as 28.50 after the two-place half-up rounding below.
				total = total.add(new BigDecimal(p.getPrice()).multiply(new BigDecimal(p.getCount())));
			}
		}
		((TextView) findViewById(R.id.order_form_products)).setText(lines.toString().trim());
		((TextView) findViewById(R.id.order_form_total)).setText("合计：￥" + total.setScale(2, RoundingMode.HALF_UP));
		addressView = (TextView) findViewById(R.id.order_form_address);
		addressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SelectAddressActivity.class);
				// Hands over the list as loaded so far; before the address reply arrives it is
				// empty.
				intent.putExtra("addressList", (Serializable) addresses);
				startActivityForResult(intent, SELECT_ADDRESS);
			}
		});
		findViewById(R.id.order_form_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		// Requested last, after addressView exists, because the reply calls showAddress.
		RequestCommand.getInstance().requestAddress(context, orderHandler, credentials());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, cancelled picks and missing data leave the current address
		// unchanged.
		if (requestCode == SELECT_ADDRESS && resultCode == ADDRESS_SELECTED && data != null) {
			address = (AddressInfo) data.getSerializableExtra("addressInfo");
			showAddress();
		}
	}

	private void showAddress() {
		if (address == null) {
			addressView.setText("请先添加收货地址");
		} else {
			addressView.setText(address.getReceiver() + " " + address.getPhone() + "\n" + address.getProvince()
					+ address.getDistrict() + address.getAddress());
		}
	}

	private void submit() {
		if (address == null) {
			ToastUtil.show(context, "请先添加收货地址");
			return;
		}
		List<NameValuePair> params = credentials();
		for (Product p : items) {
			// The key items repeats once per product with the value id,count, e.g. 42,3 for three
			// of product 42.
			params.add(new BasicNameValuePair("items", p.getId() + "," + p.getCount()));
		}
		params.add(new BasicNameValuePair("addressId", address.getId()));
		orderHandler.setShow(true);
		RequestCommand.getInstance().SubmitOrder(context, orderHandler, params);
	}

	/**
	 * Builds a fresh list on each call, so submit can append to it; it is empty when nobody is
	 * logged in.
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
