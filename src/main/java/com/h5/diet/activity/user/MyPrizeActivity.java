/*
 * Lists the user's prizes and, after an exchange, asks where to send the prize. onCreate sends a
 * prize-list request and an address request through the same PrizeHandler. When the screen is
 * opened with isExchangeIn, prizeId names the exchanged prize. showAddressDialog waits until both
 * prizes and the address list are present, then offers a confirm-or-change dialog. Row callbacks
 * from PrizeAdapter move between address screens and the order request, sharing position,
 * addresses and selectedAddress. onActivityResult reopens the address choice with whatever the
 * address screens return.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.PrizeAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.market.AddressActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.MyPrizeEntity;
import com.h5.diet.model.entity.Prize;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.ExchangePrizeDialog;
import com.h5.diet.view.ui.MyAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyPrizeActivity extends BaseActivity implements PrizeAdapter.PrizeActionListener{
	Context appContext;
	CommandResult commonHelper;
	private EnjoyApplication app;
	private Resources resources;
	ListView prizeListView;
	PrizeAdapter prizeAdapter;
	List<Prize> prizes;
	TextView emptyView;
	List<AddressInfo> addresses;
	AddressInfo selectedAddress;
	MyAlertDialog resultDialog;
	/**
	 * The row of the last address or receive action. onActivityResult reuses it to reopen the
	 * choice for that prize.
	 */
	int position;
	private ExchangePrizeDialog exchangeDialog;
	MyAlertDialog addressDialog;
	private String prizeId;
	MyPrizeEntity prizeEntity;
	boolean openingAddress = false;
	/**
	 * Read from the "isExchangeIn" extra and cleared once showAddressDialog gets past its guard.
	 */
	boolean exchangeIn = false;
	boolean addressesLoaded = false;
	HttpHandler httpHandler = new PrizeHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_myprize);
		appContext = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		exchangeIn = getIntent().getBooleanExtra("isExchangeIn", false);
		if (exchangeIn) {
			prizeId = getIntent().getStringExtra("prizeId");
		}
		initViews();
		loadData();
	}

	private void initViews() {
		showReturnButton(true);
		setTitleName("我的奖品");
		prizeListView = (ListView) findViewById(R.id.myprize_list_lv);
		prizeAdapter = new PrizeAdapter(appContext, this);
		prizeAdapter.setListener(this);
		prizeListView.setAdapter(prizeAdapter);
		emptyView = (TextView) findViewById(R.id.myprize_nodata);
		// Three named events on the shared event manager, each handled by its own callback object
		// holding this activity.
		mEventManager.addListener("refreshAddressList", new PrizeRefreshCallback(this));
		mEventManager.addListener("refreshPrizeList", new PrizeLoadCallback(this));
		mEventManager.addListener("refresh_mian_List", new PrizeReloadCallback(this));
	}

	/**
	 * The two requests are independent and may answer in either order, which is why
	 * showAddressDialog checks for both results.
	 */
	private void loadData() {
		loadPrizeList();
		loadAddressList();
	}

	final void loadPrizeList() {
		final UserLoginVo info = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (info != null) {
			params.add(new BasicNameValuePair("h5_uid", info.getUid()));
			params.add(new BasicNameValuePair("h5_role", info.getRole()));
			params.add(new BasicNameValuePair("h5_key", info.getKey()));
		}
		RequestCommand.getInstance().requestPrizeList(appContext, httpHandler, params);
	}

	final void loadAddressList() {
		final UserLoginVo info = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (info != null) {
			params.add(new BasicNameValuePair("h5_uid", info.getUid()));
			params.add(new BasicNameValuePair("h5_role", info.getRole()));
			params.add(new BasicNameValuePair("h5_key", info.getKey()));
		}
		RequestCommand.getInstance().requestAddress(appContext, httpHandler, params);
	}

	/**
	 * After an exchange: once both the prize list and the address list are in, asks where to send
	 * the prize just exchanged (the first unclaimed record of prizeId, else the first row).
	 */
	final void showAddressDialog() {
		if (prizes == null || !addressesLoaded) {
			return;
		}
		exchangeIn = false;
		int index = 0;
		// The loop runs from the end toward 0, so the lowest matching index wins. For [A claimed,
		// B unclaimed x, C unclaimed x] with prizeId x, index goes 2 and then 1.
		for (int i = prizes.size() - 1; i >= 0; i--) {
			Prize p = prizes.get(i);
			if ("0".equals(p.getState()) && p.getProductId() != null && p.getProductId().equals(prizeId)) {
				index = i;
			}
		}
		showAddressChoice(addresses, index);
	}

	/**
	 * If addresses exist but selectedAddress is null, no dialog is shown. With no addresses at
	 * all, the dialog offers "以后领取" or "新建地址" instead.
	 */
	final void showAddressChoice(List<AddressInfo> addresses, int position) {
		if (addresses != null && addresses.size() > 0) {
			if (selectedAddress != null) {
				addressDialog = new MyAlertDialog.Builder(this, MyAlertDialog.DialogModle.doublebutton, true, true).setTitle("我们将按以下地址为你发出奖品，并且为你记录下来，请确认：\n")
						.setContent(selectedAddress.getProvince() + selectedAddress.getDistrict() + selectedAddress.getAddress() + "\n收货人：" + selectedAddress.getReceiver() + "\n" + "手机号：" + selectedAddress.getPhone())
						.setLeftButton("修改地址", new PrizeConfirmListener(this, position)).setRightButton("确认领取", new PrizeDeleteListener(this, position))
						.show();
			}
		} else {
			addressDialog = new MyAlertDialog.Builder(this, MyAlertDialog.DialogModle.doublebutton, true, false).setTitle("").setTitle("亲，您还没有填写收货地址~").setLeftButton("以后领取", new DialogDismissListener(this))
					.setRightButton("新建地址", new PrizeActionListener(this, position)).show();
		}
	}

	@Override
	public void onModifyAddress(int position) {
		this.position = position;
		Intent intent = new Intent();
		intent.setClass(appContext, SelectAddressActivity.class);
		intent.putExtra("addressList", (Serializable) addresses);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 123 is handled, whatever the request code was (0 or 3). The earlier
		// selectedAddress is kept when no "addressInfo" comes back.
		if (resultCode == 123) {
			addresses = (List<AddressInfo>) data.getSerializableExtra("addressList");
			prizeAdapter.setAddresses(addresses);
			prizeAdapter.notifyDataSetChanged();
			if (data.getSerializableExtra("addressInfo") != null) {
				selectedAddress = (AddressInfo) data.getSerializableExtra("addressInfo");
			}
			showAddressChoice(addresses, position);
		}
	}

	@Override
	public void onAddAddress(int position) {
		openingAddress = true;
		this.position = position;
		Intent intent = new Intent();
		intent.setClass(appContext, AddressActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("MyPrizeActivity", openingAddress);
		startActivityForResult(intent, 3);
	}

	final void showExchangeSuccess(String prizeName) {
		resultDialog = new MyAlertDialog.Builder(this, MyAlertDialog.DialogModle.singlebutton, false, false).setTitle("").setContent("亲，你已领取我们的奖品\"" + prizeName + "\"。我们将在3天内发出，希望你能喜欢，谢谢你对别吃胖的支持")
				.setSingleButton("我知道了", new PrizeDialogCancelListener(this)).show();
	}

	@Override
	public void onConfirmReceive(int position) {
		this.position = position;
		try {
			requestLottery(prizes.get(position).getOrderId());
		} catch (Exception e) {
		}
	}

	private void requestLottery(String orderId) {
		try {
			final UserLoginVo info = app.getUserLogin();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (info != null) {
				params.add(new BasicNameValuePair("h5_uid", info.getUid()));
				params.add(new BasicNameValuePair("h5_role", info.getRole()));
				params.add(new BasicNameValuePair("h5_key", info.getKey()));
			}
			params.add(new BasicNameValuePair("orderId", orderId));
			// With selectedAddress null, this line throws before the request is sent, and the
			// catch below drops it.
			params.add(new BasicNameValuePair("addressId", selectedAddress.getId()));

			RequestCommand.getInstance().requestLotteryOrder(appContext, httpHandler, params);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPrizeClick(int position) {
		Intent intent = new Intent();
		// The detail screen receives the Prize object itself as the "prize" extra.
		intent.putExtra("prize", prizes.get(position));
		intent.setClass(appContext, MyPrizeDetailActivity.class);
		startActivity(intent);
	}

}
