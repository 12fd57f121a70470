/*
 * Processes replies for the online cart screen. A CART_SEARCH reply loads the returned list into
 * the shared ShopDataStore and refreshes the total. A CART_DELETE reply removes the item at
 * activity.position from the store and recomputes the total over checked items. Any status other
 * than 1 or -2 shows a network timeout toast and skips super.succeed.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.ToastUtil;

/**
 * 购物车handler
 */
class CartResponseHandler extends HttpHandler {
	final ShoppingCartOnlineActivity activity;

	CartResponseHandler(ShoppingCartOnlineActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		activity.command = (CommandResult) data;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.CART_SEARCH) {// 获取购物车的商品列表
				if (activity.command.status == 1 || activity.command.status == -2) {
					Object object = activity.command.result;
					if (object != null) {
						CartEntity cart = (CartEntity) object;
						// A missing or empty list leaves the store's previous contents in place
						// and the total unrefreshed.
						if(cart.getCartList() != null && cart.getCartList().size() > 0){
							ShopDataStore.getInstance()
									.setCartProducts(cart.getCartList());
							activity.refreshTotal();
						}
					}
				} else {
					ToastUtil.show(activity.appContext, activity.getResources().getString(
							R.string.e1001_net_timeout));
					return;
				}
			}
			if (activity.command.key == CommandCode.CART_DELETE) {// 清除购物车内的某件商品
				if (activity.command.status == 1 || activity.command.status == -2) {
					// Removal is by index, so activity.position must still point at the deleted
					// item in the store.
					ShopDataStore.getInstance().getCartProducts()
							.remove(activity.position);
					Intent cartIntent = new Intent();
					cartIntent.putExtra(
							"isEmpty", false);
					activity.mEventManager.post("refresh_cart_state_action", cartIntent);
					activity.adapter.notifyDataSetChanged();
					// Sums quantity times the parsed string price over checked products, then
					// rounds to cents with Math.round(x*100)/100. For example, one item at "9.999"
					// gives 999.9, which rounds to 1000 and is shown as 10.0.
					double sumcount = 0.00;
					for (int i = 0; i < ShopDataStore.getInstance()
							.getCartProducts().size(); i++) {
						if (ShopDataStore.getInstance().getCartProducts().get(i)
								.isChecked()) {
							sumcount += ShopDataStore.getInstance()
									.getCartProducts().get(i).getQuantity()
									* Double.parseDouble(
											ShopDataStore.getInstance()
													.getCartProducts().get(i)
													.getPrice());
						}
					}
					activity.totalText.setText("总计:￥" + Math.round(sumcount * 100.00)
							/ 100.00);
				} else {
					ToastUtil.show(activity.appContext, activity.getResources().getString(
							R.string.e1001_net_timeout));
					return;
				}
			}

			super.succeed(data);
		}
	}
}
