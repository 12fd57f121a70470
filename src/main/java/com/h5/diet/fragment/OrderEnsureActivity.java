/*
 * Shows an order confirmation screen and starts a WeChat payment for it. onCreate reads a
 * serialized BaseOrder from the intent, stores it on the application and requests the order
 * details over HTTP; updateView then fills the views from od using only the first product and
 * makes the pay button clickable. A pay tap is gated by btnzhifuIsEnableClick, posts the order to
 * pay/wx/unifiedOrder, and weixinzhifu turns the returned WxPreOrderInfo into a PayReq sent
 * through the WeChat API. The static pub_* fields carry order data to PaySuccessufulActivity.
 */
package com.h5.diet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.loopj.android.http.RequestParams;
import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.bean.OrderDetails;
import com.h5.diet.bean.OrderProduct;
import com.h5.diet.bean.WxPreOrderInfo;
import com.h5.diet.http.HttpRestClient;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.util.DebugLogger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 
 * 订单确认
 * 
 * Activity继承了BaseActivity
 * 
 */
public class OrderEnsureActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Values for btnzhifuIsEnableClick: 0 lets a pay tap start a prepay request, 1 means a request
	 * is already under way.
	 */
	public final static int ENABLE_CLICK = 0;
	public final static int DISABLE_CLICK = 1;
	/**
	 * Static so PaySuccessufulActivity can read them after this screen; pub_amount of -1 means no
	 * amount, which that screen checks, and this class assigns only pub_order_id.
	 */
	public static String pub_order_id = "";
	public static float pub_amount = -1;
	public static String pub_img = "";
	public static String pub_pid = "";
	public static String pub_aid = "";

	OrderDetails od;
	private TextView userName, userPhone, userAddress, orderNum, productName,
			procudOption, productNum, productPrice, orderState, totalPrice,
			heJi, productTotalNum, oderNumber;
	BaseOrder mBaseOrder;
	private Button btnPay;
	private NetworkImageView productImg;
	Handler mhandler;
	WxPreOrderInfo preOrderInfo;
	/**
	 * Set to DISABLE_CLICK on a pay tap and back to ENABLE_CLICK in onResume, onRestart, or when
	 * sending the payment request throws.
	 */
	int btnzhifuIsEnableClick = 0;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLogger.log("-----------------oncreate()");
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_ensure);
		setTitleName("订单确认");
		// 初始化控件
		initView();
		btnzhifuIsEnableClick = ENABLE_CLICK;
		mhandler = new OrderEnsureMessageHandler(this);

		// 注册微信
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		// 接收参数
		if (getIntent().hasExtra("baseOrder")) {
			// Without this extra no detail request is sent, od stays null and the pay button stays
			// unclickable.
			mBaseOrder = (BaseOrder) getIntent().getSerializableExtra(
					"baseOrder");
			// 订单
			EnjoyApplication.getInstance().setBaseOrder(mBaseOrder);
			// Kept for PaySuccessufulActivity, which copies it as its order id.
			pub_order_id = mBaseOrder.getOrderId();
			// 发送获取订单详情请求
			getDetails(mBaseOrder.getOrderId());
		}
	}

	/**
	 * Does nothing while od is null; reads only the first product entry, so an empty product list
	 * throws.
	 */
	final void updateView() {
		if (od != null) {
			userName.setText(od.getShipping_fullname() + "");
			userPhone.setText(od.getShipping_telephone() + "");
			userAddress.setText(od.getShipping_address() + "");

			procudOption.setText(od.getProduct().get(0).getOptions_name());

			// 订单状态
			String stateStr = "";
			// Status codes 1, 2, 3 and 5 map to awaiting payment, cancelled, awaiting receipt and
			// completed; any other code leaves the state text empty.
			switch (od.getStatus()) {
			// 已取消
			case 2:
				stateStr = "已取消";
				break;
			// 已完成
			case 5:
				stateStr = "已完成";
				break;
			// 待收货
			case 3:
				stateStr = "待收货";
				break;
			// 等待买家付款
			case 1:
				stateStr = "等待买家付款";
				break;

			}
			orderState.setText(stateStr + "");

			orderNum.setText(od.getOrder_no() + "");

			productName.setText(od.getProduct().get(0).getName() + "");

			productNum.setText("x" + od.getProduct().get(0).getQuantity());

			productPrice.setText("¥" + od.getProduct().get(0).getPrice());

			productTotalNum.setText("共"
					+ od.getProduct().get(0).getQuantity() + "件商品");

			totalPrice.setText(od.getFee() + "");

			heJi.setText(od.getAmount() + "");

			// Replaces the fee text set just above; for amount 25.0 and fee 5.0 it shows
			// 合计：¥25.0（含邮费:5.0).
			totalPrice.setText("合计：" + "¥" + od.getAmount() + "（含邮费:"
					+ od.getFee() + ")");

			// 设置默认图片
			productImg.setErrorImageResId(R.drawable.default_image);
			productImg.setImageUrl(od.getProduct().get(0).getImage(),
					EnjoyApplication.getInstance().getImageLoader());
			// Paying needs od, so the button becomes clickable only once the details have been
			// rendered.
			btnPay.setClickable(true);
		}
	}

	private void initView() {

		// 支付按钮
		btnPay = (Button) findViewById(R.id.btn_pay);
		btnPay.setOnClickListener(this);

		// Must follow setOnClickListener, because setting a click listener makes the view
		// clickable again.
		btnPay.setClickable(false);

		userName = (TextView) findViewById(R.id.shouhuoren_name);
		userPhone = (TextView) findViewById(R.id.shouhuoren_phone);
		userAddress = (TextView) findViewById(R.id.address_name);
		orderNum = (TextView) findViewById(R.id.order_name);
		procudOption = (TextView) findViewById(R.id.product_guige);
		productName = (TextView) findViewById(R.id.product_name);
		productNum = (TextView) findViewById(R.id.product_number);
		productPrice = (TextView) findViewById(R.id.product_price);
		orderState = (TextView) findViewById(R.id.order_state);
		totalPrice = (TextView) findViewById(R.id.product_total_price);
		productTotalNum = (TextView) findViewById(R.id.product_total_num);
		heJi = (TextView) findViewById(R.id.total_price2);
		productImg = (NetworkImageView) findViewById(R.id.product_img);
		productImg.setDefaultImageResId(R.drawable.default_image);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 支付
		case R.id.btn_pay:
			// The first tap flips the flag to 1; further taps only show the toast until a resume
			// or a send failure resets it.
			if (btnzhifuIsEnableClick == ENABLE_CLICK) {
				btnzhifuIsEnableClick = DISABLE_CLICK;
				// 请求微信预支付信息
				getWXPrePayInfo();

			} else {
				Toast.makeText(OrderEnsureActivity.this, "正在支付中，请勿重复点击", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	@Override
	public void finish() {
		super.finish();
		// Pairs with the addActivity call in onCreate so the application drops this screen from
		// its list.
		EnjoyApplication.getInstance().removeActivity(this);
	}

	/**
	 * Sends a GET to order/detail with the order id; OrderDetailResponseHandler receives the
	 * reply.
	 */
	private void getDetails(String orderId) {
		DebugLogger.log("进入数据请求");
		// 封装请求参数
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		// 发送Http请求并处理服务器数据
		HttpRestClient.get("order/detail?", params,
				new OrderDetailResponseHandler(this));
	}

	// 微信预支付
	private synchronized void getWXPrePayInfo() {
		// 封装请求参数
		RequestParams params = new RequestParams();
		// Uses od, which is only safe after the details have loaded; the order number, first
		// product name and amount become the prepay parameters.
		params.put("orderNo", od.getOrder_no());
		params.put("body", od.getProduct().get(0).getName());
		params.put("totalFee", od.getAmount());
		DebugLogger.log("订单详情" + params.toString());
		// 发送Http请求并处理服务器数据
		HttpRestClient.post("pay/wx/unifiedOrder", params,
				new WxPrepayResponseHandler(this));

	}

	// 微信支付API
	final void weixinzhifu(WxPreOrderInfo info) {
		DebugLogger.log("info=" + info.toString());
		// Any exception while building or sending the request re-enables the pay flag and shows
		// the message, so the user can tap again.
		try {
			// 请求支付
			PayReq req = new PayReq();
			req.appId = "YOUR_WECHAT_APP_ID";
			req.partnerId = info.getPartnerid();
			req.prepayId = info.getPrePayId();
			req.nonceStr = info.getNoncestr();
			req.timeStamp = info.getTimestamp();
			req.packageValue = info.getWxPackage();
			req.sign = info.getSign();
			req.extData = "app data";
			api.sendReq(req);
		} catch (Exception e) {
			btnzhifuIsEnableClick = ENABLE_CLICK;
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * Reads the default display's metrics and returns its height in pixels.
	 */
	private int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resetting here and in onResume lets the user retry after coming back to this screen from
		// another app.
		btnzhifuIsEnableClick = ENABLE_CLICK;
		DebugLogger.log("-----------------onrestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		btnzhifuIsEnableClick = ENABLE_CLICK;
		DebugLogger.log("orderEnsure --onresume()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugLogger.log("orderEnsure---------onPause()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLogger.log("orderEnsure-----------------ondestory");
	}
}
