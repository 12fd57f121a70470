/*
 * Shows the lottery entry screen: days left, total credits and remaining draw count, loaded from
 * the server for a logged-in user. updateVisibility runs on create and on each resume; it sends
 * the index request through indexHandler and toggles the user-only views. Once lotteryInfo is set,
 * it feeds both updateLotteryInfo and the draw button. A logged-out user who taps the draw button
 * is asked to log in through two chained dialogs. onActivityResult handles the avatar flow:
 * request codes 1 and 2 supply an image to crop, and code 3 delivers the cropped bitmap, which is
 * saved and uploaded through uploadHandler.
 */
package com.h5.diet.activity.encyclopedias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.shake.ExchangePrizesActivity;
import com.h5.diet.activity.shake.HowTooPlayActivity;
import com.h5.diet.activity.shake.PressTheActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.LotteryIndexInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.dialog.AddFamilyDialog;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *	抽奖
 *
 */
public class LotteryActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * 时间文本
	 */
	private TextView lotteryTimeText;
	
	/**
	 * 乐券总数
	 */
	private TextView totalCreditsText;
	
	/**
	 * 抽奖次数
	 */
	private TextView lotteryNumText;
	
	/**
	 * 如何玩
	 */
	private TextView howToPlayText;
	
	/**
	 * 兑换奖品
	 */
	private TextView exchangePrizeText; 
	
	/**
	 * 拆红包按钮
	 */
	private LinearLayout lotteryButton;
	
	/**
	 * 乐券布局
	 */
	private LinearLayout myLejuanLayout;
	
	/**
	 * Intent对象
	 */
	private Intent intent;
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 登录提示对话框
	 */
	private AddFamilyDialog addFamilyDialog ;
	/**
	 *  登录框
	 */
	private LoginDialog loginDialog;
	
	/**
	 * 从后台请求得到的数据
	 */
	CommandResult result;
	
	/**
	 * 抽奖的信息
	 */
	LotteryIndexInfo lotteryInfo;
	
	/**
	 * 全局参数实例
	 */
	private EnjoyApplication application;
	
	/**
	 * Built with this activity as both owner and context, and reused by every call to
	 * requestLotteryIndex2.
	 */
	HttpHandler indexHandler = new LotteryInfoHandler(this, this);
	
	/**
	 * 更新视图
	 */
	final void updateVisibility(){
		// Only a logged-in user triggers a request. Logged out, the views are hidden with
		// INVISIBLE, so they keep their layout space. Both onCreate and onResume call this, so
		// opening the screen runs it twice.
		if (application.getUserLogin()!=null) {
			requestLotteryIndex2();
			lotteryTimeText.setVisibility(View.VISIBLE);
			myLejuanLayout.setVisibility(View.VISIBLE);
			lotteryNumText.setVisibility(View.VISIBLE);
		}else {
			lotteryTimeText.setVisibility(View.INVISIBLE);
			myLejuanLayout.setVisibility(View.INVISIBLE);
			lotteryNumText.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.log("LotteryFragment onResume");
		updateVisibility();
	}
	
	/**
	 * 创建登录框
	 */
	private void createLoginDialog(){ 
		loginDialog = new LoginDialog(context,application,false);
	}
	
	/**
	 * 初始化UI
	 */
	private void initViews(){
		lotteryTimeText=(TextView) findViewById(R.id.lottery_time_text);
		lotteryNumText=(TextView) findViewById(R.id.lotteryNum);
		totalCreditsText=(TextView) findViewById(R.id.totalCredis);
		myLejuanLayout=(LinearLayout) findViewById(R.id.my_lejuan_layout);
		lotteryButton=(LinearLayout) findViewById(R.id.lottery_button);
		howToPlayText=(TextView) findViewById(R.id.how_to_play);
		exchangePrizeText=(TextView) findViewById(R.id.exchange_prize_txt);
		
		lotteryButton.setOnClickListener(this);
		howToPlayText.setOnClickListener(this);
		exchangePrizeText.setOnClickListener(this);
		lotteryTimeText.setOnClickListener(this);
		mEventManager.registerListener("lottery_fragment_refresh", new LotteryActivityRefreshListener(this));
		setTitleName("抽奖");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_fagment);
		application=(EnjoyApplication) getApplication();
		// context is this activity rather than the application context, so the dialogs and intents
		// built from it belong to this screen.
		context=LotteryActivity.this;
		initViews();
		updateVisibility();
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lottery_time_text:
			// The time text and the how-to-play text both open the same rules screen.
			startActvity(this, HowTooPlayActivity.class);
			break;
		case R.id.exchange_prize_txt:
			intent = new Intent();
			intent.setClass(context, ExchangePrizesActivity.class);
			startActivity(intent);
			break;
		case R.id.how_to_play:
			startActvity(this, HowTooPlayActivity.class);
			break;
		case R.id.lottery_button:
			if (application.getUserLogin() != null) { // 已登录
				// Taps before the index reply arrives, or when it never arrives, do nothing.
				if (lotteryInfo == null) { // 抽奖信息尚未返回
					break;
				}
				intent = new Intent();
				// The draw screen receives winNum and totalCredis from the most recently stored
				// lottery info.
				intent.putExtra("winNum", lotteryInfo.getWinNum());
				intent.putExtra("totalCredis", lotteryInfo.getTotalCredis());
				intent.setClass(context, PressTheActivity.class);
				startActivity(intent);
			} else { // 未登录
				addFamilyDialog = new AddFamilyDialog(this);
				addFamilyDialog.setTitle();
				// This activity is the dialog's click listener. The goto_add_family_btn case below
				// dismisses addFamilyDialog, so it relies on the field having been set here first.
				addFamilyDialog.setGoToAddFamilyOnClick(this);
				addFamilyDialog.show();
			}
			break;
		case R.id.goto_add_family_btn:
			addFamilyDialog.dismiss();
			// A new LoginDialog is built on each tap, with false as its third argument where the
			// fragment passes true.
			createLoginDialog();
			loginDialog.show();
			break;
		default:
			break;
		}
	
	}
	
	/**
	 * 从后台请求抽奖信息
	 */
	private void requestLotteryIndex2(){
		UserLoginVo userLoginVo = application.getUserLogin();
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		if(userLoginVo != null){
			args.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			// The request is sent only with a uid; with no user the method does nothing.
			indexHandler.setShow(false);
			RequestCommand.getInstance().requestLotteryIndex(context,
					indexHandler, args);
		}
	}
	
	/**
	 * 处理上传用户头像
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Cancelled or failed results are ignored for every request code.
	    if (resultCode == Activity.RESULT_OK) {
	        switch (requestCode) {
			// Code 1 reads a fixed file whose path is "icon" plus the encoded Common.imageTime.
			// Cropping starts only if that file exists and is not empty.
			case 1: {
				String uriString = StringUtils.encode(Common.imageTime);
		        uriString = ImageFileUtils.getImagePath("icon" + uriString);
		        File file  = new File(uriString);
		    	if(file.exists()&&file.length()>0) {
		    		Uri imageUri = Uri.fromFile(file);
		    		LogUtil.debug(TAG,"onActivityResult -- 1----" + imageUri);
		    		ImageCropper.startCrop(this, imageUri);
		    		System.gc();
		    	}
		    	break;
		    }
			case 2: {
				if (data == null) {
		    		 LogUtil.debug(TAG,"onActivityResult -- 2----intent- null");
		    	} else {
		    		LogUtil.debug(TAG,"onActivityResult -- 2----" + data.getData());
					if (data.getData() != null) {
						Uri imageUri = null;
						try{
							Uri uri = Uri.parse(data.getData().toString());		
							// The returned URI is resolved to a file path through its _data
							// column. A null cursor, a missing column or any other failure lands
							// in the catch, which crops the raw URI instead.
							Cursor cursor = managedQuery(uri, new String[]{"_data"}, null, null, null);
							int actual_image_column_index = cursor.getColumnIndexOrThrow("_data");
							cursor.moveToFirst();
							String img_path = cursor.getString(actual_image_column_index);
							File file = new File(img_path);
							imageUri=Uri.fromFile(file);
						}catch (Exception e) {
							imageUri = data.getData();
						}
						ImageCropper.startCrop(this, imageUri);
					}
					   
		    	}
				break;
			}
			// Code 3 reads the cropped bitmap from the "data" extra.
			case 3: {
				if (data != null) {
		    		Bundle extras = data.getExtras();
					if (extras != null) {
						LogUtil.debug(TAG,"上传extras != null");
						try { 
					        Bitmap bmp = extras.getParcelable("data");
					        // The file is named after the current time in milliseconds. The bitmap
					        // is then recycled, since only the saved file is used for the upload.
					        // Any exception stops the upload and is only printed.
					        String path = ImageFileUtils.saveBitmap(System.currentTimeMillis()+"",bmp);
					        if (bmp != null && !bmp.isRecycled()) {
					            bmp.recycle();//回收图片所占的内存  
					        }
					        LogUtil.debug(TAG,"上传2:" + path);
					        uploadHead(path);
					    } catch (Exception e) {
					        e.printStackTrace();
					    }
					} else {
						LogUtil.debug(TAG,"上传2：uri == null");
					} 
		    	}
				break;
			}
			default:
				break;
			}
	    }
	}

	/**
	 * Created at field initialization with this activity; uploadHead reuses it for every upload.
	 */
	HttpHandler uploadHandler = new LotteryUploadHandler(this, this);
	
	/**
	 * 上传用户头像至服务器
	 * @param path 头像路径
	 */
	private void uploadHead(String path){
		final EnjoyApplication application = EnjoyApplication.getInstance();
		final UserLoginVo userLoginVo = application.getUserLogin();
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		// Without a logged-in user the upload is still sent, just with no uid, role or key.
		if (userLoginVo != null) {
			args.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			args.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			args.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		uploadHandler.setShow(false);
		RequestCommand.getInstance().requestUploadUserHead(this.getApplicationContext(), uploadHandler, path, args);
	}
	/**
	 * 更新抽奖信息的显示
	 */
	protected void updateLotteryInfo(){
		// Expects lotteryInfo to be set; a null value makes this throw.
		totalCreditsText.setText(new StringBuilder()
				.append(lotteryInfo
						.getTotalCredis()).toString());
		
		// Example: a count of 0 hides the badge, 7 shows "7", and 150 shows "99+".
		if(lotteryInfo.getLotteryNum() == 0) // 拆红包数量
		{
			lotteryNumText.setVisibility(View.GONE);
		} else  {
			lotteryNumText.setVisibility(View.VISIBLE);
			if (lotteryInfo.getLotteryNum() > 99 ) {
				lotteryNumText.setText("99+");
			} else {
				lotteryNumText.setText(new StringBuilder()
						.append(lotteryInfo
								.getLotteryNum()).toString());
			}
			
		}
		// The expiration value is inserted as-is between the font tags and parsed as HTML. For
		// example, 5 gives "距离活动结束还有 5 天" with the 5 in orange.
		lotteryTimeText.setText(Html.fromHtml("距离活动结束还有 <font color='#f17700'>"+lotteryInfo.getExpirationDate() + "</font> 天"));
	}

}
