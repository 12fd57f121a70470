/*
 * Handles responses for the prize-exchange screen by casting each result to CommandResult, storing
 * it in activity.commonHelper and branching on its key. Prize-list results update the piece
 * counter and pass the prizes to populatePrizes. Exchange results open the claim dialog or toast
 * the server's description. Head-upload results store the returned URL and broadcast a refresh
 * event. Status 1 and -2 both count as success, and the base succeed runs last for every non-null
 * result.
 */
package com.h5.diet.activity.shake;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.entity.BaseControlEntity;
import com.h5.diet.model.entity.ProductPrizeEntity;
import com.h5.diet.model.info.UserUploadVo;

class ExchangePrizesHandler extends HttpHandler{
final ExchangePrizesActivity activity;
	
	ExchangePrizesHandler(ExchangePrizesActivity activity,Context context){
		super(context);
		this.activity=activity;
	}

	@Override
	protected void succeed(Object result) {
		// A null result skips every branch and also the base succeed call at the end.
		activity.commonHelper = (CommandResult) result;
		if(activity.commonHelper!=null){
			if (activity.commonHelper.key == CommandCode.PRIZE_LIST) {
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					Object prizeItem=activity.commonHelper.result;
					if(prizeItem!=null){
						ProductPrizeEntity prizes=(ProductPrizeEntity) prizeItem;
						if(prizes!=null){
							// With no logged-in user the counter is hidden. Otherwise it shows the
							// entity's piece value after the label, e.g. piece 5 ends the text in
							// 5, and colorizeText then styles it.
							if(activity.app.getUserLogin()==null) {
								activity.countTitleText.setVisibility(View.GONE);
							}else{
								activity.countTitleText.setText("我兑换的碎片数:"+prizes.getPiece());
								activity.colorizeText(activity.countTitleText);
							}
							// populatePrizes is skipped for an empty product list, so no prize
							// views are rebuilt in that case.
							if (prizes.getProductlist().size()>0){
								activity.populatePrizes(prizes);
							}
						}
					}
				}
			}

			if (activity.commonHelper.key == CommandCode.EXCHANGE_PRIZE) {
				if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
					Object messageItem=activity.commonHelper.result;
					if(messageItem!=null){
						BaseControlEntity bcEntity=(BaseControlEntity) messageItem;
						if(bcEntity!=null){
							// Code "00001" opens the claim dialog. Any other code toasts the
							// description, and +"" turns a null description into printable text.
							if(bcEntity.getCode().equals("00001")){
								activity.showClaimDialog();
							}else{
								ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), bcEntity.getDescription()+"");
							}
						}
					}
				}
			}
            if (activity.commonHelper.key == CommandCode.UPLOAD_USER_HEAD) {
                if (activity.commonHelper.status == 1 || activity.commonHelper.status == -2) {
                    if (activity.commonHelper.result != null&&activity.commonHelper.result!=null) {
                        UserUploadVo data = (UserUploadVo) activity.commonHelper.result;
                        // A null or empty URL leaves the session key as it was. Otherwise the URL
                        // is stored through setSessionKey.
                        if(!TextUtils.isEmpty(data.getUrl())){
                            activity.app.setSessionKey(data.getUrl());
                        }
                    }
                    // The refresh event and the success toast follow every successful upload, even
                    // when no URL came back.
                    activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent)null);
                    ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传成功！");
                } else {
                    // On failure the result is read as a String. Non-empty text is appended to the
                    // failure toast; otherwise the plain failure toast is shown.
                    if (activity.commonHelper.result != null) {
                        String content = (String) activity.commonHelper.result;
                        if (StringUtils.isNotEmpty(content)) {
                            ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:" + content);
                        } else {
                            ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
                        }
                    } else {
                        ToastUtil.showMessage(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败!");
                    }

                }
            }
			
			super.succeed(result);
		}
	}
}
