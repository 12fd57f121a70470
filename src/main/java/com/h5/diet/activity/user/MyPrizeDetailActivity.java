/*
 * Shows one prize's details and lets the user claim it with a shipping address. onCreate reads the
 * serialized Prize from the intent. A prize in state "1" triggers a detail request and locks the
 * address row; any other state renders the prize at once and requests the user's address list.
 * Replies to all requests arrive through the shared handler field. Confirmation dialogs are built
 * in onClick or showConfirmAddressDialog, and the address picker's result comes back through
 * onActivityResult. The fields addressList, addressInfo and confirmPending link these paths, and
 * submitLotteryOrder needs prize and addressInfo set before it runs.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.market.AddressActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Prize;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.MyAlertDialog.DialogModle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获奖记录的详情
 * 
 */
public class MyPrizeDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Application context rather than the activity; used for requests, image loading, color
	 * lookups and the picker intent.
	 */
	Context context;
	CommandResult commonConfig;
	
	private EnjoyApplication application;
	private Resources resources;

	private ImageView prizeImage;
	private TextView prizeStateView;
	private TextView prizeNameView;
	private TextView prizeSpecView;
	
	TextView nameView;
	TextView phoneView;
	TextView defaultView;
	TextView addressView;
	
	private Button confirmButton;
	
	View noDataView;
	View rightArrowView;
	
	/**
	 * Read from the "prize" extra. If it is missing, onCreate takes the unclaimed branch:
	 * showPrizeInfo draws nothing and the address list is still requested.
	 */
	Prize prize;
	/**
	 * The address the claim will use. showDefaultAddress or onActivityResult sets it, and
	 * submitLotteryOrder sends its id.
	 */
	AddressInfo addressInfo;
	/**
	 * onActivityResult fills this from the picker's result. onClick reads it to choose between the
	 * confirm dialog and the no-address dialog.
	 */
	List<AddressInfo> addressList;
	
	RelativeLayout addressLayout;
	
	private boolean refreshing = false;
	/**
	 * When true, the next picker result reopens the confirm dialog instead of updating the address
	 * row. onActivityResult clears it after use.
	 */
	boolean confirmPending = false;
	MyAlertDialog alertDialog;
	
	/**
	 * One handler, given this activity twice, receives the replies to the detail, address-list and
	 * lottery-order requests.
	 */
	HttpHandler handler = new PrizeDetailHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_myprize_detail);
		this.context = this.getApplicationContext();
		this.resources = getResources();
		application = (EnjoyApplication) this.getApplication();
		initViews();
		
		if(getIntent() != null){
			prize = (Prize) getIntent().getSerializableExtra("prize");
			// A claimed prize loads its details from the server, and the address row is disabled
			// with its arrow hidden so the address cannot be changed. Otherwise the local prize
			// data is shown and the addresses are fetched.
			if(prize != null && StringUtils.toSafeString(prize.getState()).equals("1")){
				// 已领取
				requestPrizeDetail();
				addressLayout.setEnabled(false);
				rightArrowView.setVisibility(View.INVISIBLE);
			}else{
				showPrizeInfo();
				requestAddressList();
			}
		}
		
	}
	
	private void initViews() {
		showReturnButton(true);
		setTitleName("奖品详情");
		addressLayout = (RelativeLayout) findViewById(R.id.myprize_detail_address);
		
		nameView = (TextView) findViewById(R.id.myprize_detail_address_name);
		phoneView= (TextView) findViewById(R.id.myprize_detail_address_phone);
		defaultView = (TextView) findViewById(R.id.myprize_detail_address_default);
		addressView = (TextView) findViewById(R.id.myprize_detail_address_address);
		confirmButton = (Button) findViewById(R.id.myprize_detail_button);
		
		noDataView = findViewById(R.id.myprize_detial_address_nodata);
		rightArrowView = findViewById(R.id.myprize_detail_address_right);
		prizeStateView = (TextView)findViewById(R.id.myprize_detial_jp);
		prizeNameView = (TextView)findViewById(R.id.myprize_detial_name);
		prizeSpecView = (TextView)findViewById(R.id.myprize_detial_jx);
		prizeImage = (ImageView) findViewById(R.id.myprize_detial_img);
		
		addressLayout.setOnClickListener(new AddressLayoutListener(this));
		// Both event names are bound to separate PrizeRefreshListener instances that hold this
		// activity.
		mEventManager.register("my_prize_detail_refresh", new PrizeRefreshListener(this));
		mEventManager.register("my_prize_detail_refresh_AddressList", new PrizeRefreshListener(this));
	}
	
	final void requestPrizeDetail(){
		UserLoginVo vo = application.getUserLogin();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// With no logged-in user, no request is sent at all. This differs from requestAddressList,
		// which sends one without credentials. prize must be non-null here, which onCreate ensures
		// before calling.
		if (vo != null) {
			parameters.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			parameters.add(new BasicNameValuePair("h5_role", vo.getRole()));
			parameters.add(new BasicNameValuePair("h5_key", vo.getKey()));
			parameters.add(new BasicNameValuePair("orderId", prize.getOrderId()));
			RequestCommand.getInstance().requestPrizeDetial(context, handler,
					parameters);
		}
	}
	
	/**
	 * Only state "0" wires the button to onClick. Any other state disables it and shows the
	 * thank-you text instead. A null state is treated like any other state that is not "0".
	 */
	final void showPrizeInfo(){
		if(prize != null){
			if(StringUtils.toSafeString(prize.getState()).equals("0")){
				// 未领取
				prizeStateView.setText("状态:未领");
				confirmButton.setText("领取奖品");
				confirmButton.setOnClickListener(this);
			}else{
				// 已领取
				confirmButton.setEnabled(false);
				confirmButton.setBackgroundColor(Color.WHITE);
				confirmButton.setText("亲，希望您喜欢我们为您准备的奖品");
				confirmButton.setTextColor(getResources().getColor(R.color.f989898));
				prizeStateView.setText("状态:已领取");
			}
			highlightLabel(prizeStateView);
			prizeNameView.setText(StringUtils.toSafeString(prize.getName()));
			prizeSpecView.setText("规格型号:"+StringUtils.toSafeString(prize.getRemark()));
			AsynImageLoader.getInsatnce(context).showImageAsyn(prizeImage, 
					StringUtils.toSafeString(prize.getPicUrl()), R.drawable.default_present);
		}
	}
	
	final void requestAddressList(){
		UserLoginVo vo = application.getUserLogin();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		if (vo != null) {
			parameters.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			parameters.add(new BasicNameValuePair("h5_role", vo.getRole()));
			parameters.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		// Sent even when no user is logged in, in which case the parameter list is empty.
		RequestCommand.getInstance().requestAddress(context, handler, parameters);
	}
	
	/**
	 * The list must hold at least one entry, or get(0) throws. The first default address
	 * (getDefaultAdd() == 1) is marked selected, otherwise entry 0 is; the selected one is shown
	 * and kept for the claim. Other entries keep their flags.
	 */
	final void showDefaultAddress(List<AddressInfo> addressList){
		int chosen = 0;
		for(int i=0; i<addressList.size(); i++){
			if(addressList.get(i).getDefaultAdd() == 1){
				chosen = i;
				break;
			}
		}
		addressList.get(chosen).setSelected(1);
		// 显示选中的地址
		this.addressInfo = addressList.get(chosen);
		nameView.setText("收货人:" + addressInfo.getReceiver());
		phoneView.setText(addressInfo.getPhone());
		defaultView.setVisibility(View.VISIBLE);
		// Joins province, district and address with no separator and skips empty parts, e.g. "A",
		// "", "B" gives "AB".
		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(addressInfo.getProvince())) {
			buffer.append(addressInfo.getProvince());
		}
		if (!TextUtils.isEmpty(addressInfo.getDistrict())) {
			buffer.append(addressInfo.getDistrict());
		}
		if (!TextUtils.isEmpty(addressInfo.getAddress())) {
			buffer.append(addressInfo.getAddress());
		}
		addressView.setText(buffer.toString());
	}
	
	/**
	 * The prize name is quoted inside the message, and the single button's listener receives this
	 * activity.
	 */
	final void showReceivedDialog(String name){
		alertDialog = new MyAlertDialog.Builder(this,
				DialogModle.singlebutton, false, false)
				.setTitle("")
				.setContent("亲，你已领取我们的奖品\"" + name + "\"。我们将在3天内发出，希望你能喜欢，谢谢你对别吃胖的支持")
				.setSingleButton("我知道了", new ReceivedDialogListener(this))
				.show();
	}
	
	/**
	 * Colors the text up to and including the first colon grey, and the rest orange. For "状态:未领"
	 * the colon is at index 2, so [0,3) gets a2a2a2 and [3,5) gets fd8133. The indices come from
	 * the trimmed text, which matches because the labels set here have no surrounding spaces.
	 */
	private void highlightLabel(TextView textView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(textView
				.getText().toString());
		String all = textView.getText().toString().trim();
		int stateIndex = all.indexOf(":");
		if (stateIndex != -1) {
			ForegroundColorSpan fcs1 = new ForegroundColorSpan(context
					.getResources().getColor(R.color.a2a2a2));
			ForegroundColorSpan fcs2 = new ForegroundColorSpan(context
					.getResources().getColor(R.color.fd8133));
			ssb.setSpan(fcs1, 0, stateIndex + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(fcs2, stateIndex + 1, all.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		textView.setText(ssb);
	}
	
	@Override
	public void onClick(View v) {
		if(addressList != null && addressList.size() > 0){
			// 如果有收货地址
			AddressInfo selectedAddress = null; // 当前已选择的地址
			// Takes the first entry flagged selected. If no entry is flagged, no dialog appears
			// even though addresses exist.
			for(int i=0; i<addressList.size(); i++){
				if(addressList.get(i).getSelected() == 1){
					selectedAddress = addressList.get(i);
					break;
				}
			}
			if(selectedAddress != null){
				// The left button ("修改地址") is handled by PrizeDetailRetryListener and the right
				// button ("确认领取") by PrizeDetailCancelListener; both receive this activity.
				alertDialog = new MyAlertDialog.Builder(this,
						DialogModle.doublebutton, true, true)
						.setTitle("")
						.setTitle("我们将按以下地址为你发出奖品，并且为你记录下来，请确认：\n")
						.setContent(
								selectedAddress.getProvince()
										+ selectedAddress.getDistrict()
										+ selectedAddress.getAddress()
										+ "\n收货人："
										+ selectedAddress.getReceiver()
										+ "\n"
										+ "手机号："
										+ selectedAddress.getPhone())
						.setLeftButton("修改地址",
								new PrizeDetailRetryListener(this))
						.setRightButton("确认领取",
								new PrizeDetailCancelListener(this)).show();
			}
		}else{
			// 没有收货地址
			alertDialog = new MyAlertDialog.Builder(this,
					DialogModle.doublebutton, false, false)
					.setTitle("")
					.setContent("亲，您还没有填写收货地址~")
					.setLeftButton("以后领取",
							new NoAddressLaterListener(this))
					.setRightButton("新建地址",
							new NoAddressNewListener(this)).show();
		}
		
	}

	/**
	 * Builds the same two dialogs as onClick, but from a given address. A null address falls to
	 * the no-address dialog. onActivityResult calls it while confirmPending is set.
	 */
	private void showConfirmAddressDialog(AddressInfo selectedAddress){
		if (selectedAddress != null) {
			alertDialog = new MyAlertDialog.Builder(this,
					DialogModle.doublebutton, true, true)
					.setTitle("")
					.setTitle("我们将按以下地址为你发出奖品，并且为你记录下来，请确认：\n")
					.setContent(
							selectedAddress.getProvince()
									+ selectedAddress.getDistrict()
									+ selectedAddress.getAddress()
									+ "\n收货人："
									+ selectedAddress.getReceiver() + "\n"
									+ "手机号：" + selectedAddress.getPhone())
					.setLeftButton("修改地址",
							new PrizeDetailRetryListener(this))
					.setRightButton("确认领取",
							new PrizeDetailCancelListener(this)).show();
		} else {
			//没有收货地址
			alertDialog = new MyAlertDialog.Builder(this,
					DialogModle.doublebutton, false, false)
					.setTitle("")
					.setContent("亲，您还没有填写收货地址~")
					.setLeftButton("以后领取",
							new NoAddressLaterListener(this))
					.setRightButton("新建地址",
							new NoAddressNewListener(this)).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 123 is acted on; the request code is ignored.
		if(resultCode == 123){
			if(data.getSerializableExtra("addressList") != null){
				addressList = (List<AddressInfo>) data.getSerializableExtra("addressList");
				if(addressList != null){
					// If the result carries no "addressInfo", the previously chosen address stays
					// in place.
					if(data.getSerializableExtra("addressInfo") != null){
						addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
					}
					if(confirmPending){
						showConfirmAddressDialog(addressInfo);
						confirmPending = false;
					}else{
						noDataView.setVisibility(View.GONE);
						if (addressInfo != null) {
							// Here the receiver is shown without the "收货人:" prefix that
							// showDefaultAddress adds, and the default marker follows the
							// address's own flag.
							nameView.setText(addressInfo.getReceiver());
							phoneView.setText(addressInfo.getPhone());
							if (addressInfo.getDefaultAdd() == 1) {
								defaultView.setVisibility(View.VISIBLE);
							} else {
								defaultView.setVisibility(View.GONE);
							}
							StringBuffer buffer = new StringBuffer();
							if (!TextUtils.isEmpty(addressInfo.getProvince())) {
								buffer.append(addressInfo.getProvince());
							}
							if (!TextUtils.isEmpty(addressInfo.getDistrict())) {
								buffer.append(addressInfo.getDistrict());
							}
							if (!TextUtils.isEmpty(addressInfo.getAddress())) {
								buffer.append(addressInfo.getAddress());
							}
							addressView.setText(buffer.toString());
						}
					}
				}
			}
		}
	}

	public void openSelectAddress(){
		Intent intent = new Intent();
		intent.setClass(context, SelectAddressActivity.class);
		intent.putExtra("addressList", (Serializable) addressList);
		// Request code 0. The reply is matched in onActivityResult by result code only.
		startActivityForResult(intent, 0);
	}
	
	public void openAddressEdit(){
		Intent intent = new Intent();
		intent.setClass(context, AddressActivity.class);
		// Started with FLAG_ACTIVITY_NEW_TASK and without a result, so a newly created address
		// reaches this screen only by some other route.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	public void submitLotteryOrder(){
		UserLoginVo vo = application.getUserLogin();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// Unlike requestPrizeDetail, the order is sent even without a logged-in user. prize and
		// addressInfo must both be non-null, or the next two lines throw.
		if (vo != null) {
			parameters.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			parameters.add(new BasicNameValuePair("h5_role", vo.getRole()));
			parameters.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		parameters.add(new BasicNameValuePair("orderId", prize.getOrderId()));
		parameters.add(new BasicNameValuePair("addressId", addressInfo.getId()));
		RequestCommand.getInstance().requestLotteryOrder(context, handler,
				parameters);
	}
	
}
