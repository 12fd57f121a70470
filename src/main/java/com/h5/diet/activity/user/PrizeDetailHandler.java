/*
 * Handles the prize detail screen's replies, which are stored in its commonConfig field: the
 * address list, the prize detail with any bound address, and the confirmation of an address for
 * the prize. Status 1 or -2 counts as success, and failures show nothing here and only reach the
 * base handler. A confirm succeeds only when the exchange code is "00001". It then shows the
 * received dialog and broadcasts refreshPrizeList.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.PrizeDetailInfo;
import com.h5.diet.util.ToastUtil;

class PrizeDetailHandler extends HttpHandler {
	final MyPrizeDetailActivity activity;

	PrizeDetailHandler(MyPrizeDetailActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	protected void succeed(Object response) {
		StringBuffer buffer;
		// Each branch tests the key on its own, so a reply runs only the branch for its key.
		activity.commonConfig = ((CommandResult) response);
		if (activity.commonConfig != null) {
			if (activity.commonConfig.key == CommandCode.ADDRESS_ALL) {
				if ((activity.commonConfig.status == 1)
						|| (activity.commonConfig.status == -2)) {
					Object data = activity.commonConfig.result;
					if (data != null) {
						MyAddressInfo myAddressInfo = (MyAddressInfo) data;
						if ((myAddressInfo.getAddress() != null)
								&& (myAddressInfo.getAddress().size() > 0)) {
							activity.addressList = myAddressInfo.getAddress();
							// The whole list is kept in addressList and is also passed to
							// showDefaultAddress.
							activity.showDefaultAddress(myAddressInfo.getAddress());
							activity.noDataView.setVisibility(View.GONE);
						} else {
							// An empty list shows the no-data view, and a missing result body
							// leaves the views as they were.
							activity.noDataView.setVisibility(View.VISIBLE);
						}
					}
				}
				super.succeed(response);
			}
			if (activity.commonConfig.key == CommandCode.LOTTERY_DETAIL) {
				if ((activity.commonConfig.status == 1)
						|| (activity.commonConfig.status == -2)) {
					Object data = activity.commonConfig.result;
					if (data != null) {
						PrizeDetailInfo prizeDetailInfo = (PrizeDetailInfo) data;
						if (prizeDetailInfo.getAddress() != null) {
							activity.addressInfo = prizeDetailInfo.getAddress();
							activity.nameView.setText("收货人:"
									+ activity.addressInfo.getReceiver());
							activity.phoneView.setText(activity.addressInfo
									.getPhone());
							activity.defaultView.setVisibility(View.VISIBLE);
							// The address line joins province, district and street with no
							// separator and skips empty parts. For example, a province and a
							// street with no district give those two run together.
							buffer = new StringBuffer();
							if (!TextUtils.isEmpty(prizeDetailInfo.getAddress()
									.getProvince()))
								buffer.append(activity.addressInfo
										.getProvince());
							if (!TextUtils.isEmpty(prizeDetailInfo.getAddress()
									.getDistrict()))
								buffer.append(activity.addressInfo
										.getDistrict());
							if (!TextUtils.isEmpty(prizeDetailInfo.getAddress()
									.getAddress()))
								buffer.append(activity.addressInfo
										.getAddress());
							activity.addressView.setText(buffer.toString());
							// the address is fixed once the prize has one
							activity.addressLayout.setClickable(false);
							activity.rightArrowView.setVisibility(View.INVISIBLE);
						}
						// prize has to be set here before a confirm reply arrives, because that
						// reply reads its name.
						if (prizeDetailInfo.getLotteryDetail() != null) {
							activity.prize = prizeDetailInfo.getLotteryDetail();
							activity.showPrizeInfo();
						}
					}
				}
				super.succeed(response);
			}
			if (activity.commonConfig.key == CommandCode.ADDRESS_CONFIRM
					&& ((activity.commonConfig.status == 1)
							|| (activity.commonConfig.status == -2))) {
				Object data = activity.commonConfig.result;
				if (data != null) {
					ExchangeInfo exchangeInfo = (ExchangeInfo) data;
					// Any code other than "00001" shows the server's description in a failure
					// toast.
					if (exchangeInfo.getCode().equals("00001")) {
						activity.showReceivedDialog(activity.prize.getName());
						activity.mEventManager.sendEvent("refreshPrizeList", (Intent) null);
					} else {
						ToastUtil.showMessage(activity.context, "兑换失败："
								+ exchangeInfo.getDescription());
					}
				}
			}
			super.succeed(response);
		}
	}
}
