/*
 * Fragment version of the lottery entry screen, with the same views, click handling and rendering
 * as LotteryActivity but no avatar upload. onCreateView inflates the layout, points the handler at
 * the hosting activity, wires the views and runs updateVisibility, which onResume repeats. For a
 * logged-in user updateVisibility sends the index request. LotteryFragmentHandler then stores the
 * reply in lotteryInfo and calls updateLotteryInfo. A lottery_fragment_refresh event re-runs
 * updateVisibility through LotteryRefreshListener.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.shake.ExchangePrizesActivity;
import com.h5.diet.activity.shake.HowTooPlayActivity;
import com.h5.diet.activity.shake.PressTheActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.LotteryIndexInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.view.dialog.AddFamilyDialog;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *	抽奖
 *
 */
public class LotteryFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * 根view
	 */
	private LinearLayout rootView;
	
	/**
	 * 时间文本
	 */
	private TextView timeText;
	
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
	 * LotteryFragmentHandler writes result and lotteryInfo straight into this fragment's
	 * package-private fields.
	 */
	HttpHandler indexHandler = new LotteryFragmentHandler(this, getActivity());
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.activity_lottery_fagment, container, false);
		application=(EnjoyApplication) getActivity().getApplication();
		// The application context is used for the index request and the prize-screen intent; the
		// dialogs get getActivity() instead.
		context=getActivity().getApplicationContext();
		// The handler was built before the fragment had an activity.
		indexHandler.setContext(getActivity());
		// The handler's context must be set before this point, because updateVisibility may send
		// the request at once.
		initViews();
		updateVisibility();
		return rootView;
	}
	
	/**
	 * 更新视图
	 */
	final void updateVisibility(){
		// Unlike the activity, a logged-out user has the time text removed with GONE, while the
		// other two views keep their space with INVISIBLE.
		if (application.getUserLogin()!=null) {
			requestLotteryIndex3();
			timeText.setVisibility(View.VISIBLE);
			myLejuanLayout.setVisibility(View.VISIBLE);
			lotteryNumText.setVisibility(View.VISIBLE);
		}else {
			timeText.setVisibility(View.GONE);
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
		// Built from the hosting activity, with true as the third argument where LotteryActivity
		// passes false.
		loginDialog = new LoginDialog(getActivity(), application, true);
	}
	
	/**
	 * 初始化UI
	 */
	private void initViews(){
		showTitle(false);
		timeText=(TextView) rootView.findViewById(R.id.lottery_time_text);
		lotteryNumText=(TextView) rootView.findViewById(R.id.lotteryNum);
		totalCreditsText=(TextView) rootView.findViewById(R.id.totalCredis);
		myLejuanLayout=(LinearLayout) rootView.findViewById(R.id.my_lejuan_layout);
		lotteryButton=(LinearLayout) rootView.findViewById(R.id.lottery_button);
		howToPlayText=(TextView) rootView.findViewById(R.id.how_to_play);
		exchangePrizeText=(TextView) rootView.findViewById(R.id.exchange_prize_txt);
		
		lotteryButton.setOnClickListener(this);
		howToPlayText.setOnClickListener(this);
		exchangePrizeText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		mEventManager.registerListener("lottery_fragment_refresh", new LotteryRefreshListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lottery_time_text:
			startActvity(getActivity(), HowTooPlayActivity.class);
			break;
		case R.id.exchange_prize_txt:
			intent = new Intent();
			intent.setClass(context, ExchangePrizesActivity.class);
			// startActivity goes through the fragment, so the application context here only names
			// the target class.
			startActivity(intent);
			break;
		case R.id.how_to_play:
			startActvity(getActivity(), HowTooPlayActivity.class);
			break;
		case R.id.lottery_button:
			if (application.getUserLogin() != null) { // 已登录
				// Taps before the index reply arrives do nothing.
				if (lotteryInfo == null) { // 抽奖信息尚未返回
					break;
				}
				intent = new Intent();
				intent.putExtra("winNum", lotteryInfo.getWinNum());
				intent.putExtra("totalCredis", lotteryInfo.getTotalCredis());
				intent.setClass(context, PressTheActivity.class);
				startActivity(intent);
			} else { // 未登录
				addFamilyDialog = new AddFamilyDialog(getActivity());
				addFamilyDialog.setTitle();
				addFamilyDialog.setGoToAddFamilyOnClick(this);
				addFamilyDialog.show();
			}
			break;
		// Reached only from the login-prompt dialog, which registered this fragment as its
		// listener in the branch above; addFamilyDialog is set there first.
		case R.id.goto_add_family_btn:
			addFamilyDialog.dismiss();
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
	private void requestLotteryIndex3(){
		UserLoginVo userLoginVo = application.getUserLogin();
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		// With no user nothing is sent.
		if(userLoginVo != null){
			args.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			indexHandler.setShow(false);
			RequestCommand.getInstance().requestLotteryIndex(context,
					indexHandler, args);
		}
	}

	/**
	 * 更新抽奖信息的显示
	 */
	protected void updateLotteryInfo(){
		totalCreditsText.setText(new StringBuilder()
				.append(lotteryInfo
						.getTotalCredis()).toString());
		
		// Same rules as the activity: 0 hides the count, 1 to 99 shows the number, and 100 or more
		// shows "99+".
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
		// The expiration value is parsed as HTML inside an orange font tag.
		timeText.setText(Html.fromHtml("距离活动结束还有 <font color='#f17700'>"+lotteryInfo.getExpirationDate() + "</font> 天"));
	}

}
