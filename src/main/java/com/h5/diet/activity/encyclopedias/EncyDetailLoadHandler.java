/*
 * Handles HTTP replies for the article detail screen. A detail reply is stored and drawn, and a
 * like or collect reply flips the matching flag and icon style. Status 1 or -2 counts as success;
 * any other status for these three keys shows the timeout toast and returns without calling the
 * base handler.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyDetail;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.view.ui.ThanksToast;

class EncyDetailLoadHandler extends HttpHandler {
	final EncyDetailActivity activity;
	EncyDetailLoadHandler(EncyDetailActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {

		activity.commonHelper = (CommandResult) result;
		if (null != activity.commonHelper) {

			// 详情请求回调方法
			if (activity.commonHelper.key == CommandCode.ENCY_DETAIL) {
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					Object obj = activity.commonHelper.result;
					if (null != obj) {
						EncyDetail detail = (EncyDetail) obj;
						// A reply with no article leaves the previous detail in place and draws
						// nothing.
						if (detail.getArticle() != null) {
							activity.detail = detail;//保存到实例变量
							// 将需要显示的内容画出来
							activity.showDetail(activity.detail);
						}
					}
				}else{
					ToastUtil.show(activity.context, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}

			// 喜欢百科请求回调方法
			if (activity.commonHelper.key == CommandCode.BAIKE_UP) {
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					// Local state flips only after a successful reply, so a failed request leaves
					// the like flag and its style unchanged.
					if (activity.liked) {
						activity.liked = false;
						activity.setLikeStyle(0);
					} else {
						activity.liked = true;
						activity.setLikeStyle(1);
					}
				}else{
					ToastUtil.show(activity.context, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			
			// 收藏百科请求回调方法
			if (activity.commonHelper.key == CommandCode.BAIKE_COLLECT) {
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					// Works the same way as likes, except that only switching to collected shows
					// the thanks toast.
					if (activity.faved) {
						activity.faved = false;
						activity.setFavStyle(0);
					} else {
						//此时出现收藏成功的提示
						activity.faved = true;
						activity.setFavStyle(1);
						ThanksToast.getToastFav(activity.context).show();
					}
				} else {
					ToastUtil.show(activity.context, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			
		
			// Reached for successful replies and for keys this class does not handle; the failures
			// above return before this line.
			super.succeed(result);
		}
	}
}
