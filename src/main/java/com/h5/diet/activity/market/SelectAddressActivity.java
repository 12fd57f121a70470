/*
 * Shows addresses for a single choice, either those passed in or ones requested from the server,
 * and for a purchase places the order for the chosen one. Tapping a row marks only that address
 * selected. submitRushBuy then takes it, adds the purchase details from the BaseOrder extra to the
 * login fields and posts to the event or normal buy path. The list can also be refreshed through
 * the select_address_refresh event.
 */
package com.h5.diet.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.AddressListAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.UrlManager;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.model.info.UserLoginVo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择收货地址。Extras: "addressList" the list to choose from (result 123 returns "addressList"
 * and "addressInfo"); or "baseOrder" (with "from") for a purchase: confirming then places the
 * order for the chosen address and goes on to payment. Without a list the addresses are loaded.
 */
public class SelectAddressActivity extends BaseActivity {

	/**
	 * Starts empty, so a confirm before any list arrives finds no selection.
	 */
	List<AddressInfo> addressList = new ArrayList<AddressInfo>();
	BaseOrder baseOrder;
	Object pendingRushBuy;
	private AddressListAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		showTitle(true);
		showReturnButton(true);
		setTitleName("选择收货地址");
		baseOrder = (BaseOrder) getIntent().getSerializableExtra("baseOrder");
		pendingRushBuy = baseOrder;
		ListView listView = (ListView) findViewById(R.id.select_address_lv);
		adapter = new AddressListAdapter(this, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Writes selected 1 on the tapped row and 0 on all others, so after a tap at most
				// one address is marked.
				for (int i = 0; i < addressList.size(); i++) {
					addressList.get(i).setSelected(i == position ? 1 : 0);
				}
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.select_address_confirm).setOnClickListener(new SelectAddressConfirmListener(this));
		findViewById(R.id.select_address_manage).setOnClickListener(new ManageAddressOpenListener(this));
		mEventManager.register("select_address_refresh", new AddressListCallback(this));

		// A list from the caller is shown as is, and no address request is made.
		List<AddressInfo> given = (List<AddressInfo>) getIntent().getSerializableExtra("addressList");
		if (given != null) {
			showAddressList(given);
		} else {
			RequestCommand.getInstance().requestAddress(this, new SelectAddressHttpHandler(this, this), credentials());
		}
	}

	/**
	 * Static entry point that forwards to showAddressList for the given activity.
	 */
	static void updateAddressList(SelectAddressActivity activity, List<AddressInfo> list) {
		activity.showAddressList(list);
	}

	final void showAddressList(List<AddressInfo> list) {
		// A null list becomes an empty one, so the adapter and submitRushBuy never see null.
		addressList = list == null ? new ArrayList<AddressInfo>() : list;
		adapter.setData(addressList);
		adapter.notifyDataSetChanged();
	}

	/** 用选中的地址下单：普通商品走 normal_buy，活动商品（payType 2）走 event_buy */
	final void submitRushBuy() {
		AddressInfo chosen = null;
		// If several rows are marked, the last one in the list wins.
		for (AddressInfo info : addressList) {
			if (info.getSelected() == 1) {
				chosen = info;
			}
		}
		if (chosen == null) {
			Toast.makeText(this, "请选中一个地址", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		// Login fields go first, then the order fields from baseOrder and the chosen address id.
		for (NameValuePair pair : credentials()) {
			params.put(pair.getName(), pair.getValue());
		}
		params.put("uid", baseOrder.getUid());
		params.put("productId", baseOrder.getProductId());
		params.put("quantity", String.valueOf(baseOrder.getQuantity()));
		params.put("addressId", chosen.getId());
		params.put("payType", String.valueOf(baseOrder.getPayType()));
		// activityId, optionId and colorId are only sent when the order has an activity or a
		// colour option.
		if (baseOrder.getActivityId() != null) {
			params.put("activityId", baseOrder.getActivityId());
		}
		if (baseOrder.getColor() != null) {
			params.put("optionId", baseOrder.getColor().getOptionId());
			params.put("colorId", baseOrder.getColor().getCorlorId());
		}
		// payType 2 selects UrlManager.event_buy; any other value, such as 1, selects normal_buy.
		String path = baseOrder.getPayType() == 2 ? UrlManager.event_buy : UrlManager.normal_buy;
		// A new AsyncHttpClient posts to BASE_URL plus that path, and RushBuyOrderHandler receives
		// the reply.
		new AsyncHttpClient().post(UrlManager.BASE_URL + path, params, new RushBuyOrderHandler(this));
	}

	final void onRushBuyFailed() {
		Toast.makeText(this, "抢购失败", Toast.LENGTH_SHORT).show();
	}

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
