/*
 * HTTP callback that stores each CommandResult on the settings activity and branches on its key.
 * BRACELET_SETTING loads the returned BraceletSetDataEntity through setBraceletData, and
 * SAVE_BRACELET_SETTING confirms the save with a toast.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.util.ToastUtil;

class BraceletSetHandler extends HttpHandler{
	final BraceletBaseSetActivity activity;
	BraceletSetHandler(BraceletBaseSetActivity context,Context mContext) {
		super(mContext);
		activity=context;
	}
	
	@Override
	protected void succeed(Object object) {
		activity.command = (CommandResult) object;
		if (activity.command != null) {
			if( activity.command.key==CommandCode.BRACELET_SETTING ){
				// Status 1 and -2 are both handled as success. For any other status, result is
				// cast to String and shown in a failure toast.
				if (activity.command.status == 1
		    		|| activity.command.status == -2) {
					 Object obj=activity.command.result;
	    		    // A null result leaves the activity's current settings untouched.
	    		    if(obj!=null){	
	    		    	activity.braceletSetEntity=(BraceletSetDataEntity) obj;
	    		    	activity.setBraceletData(activity.braceletSetEntity.getBraceletList());
	    		    }
			 }else {
				    String command=(String) activity.command.result;
		            ToastUtil.showToast(activity.context,
		            		"获取失败：" + command);
		            // Ends handling after the failure toast, before the save-key check.
		            return;
			 }
			}
			if( activity.command.key==CommandCode.SAVE_BRACELET_SETTING ){
				 if (activity.command.status == 1
			    		|| activity.command.status == -2) {
					 Object obj=activity.command.result;
			    		    if(obj!=null){	
			    		    	// The save toast appears only when the server returned a non-null
			    		    	// result.
			    		    	ToastUtil.showMessage(activity.context,"保存成功");
			    		    }
					 }else {
						    String command=(String) activity.command.result;
				            ToastUtil.showToast(activity.context,
				            		"获取失败：" + command);
					 }
			}
		}
	}
}
