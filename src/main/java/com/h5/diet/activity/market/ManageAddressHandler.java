/*
 * Applies the address list reply to the address management screen. A successful ADDRESS_ALL reply
 * updates the adapter, the shared ShopDataStore addresses and activity.addresses, then posts the
 * list as select_address_refresh. The add button is disabled once the list holds ten or more
 * addresses. An empty list clears the store, posts an empty list and shows the empty view.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.util.ShopDataStore;

import java.io.Serializable;
import java.util.ArrayList;

class ManageAddressHandler extends HttpHandler {
    final ManageAddressActivity activity;

    ManageAddressHandler(ManageAddressActivity activity,
                         Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object data) {
        activity.command = (CommandResult) data;
        if (activity.command != null) {
            // super.succeed is reached only for ADDRESS_ALL replies, after the status branch,
            // whether or not the status was 1 or -2.
            if (activity.command.key == CommandCode.ADDRESS_ALL) {// 获取我的地址列表
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object object = activity.command.result;
                    if (object != null) {
                        MyAddressInfo addressInfo = (MyAddressInfo) object;
                        if (addressInfo.getAddress().size() > 0) {
                            activity.addressListView.setVisibility(View.VISIBLE);
                            activity.emptyView.setVisibility(View.GONE);
                            activity.addressAdapter.setData(addressInfo
                                            .getAddress()// 更新适配器的数据
                            );
                            ShopDataStore.getInstance().setAddresses(
                                    addressInfo.getAddress());
                            // activity.addresses is the list the post below sends, so it must be
                            // assigned before the Intent is built.
                            activity.addresses = addressInfo.getAddress();

                            activity.addressAdapter.notifyDataSetChanged();

                            Intent intentAddress = new Intent();
                            // The list is cast to Serializable so it can travel as an Intent
                            // extra, which requires the list object returned by getAddress to be
                            // serializable.
                            intentAddress.putExtra(
                                    "select_address_List",
                                    (Serializable) activity.addresses);

                            activity.addressListView.setVisibility(View.VISIBLE);
                            activity.mEventManager
                                    .post("select_address_refresh",
                                            intentAddress);

                            // Ten is the limit: with 10 addresses the button is disabled and reads
                            // limit reached; with 9 it stays enabled and reads add a new address.
                            if (addressInfo.getAddress().size() >= 10) {
                                activity.addAddressButton.setEnabled(false);
                                activity.addAddressButton.setText("收货地址数已达上限");
                            } else {
                                activity.addAddressButton.setEnabled(true);
                                activity.addAddressButton.setText("新增一个收货地址");
                            }
                        } else {
                            // On an empty reply a new empty list is posted and the store's address
                            // list is cleared, so an earlier list does not remain in the store.
                            activity.addresses = new ArrayList<AddressInfo>();
                            ShopDataStore.getInstance().getAddresses()
                                    .clear();
                            Intent intentAddress = new Intent();
                            intentAddress.putExtra(
                                    "select_address_List",
                                    (Serializable) activity.addresses);
                            activity.mEventManager
                                    .post("select_address_refresh",
                                            intentAddress);
                            activity.addressListView.setVisibility(View.GONE);
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.addAddressButton.setEnabled(true);
                            activity.addAddressButton.setText("新增一个收货地址");
                        }
                    }
                }

                super.succeed(data);
            }
        }
    }
}
