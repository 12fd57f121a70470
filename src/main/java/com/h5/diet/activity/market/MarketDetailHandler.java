/*
 * Applies server replies to the product detail screen, picking a branch by the reply key. A
 * product detail reply enables the cart and buy buttons and fills in the image, name, HTML
 * content, price, sold count and collect count. A cart add reply shows a toast or opens the online
 * cart, depending on activity.stayAfterAdd. Collect and cancel-collect replies update the
 * product's flag and count, swap the collect icon, and post refresh_ad with the position and an
 * action code.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

class MarketDetailHandler extends HttpHandler {

	final MarketDetailActivity activity;

	MarketDetailHandler(MarketDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		// super.succeed runs before any key is checked, so it is reached even for failing replies.
		super.succeed(data);

		activity.command = (CommandResult) data;
		if (activity.command != null) {
			if (activity.command.key == CommandCode.PRODUCT_DETAIL) {// 获取到了详情
				if (activity.command.status == 1 || activity.command.status == -2) {
					// The buttons are made clickable here on a successful detail reply, even when
					// the result turns out to be null.
					activity.addCartButton.setClickable(true);
					activity.buyNowButton.setClickable(true);
					Object object = activity.command.result;
					if (object != null) {
						activity.product = (Product) object;
						AsynImageLoader.getInsatnce(activity.context)
								.showImageAsyn(
										activity.productImageView,
										StringUtils.toSafeString(activity.product
												.getPicUrl()),
										R.drawable.default_image);
						activity.nameView.setText(activity.product.getName());
						activity.contentView.setText(Html.fromHtml(activity.product.getContent()));
						activity.priceView.setText(activity.product.getPrice());
						activity.soldCountView.setText(activity.product.getHasbuyNum() + "");
						activity.collectView.setText(activity.product.getCollectNum() + "");

						// A nonzero iscollect switches to the collected icon; the drawable needs
						// bounds from setBounds because setCompoundDrawables draws nothing for a
						// drawable without bounds.
						if (activity.product.getIscollect() != 0) {
							Drawable drawable = activity
									.getResources()
									.getDrawable(
											R.drawable.collected);
							if (drawable != null) {
								// 设置图片宽、高
								drawable.setBounds(
										0,
										0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								activity.collectView.setCompoundDrawables(
										drawable, null, null, null);
							}
						}
					}
				}
			}
			if (activity.command.key == CommandCode.CART_ADD) {// 加入购物车
				if (activity.command.status != 1 && activity.command.status != -2) {
					ToastUtil.showMessage(activity.context, "失败");
				} else {
					// stayAfterAdd chooses between a toast and opening ShoppingCartOnlineActivity,
					// and it is reset to false after every CART_ADD reply, whether it succeeded or
					// failed.
					if (activity.stayAfterAdd) {
						ToastUtil.showMessage(activity.context, activity.product.getName()
								+ "已加入购物车");
					} else {
						Intent intent = new Intent();
						intent.setClass(activity.context,
								ShoppingCartOnlineActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.context.startActivity(intent);
					}

				}
				activity.stayAfterAdd = false;
			}
			if (activity.command.key == CommandCode.PRODUCT_COLLECT) {// 收藏商品
				if (activity.command.status != 1 && activity.command.status != -2) {
					// A failed collect is reported as already collected, and the early return
					// skips the event and the count update.
					ToastUtil.show(activity.context, "您已经收藏过该商品!");
					return;
				} else {
					Intent intentPosition = new Intent();
					intentPosition.putExtra("position", activity.position);
					// The refresh_ad event carries activity.position, with action 0 for collect
					// and action 1 for cancel.
					intentPosition.putExtra("action", 0);
					activity.mEventManager.post("refresh_ad", intentPosition);

					// The event is posted before the null-product check, so it goes out even when
					// no product is loaded.
					if (activity.product == null) {
						return;
					} else {
						activity.product.setIscollect(1);
						// The local count changes by one instead of being fetched again; for
						// example, 12 becomes 13 here and goes back to 12 on cancel.
						activity.product.setCollectNum(activity.product.getCollectNum() + 1);
					}

					Drawable drawable = activity.getResources().getDrawable(
							R.drawable.collected);
					if (drawable != null) {
						// 设置图片宽、高
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.collectView.setCompoundDrawables(drawable, null, null,
								null);
						activity.collectView.setText(activity.product.getCollectNum() + "");
					}
					ToastUtil.showMessage(activity.context, "收藏成功");
				}
			}
			if (activity.command.key == CommandCode.PRODUCT_CANCEL_COLLECT) {// 取消收藏商品
				// A failing cancel-collect reply is ignored, with no toast.
				if (activity.command.status == 1 || activity.command.status == -2) {

					Intent intentPosition = new Intent();
					intentPosition.putExtra("position", activity.position);
					intentPosition.putExtra("action", 1);
					activity.mEventManager.post("refresh_ad", intentPosition);

					if (activity.product == null) {
						return;
					} else {
						activity.product.setIscollect(0);
						activity.product.setCollectNum(activity.product.getCollectNum() - 1);
					}

					Drawable drawable = activity.getResources().getDrawable(
							R.drawable.collect);
					if (drawable != null) {
						// 设置图片宽、高
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.collectView.setCompoundDrawables(drawable, null, null,
								null);
						activity.collectView.setText(activity.product.getCollectNum() + "");
					}
					ToastUtil.showMessage(activity.context, "取消收藏成功");
				}
			}
		}
	}
}
