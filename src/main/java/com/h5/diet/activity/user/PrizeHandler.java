/*
 * Handles replies for the prize list screen, which are stored in the activity's commonHelper
 * field: the lottery record list, the user's address list and an address confirmation. Status 1 or
 * -2 counts as success. The record and address replies can both open the address dialog when
 * exchangeIn is set. An address reply can also reopen the address chooser for the current row when
 * openingAddress is set. A confirm with code "00001" shows the success notice with the name of the
 * prize at activity.position.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.entity.MyPrizeEntity;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.util.ToastUtil;

class PrizeHandler extends HttpHandler {
	final MyPrizeActivity activity;

	PrizeHandler(MyPrizeActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	protected void succeed(Object response) {
		activity.commonHelper = ((CommandResult) response);
		if (activity.commonHelper != null) {
			if (activity.commonHelper.key == CommandCode.LOTTERY_RECORD) {
				// A failed record reply shows the timeout toast and returns without the base
				// handler. The other kinds never return early.
				if ((activity.commonHelper.status != 1)
						&& (activity.commonHelper.status != -2)) {
					ToastUtil.show(activity.appContext, activity
							.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
				Object data = activity.commonHelper.result;
				if (data != null) {
					activity.prizeEntity = (MyPrizeEntity) data;
					// An empty record swaps the list for the empty view and leaves prizes as it
					// was.
					if ((activity.prizeEntity.getRecord() == null)
							|| (activity.prizeEntity.getRecord().size() <= 0)) {
						activity.prizeListView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					} else {
						activity.prizeListView.setVisibility(View.VISIBLE);
						activity.emptyView.setVisibility(View.GONE);
						activity.prizes = activity.prizeEntity.getRecord();
						activity.prizeAdapter.setPrizes(activity.prizes);
						activity.prizeAdapter.notifyDataSetChanged();
						// The address dialog waits until a non-empty prize list and the address
						// list are loaded. It clears the flag, so the dialog opens only once.
						if (activity.exchangeIn) {
							activity.showAddressDialog();
						}
					}
				}
			}
			if (activity.commonHelper.key == CommandCode.ADDRESS_ALL) {
				if ((activity.commonHelper.status == 1)
						|| (activity.commonHelper.status == -2)) {
					Object data = activity.commonHelper.result;
					// i records whether a default address was found. For example, defaults 0,1,0
					// select the second entry, and all zeros select the first.
					int i = 0;
					if (data != null) {
						MyAddressInfo myAddressInfo = (MyAddressInfo) data;
						if ((myAddressInfo.getAddress() == null)
								|| (myAddressInfo.getAddress().size() <= 0)) {
							// With no addresses, both the field and the adapter's list are
							// cleared, and the chooser is not reopened.
							activity.addresses = null;
							activity.prizeAdapter
									.setAddresses(activity.addresses);
							activity.prizeAdapter.notifyDataSetChanged();
						} else {
							activity.addresses = myAddressInfo.getAddress();
							// select the default address, or the first one if none is default
							for (int j = 0; j < activity.addresses.size(); j++) {
								if (activity.addresses.get(j)
										.getDefaultAdd() == 1) {
									activity.addresses.get(j).setSelected(1);
									activity.selectedAddress = activity.addresses
											.get(j);
									i = 1;
									break;
								}
							}
							if (i == 0) {
								activity.addresses.get(0).setSelected(1);
								activity.selectedAddress = activity.addresses
										.get(0);
							}
							activity.prizeAdapter
									.setAddresses(activity.addresses);
							activity.prizeAdapter.notifyDataSetChanged();
							if ((activity.openingAddress)
									&& (activity.selectedAddress != null)) {
								activity.showAddressChoice(
										activity.addresses, activity.position);
								// openingAddress is cleared only after the chooser opens, so a
								// reply with no addresses leaves it pending for the next one.
								activity.openingAddress = false;
							}
						}
						// Set for any successful reply with a body, whether the list is empty or
						// not, before the dialog check.
						activity.addressesLoaded = true;
						if (activity.exchangeIn) {
							activity.showAddressDialog();
						}
					}
				}
				super.succeed(response);
			}
			if (activity.commonHelper.key == CommandCode.ADDRESS_CONFIRM) {
				if ((activity.commonHelper.status == 1)
						|| (activity.commonHelper.status == -2)) {
					Object data = activity.commonHelper.result;
					if (data != null) {
						ExchangeInfo exchangeInfo = (ExchangeInfo) data;
						if (exchangeInfo.getCode().equals("00001")) {
							// activity.position must still index the prize the confirm was sent
							// for.
							activity
									.showExchangeSuccess(activity.prizes.get(
											activity.position).getName());
						} else {
							ToastUtil.showMessage(activity.appContext, "兑换失败："
									+ exchangeInfo.getDescription());
						}
					}
				}
				super.succeed(response);
			}
			super.succeed(response);
			return;
		}
	}
}
