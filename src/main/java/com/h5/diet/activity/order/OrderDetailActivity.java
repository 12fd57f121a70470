/*
 * Shows one shop order's status, consignee, product and times, with the actions its state allows:
 * pay, cancel, confirm receipt or call service. The order either arrives serialized in the
 * launching Intent or is fetched by id; OrderDetailHandler stores it and posts to
 * CountdownHandler, which calls showOrder. For pending and shipped orders showOrder asks for
 * server time, and SystemTimeHandler then starts a Timer whose CountdownTask posts a text each
 * second and closes the screen at zero. Cancel and receipt replies also end in finishWithStatus,
 * which finishes the screen and posts a refresh event carrying the new state.
 */
package com.h5.diet.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.ecommerce.model.Order;
import com.h5.diet.activity.ecommerce.model.OrderOption;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.fragment.BandEventsActivity;
import com.h5.diet.fragment.OrderEnsureActivity;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详细页面
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	
	public static final int FLAG_REFRESH_ORDERS = 0x100;
	public static final int FLAG_RETURN_TO_LIST = 0x200;

	// A missing extra reads as -1 and is handled like any non-list source, so the order is fetched
	// by orderId.
	public static final String EXTRA_FROM_TYPE = "fromType";
	public static final int SOURCE_ORDER_LIST = 0;
	public static final int SOURCE_NOTIFICATION = 1;
	public static final int SOURCE_PAYMENT = 2;

	private static final int RESERVED_0 = 0;
	private static final int RESERVED_1 = 1;
	private static final int RESERVED_2 = 2;
	
	public static final String SERVICE_PHONE = "4000000000";
	
	// Screen-side states, separate from the server's status codes that showOrder maps onto them;
	// they key STATUS_TEXTS and are sent as jumpTo in the refresh event.
	public static final int STATE_PENDING_PAYMENT = 0;
	public static final int STATE_SHIPPED = 1;
	public static final int STATE_COMPLETED = 2;
	public static final int STATE_CLOSED = 3;


	// Headline text for each screen state; showOrder looks it up by currentStatus.
	public static final LinkedHashMap<Integer, String> STATUS_TEXTS;
	
	static {
		STATUS_TEXTS = new LinkedHashMap<Integer, String>();
		STATUS_TEXTS.put(STATE_PENDING_PAYMENT, "等待买家付款");
		STATUS_TEXTS.put(STATE_SHIPPED, "卖家已发货");
		STATUS_TEXTS.put(STATE_COMPLETED, "交易成功");
		STATUS_TEXTS.put(STATE_CLOSED, "交易关闭");
	}
	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private View stateLayout;
	private View orderInfoLayout;
	private View helpButton;
	private View contentLayout;
	
	private ImageView statusImage;
	private TextView stateText;
	// Package-visible so CountdownHandler can write the countdown text into it.
	TextView stateTagText;
	private TextView state1Text;
	private TextView dateText;
	private TextView commodityTypeView;
	private TextView priceView;
	private TextView commodityCountView;
	private TextView commodityCountTotalView;
	private TextView totalPriceView;
	private TextView postageView;
	private TextView leftButton;
	private TextView rightButton;
	private TextView wxTransactionNumView;
	private TextView createTimeView;
	private TextView payTimeView;
	private TextView sendOutTimeView;
	private TextView turnoverTimeView;
	private ImageView detailImage;
	private View buttonLayout;
	
	// One of the STATE_ constants; it picks the labels, the button actions and the countdown.
	// CountdownTask reads it on the Timer's thread.
	private int currentStatus;

	private TextView consigneeText;
	private TextView consigneePhoneText;
	private TextView addressText;
	private TextView orderIdText;
	private NetworkImageView productImage;
	private TextView orderNameText;
	
	// Set either from the Intent in showOrder or by OrderDetailHandler before it posts message 2;
	// the click handlers and ReceiveGoodsListener read its order id.
	Order order;
	
	Context context;

	// Created by SystemTimeHandler. CountdownTask cancels it and sets it to null when the
	// countdown runs out; finish and onDestroy cancel it if it is still set.
	Timer countdownTimer;
	CountdownTask countdownTask;
	// Created while the activity is constructed on the main thread, so its messages are handled
	// there; this is how the Timer thread's ticks reach the views.
	Handler handler = new CountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_activity_layout);
		EnjoyApplication.getInstance().addActivity(this);
		this.context = this;
		initViews();
		
		// Orders opened from the list arrive serialized in the Intent and are shown at once; other
		// sources pass only orderId, and the screen fills in after the detail reply.
		int from = getIntent().getIntExtra(EXTRA_FROM_TYPE, -1);
		if(from == SOURCE_ORDER_LIST){
			showOrder();
		}else{
			String orderId = getIntent().getStringExtra("orderId");
			requestOrderDetail2(orderId);
		}
		
		bindClickListeners();
	}

	/* 请求系统时间 */
	private void requestSystemTime(Order order) {
		// The reply goes to SystemTimeHandler, which starts the countdown from this order's create
		// time and the server's current time.
		RequestCommand.getInstance().requestSysTime(this, new SystemTimeHandler(this, this, order));
	}
	
	private void notifyMyOrderRefresh(int to) {

		Intent intent = new Intent();

		intent.putExtra("jumpTo", to);
		intent.putExtra("from", currentStatus);

		// jumpTo carries the new state, which OrderRefreshListener uses as the pager page to show
		// before it posts refresh_page; from carries the state the screen had.
		mEventManager.post("myorder_ui_refresh", intent);

	}

	private void initViews() {
		setTitleName("我的订单");
		setMyTitleColor(R.color.black);

		contentLayout = this.findViewById(R.id.sll_data);
		stateLayout = this.findViewById(R.id.ll_order_detail_state);
		orderInfoLayout = this.findViewById(R.id.ll_order_detail_orderInfo);
		helpButton = this.findViewById(R.id.tv_order_detail_help);

		statusImage = (ImageView) this.findViewById(R.id.iv_order_status);
		stateText = (TextView) this.findViewById(R.id.order_detail_state);
		stateTagText = (TextView) this.findViewById(R.id.order_detail_state_tag);
		state1Text = (TextView) this.findViewById(R.id.order_detail_state1);
		dateText = (TextView) this.findViewById(R.id.tv_order_detail_date);
		consigneeText = (TextView) this.findViewById(R.id.tv_order_detail_consignee);
		consigneePhoneText = (TextView) this.findViewById(R.id.tv_order_detail_consignee_phonenum);
		addressText = (TextView) this.findViewById(R.id.tv_order_detail_address);
		orderIdText = (TextView) this.findViewById(R.id.tv_order_detail_orderId);
		orderNameText = (TextView) this.findViewById(R.id.tv_order_detail_order_name);
		priceView = (TextView) this.findViewById(R.id.tv_order_detail_price);
		commodityTypeView = (TextView) this.findViewById(R.id.tv_order_detail_commodity_type);
		commodityCountView = (TextView) this.findViewById(R.id.tv_order_detail_commodity_count);
		commodityCountTotalView = (TextView) this.findViewById(R.id.tv_order_detail_commodity_count1);
		totalPriceView = (TextView) this.findViewById(R.id.tv_order_detail_totalPrice);
		postageView = (TextView) this.findViewById(R.id.tv_order_detail_postage);
		leftButton = (TextView) this.findViewById(R.id.tv_order_detail_left_btn);
		rightButton = (TextView) this.findViewById(R.id.tv_order_detail_right_btn);
		wxTransactionNumView = (TextView) this.findViewById(R.id.tv_order_detail_wx_transactionNum);
		createTimeView = (TextView) this.findViewById(R.id.tv_order_detail_create_time);
		payTimeView = (TextView) this.findViewById(R.id.tv_order_detail_pay_time);
		sendOutTimeView = (TextView) this.findViewById(R.id.tv_order_detail_sendout_time);
		turnoverTimeView = (TextView) this.findViewById(R.id.tv_order_detail_turnover_time);
		detailImage = (ImageView) this.findViewById(R.id.iv_order_detail1);
		productImage = (NetworkImageView)findViewById(R.id.iv_order_detail_orderImg);
		buttonLayout = findViewById(R.id.rl_btn_control);
		
		hideActionButtons();
	}

	private void hideActionButtons() {
		int from = getIntent().getIntExtra(EXTRA_FROM_TYPE, -1);
		// Coming from payment, the content and the button row start hidden. showOrder later shows
		// the content but never the buttons, so this screen has no actions.
		if(from == SOURCE_PAYMENT) {
			buttonLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}
	
	/** 初始化数据 */
	final void showOrder() {
		int from = getIntent().getIntExtra(EXTRA_FROM_TYPE, -1);
		if(from == SOURCE_ORDER_LIST){
			// From the list, the screen state comes ready-made in the status extra, with no
			// mapping from server codes.
			order = (Order) getIntent().getSerializableExtra("order");
			if(order == null){
				return;
			}
			currentStatus = getIntent().getIntExtra("status", -1);
		}else{
			// Maps server codes to screen states: 1 is pending payment, 2 is closed, 3 is shipped
			// and 5 is completed. Any other code leaves currentStatus as it was.
			final int status = order.getStatus();
			if(status == 1){
				currentStatus = STATE_PENDING_PAYMENT;
			}else if(status == 2){
				currentStatus = STATE_CLOSED;
			}else if(status == 3){
				currentStatus = STATE_SHIPPED;
			}else if(status == 5){
				currentStatus = STATE_COMPLETED;
			}
			
		}
		
		stateText.setText(STATUS_TEXTS.get(currentStatus));
		

		consigneeText.setText(order.getShipping_fullname());
		consigneePhoneText.setText(order.getShipping_telephone());
		addressText.setText(order.getShipping_address());
		orderIdText.setText(order.getOrder_no());
		
		// Only the first product line is shown; with no products the product rows and the image's
		// content description are left unset.
		OrderOption product = null;
		if(order.getProduct() != null && !order.getProduct().isEmpty()){
			product = order.getProduct().get(0); 
		}
		if(product != null){
			productImage.
				setErrorImageResId(R.drawable.default_image); 
			productImage.setImageUrl(
					StringUtils.getFullImageUrl(product.getImage()), EnjoyApplication.getInstance().getImageLoader());
			
			// The product id is kept in the content description so that onClick can pass it to the
			// product page as pid.
			productImage.setContentDescription(product.getProduct_id());
			orderNameText.setText(product.getName());
			commodityTypeView.setText(product.getOptions_name());
			priceView.setText("￥"+product.getPrice());
			commodityCountView.setText("x"+product.getQuantity());
			commodityCountTotalView.setText("共"+product.getQuantity()+"件商品");
		}
		totalPriceView.setText("合计：￥" + order.getAmount());
		postageView.setText("（含邮费：" + order.getFee() + "）");
		createTimeView.setText(DATE_FORMAT.format(order.getCreate_time()));
		
		// Only pending and shipped orders call requestSystemTime, so completed and closed orders
		// never get a countdown timer.
		switch (currentStatus) {
		case STATE_PENDING_PAYMENT:
			statusImage.setImageResource(R.drawable.icon_order_status_obligations);
			leftButton.setText("取消订单");
			rightButton.setText("立即付款");
			payTimeView.setVisibility(View.GONE);
			requestSystemTime(order);
			stateTagText.setVisibility(View.VISIBLE);
			break;
		case STATE_SHIPPED:
			statusImage.setImageResource(R.drawable.icon_order_status_receiptofgoods);
			leftButton.setText("物流查询");
			rightButton.setText("确认收货");
			payTimeView.setText(DATE_FORMAT.format(order.getPay_time()));
			leftButton.setVisibility(View.GONE);
			requestSystemTime(order);
			stateTagText.setVisibility(View.VISIBLE);
			break;
		case STATE_COMPLETED:
			statusImage.setImageResource(R.drawable.icon_order_status_finished);
			leftButton.setText("物流查询");
			rightButton.setText("申请售后");
			payTimeView.setText(DATE_FORMAT.format(order.getPay_time()));
			leftButton.setVisibility(View.GONE);
			break;
		case STATE_CLOSED:
			statusImage.setImageResource(R.drawable.icon_order_status_canceled);
			buttonLayout.setVisibility(View.GONE);
			payTimeView.setVisibility(View.GONE);
			stateTagText.setText("我不想买了");
			stateTagText.setVisibility(View.VISIBLE);
			break;
		}

		// Reveals the content that hideActionButtons hides for the payment source.
		contentLayout.setVisibility(View.VISIBLE);
	}

	/** 绑定监听事件 */
	private void bindClickListeners() {

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		productImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_order_detail_help:
			dialServicePhone();
			break;
		case R.id.tv_order_detail_right_btn:
			// The right button depends on the state: completed calls service, pending opens the
			// payment screen with the order id, and shipped asks for confirmation first; closed
			// hides the button row.
			if (currentStatus == STATE_COMPLETED) {
				dialServicePhone();
			} else if (currentStatus == STATE_PENDING_PAYMENT) {
				// 立即支付
				Toast.makeText(context, ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, OrderEnsureActivity.class);
				BaseOrder order = new BaseOrder();
				order.setOrderId(this.order.getOrder_id());
				intent.putExtra("baseOrder", order);
				startActivity(intent);
			} else if (currentStatus == STATE_SHIPPED) {
				// The prompt's confirm button sends the receipt request through
				// ReceiveGoodsListener; its reply goes to ReceiveGoodsHandler.
				new PromptDialog(context, "系统提示", "确认收货么？").show();
			}
			break;
		case R.id.tv_order_detail_left_btn:
			// Only a pending order is cancelled, and CancelOrderHandler takes the reply; in the
			// other states this button is hidden by showOrder.
			if (currentStatus == STATE_PENDING_PAYMENT) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("orderId", order.getOrder_id()));
				// 取消订单
				RequestCommand.getInstance().cancelMyOrder(context, new CancelOrderHandler(this, context), params);
			}else {
				Toast.makeText(this, ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_order_detail_orderImg:
			Intent intent2 = new Intent(context, BandEventsActivity.class);
			intent2.putExtra("from_type", 2);
			// Reads the product id that showOrder stored on the image.
			intent2.putExtra("pid", v.getContentDescription().toString());
			startActivity(intent2);
			break;
		}
	}

	/** 返回并将状态反馈给线头页 */
	final void finishWithStatus(int backStatus) {
		
		// Finishing first cancels the countdown, so no later tick can call this again; the refresh
		// event then tells the order list which state's page to show.
		this.finish();
		
		notifyMyOrderRefresh(backStatus);
	}
	
	@Override
	public void finish() {

		// Pairs with the addActivity call in onCreate.
		EnjoyApplication.getInstance().removeActivity(this);
		// Stops the countdown, so no late tick finishes this screen again or moves the list tab.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}

		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Covers a destruction that does not go through finish, such as a configuration change.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	// Timer task that counts down to a deadline measured from the order's create time: 30 minutes
	// to pay, or 14 days until automatic receipt. It keeps its own remaining counter rather than
	// rereading a clock, and it touches no views, only posting text to handler.
	class CountdownTask extends TimerTask {
		
		private static final long PAY_TIMEOUT_MS = 30 * 60 * 1000;
		private static final long AUTO_CONFIRM_MS = 14 * 24 * 60 * 60 * 1000;
		private static final long DAY_MS = 24 * 60 * 60 * 1000;
		
		private long remaining;
		private long endTime;

		/**
		 * placeAt and now are both in milliseconds. For example, a pending order placed 10 minutes
		 * before now gets remaining = 30 − 10 = 20 minutes.
		 */
		public CountdownTask(long placeAt, long now) {
			if (currentStatus == STATE_PENDING_PAYMENT) {
				endTime = placeAt + PAY_TIMEOUT_MS;
			} else if (currentStatus == STATE_SHIPPED) {
				endTime = placeAt + AUTO_CONFIRM_MS;
			}
			// In any other state endTime stays 0, and run ignores that state.
			remaining = endTime - now;
		}

		@Override
		public void run() {
			if (currentStatus == STATE_PENDING_PAYMENT) {
				// Each tick subtracts a second before formatting, so the first tick, which fires
				// at once, already shows one second less than computed.
				remaining -= 1000;
				// Below zero the timer stops without posting, since the close came on the previous
				// 00:00:00 tick. For example, with remaining at 2500 the ticks give 1500
				// (00:00:01), then 500 (00:00:00), and the screen closes.
				if (remaining < 0) {
					countdownTimer.cancel();
					// Setting the field to null lets finish and onDestroy skip their cancel.
					countdownTimer = null;
				} else {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "剩余" + formatCountdown(remaining) + "付款";
					handler.sendMessage(msg);
				}
			} else if (currentStatus == STATE_SHIPPED) {
				remaining -= 1000;
				if (remaining < 0) {
					countdownTimer.cancel();
					countdownTimer = null;
				} else {
					// Counts whole days only, so 3.5 days left shows 3 days; under one day the
					// clock form is used.
					int day = (int) (remaining / DAY_MS);
					Message msg = new Message();
					msg.what = 1;
					if (day > 0) {
						msg.obj = "还剩" + day + "天自动确认";
					} else {
						msg.obj = "还剩" + formatCountdown(remaining) + "自动确认";
					}
					handler.sendMessage(msg);
				}
			}
		}
		
		/**
		 * Formats milliseconds as zero-padded HH:MM:SS, with hours not wrapped at 24. For example,
		 * 3,725,000 ms gives 1 hour, the 125,000 ms left give 2 minutes and the 5,000 ms left give
		 * 5 seconds, so the result is 01:02:05.
		 */
		private String formatCountdown(long rest) {
			int hour = (int) (rest / (60 * 60 * 1000));
			int min = (int) ((rest % (60 * 60 * 1000)) / (60 * 1000));
			int sec = (int) ((rest % (60 * 1000)) / 1000);
			String ret = hour < 10 ? "0" + hour : hour + "";
			ret += ":" + (min < 10 ? "0" + min : min);
			ret += ":" + (sec < 10 ? "0" + sec : sec);
			return ret;
		}
		
	}

	// Used for non-list sources; OrderDetailHandler stores the replied order and posts message 2,
	// so showOrder runs afterwards.
	private void requestOrderDetail2(String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderId", orderId));
		RequestCommand.getInstance().requestOrderDetail(this, new OrderDetailHandler(this, this), params);
	}

	// **拨打联系电话 */
	private void dialServicePhone() {
		// ACTION_DIAL only opens the dialer with the number filled in, and the user still places
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + SERVICE_PHONE));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	
	// Two-button confirm dialog shown before confirming receipt; confirm sends the receipt request
	// and cancel just dismisses it.
	class PromptDialog extends Dialog {
		
		String title;
		String content;
		TextView confirmButton;
		TextView cancelButton;
		TextView contentView;
		TextView titleView;
		/**
		 * Holds the enclosing screen so the separate listener and handler classes can reach its
		 * context, its order and finishWithStatus through the dialog.
		 */
		final OrderDetailActivity activity = OrderDetailActivity.this;

		private PromptDialog(Context context) {
			super(context);
		}

		public PromptDialog(Context context, String title, String content) {
			super(context, R.style.MyDialog);
			this.title = title;
			this.content = content;			
			// The view is built here, so title and content must be assigned before this call.
			setContentView(createContentView());
		}

		private View createContentView() {
			View contentView = LayoutInflater.from(activity.context).inflate(R.layout.prompt_dialog_layout, null);

			confirmButton = (TextView)contentView.findViewById(R.id.dialog_btn_commit);
			cancelButton = (TextView)contentView.findViewById(R.id.dialog_btn_cancel);
			this.contentView = (TextView)contentView.findViewById(R.id.tv_dialog_content);
			this.titleView = (TextView)contentView.findViewById(R.id.tv_dialog_title);
			titleView.setText(title);
			this.contentView.setText(content);
			confirmButton.setOnClickListener(new ReceiveGoodsListener(this));
			cancelButton.setOnClickListener(new DismissListener(this));
			return contentView;
		}
		
	}

}
