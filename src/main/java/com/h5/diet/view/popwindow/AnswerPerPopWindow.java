/*
 * Shows the result of one quiz answer as a full-screen dimmed popup. It holds an icon and heading
 * for right or wrong, the explanation text, a prompt about the reward, and a set of buttons. The
 * constructor stores the flags, binds the views in initView, and then fills them in initData;
 * initData must come second because it writes to those views. Button taps either open a login
 * dialog, when the user is not logged in, or send a named event through EventManager. The popup is
 * dismissed after each event.
 */
package com.h5.diet.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.EventManager;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

/**
 * NewApi is suppressed for View.setBackground, which needs API level 16.
 */
@SuppressLint("NewApi")
public class AnswerPerPopWindow extends PopupWindow implements OnClickListener{
	
	private View mMenuView;
	private ImageView answer_per_top_iv;
	private TextView answer_per_top_tv,answer_per_content_tv,answer_per_prompt_tv;
	private Button answer_per_1_bt;
	private TextView answer_per_2_bt,answer_per_3_bt,answer_per_4_bt;
	private RelativeLayout answer_per_one_b_rl,answer_per_two_b_rl;

	private Context context;
	/**
	 * isRight picks the icon and heading, and isLogined picks between the reward prompt and the
	 * login prompt. isHasNext picks which bottom row shows, and isUpperLimit overrides the prompt
	 * once the daily reward limit is reached.
	 */
	private boolean isRight,isHasNext,isLogined,isUpperLimit;
	private String content;
	private int point,rightCount,errorCount,currentPoint;
	private EnjoyApplication mApplication;
	private LoginDialog loginDialog;
	
	public AnswerPerPopWindow(Context context,EnjoyApplication mApplication,boolean isRight,boolean isHasNext,boolean isLogined,String content,boolean isUpperLimit,int point,int rightCount, 
			int errorCount, int currentPoint) {
		super(context);
		this.context=context;
		this.isRight=isRight;
		this.isHasNext=isHasNext;
		this.isLogined=isLogined;
		this.isUpperLimit=isUpperLimit;
		this.content=content;
		this.point=point;
		this.rightCount=rightCount;
		this.errorCount=errorCount;
		this.currentPoint=currentPoint;
		this.mApplication=mApplication;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_answer_per_layout, null);
		initView();
		initData();
	}
	
	/**
	 * A new LoginDialog is built each time this runs.
	 */
	private void initLoginDialog(){
		loginDialog=new LoginDialog(context,mApplication,false);
	}
	
	private void initData(){
		answer_per_content_tv.setText(content);
		// Later setText calls override earlier ones. For a logged-in user who answered right, has
		// no next question and is at the limit, the prompt ends as the limit message and button 1
		// shows the statistics label.
		if(isLogined){
			if(isRight){
				answer_per_top_iv.setBackground(context.getResources().getDrawable(R.drawable.answer_per_right));
				answer_per_top_tv.setText("回答正确");
				answer_per_prompt_tv.setText("奖励你获得"+point+"个抽奖乐券，继续努力！");
			}else{
				answer_per_top_iv.setBackground(context.getResources().getDrawable(R.drawable.answer_per_error));
				answer_per_top_tv.setText("回答错误");
				answer_per_prompt_tv.setText("很抱歉，答错题没有乐券奖励哦！");
			}
			// For logged-in users, button 1 is shown again only when no question is left or the
			// limit is reached. These are exactly the cases that onClick acts on.
			answer_per_1_bt.setVisibility(View.GONE);
			// One bottom row or the other is shown, depending on whether questions remain.
			if(isHasNext){
				answer_per_one_b_rl.setVisibility(View.VISIBLE);
				answer_per_two_b_rl.setVisibility(View.GONE);
			}else{
				answer_per_prompt_tv.setText("你已回答完本题库所有题目");
				answer_per_1_bt.setVisibility(View.VISIBLE);
				answer_per_one_b_rl.setVisibility(View.GONE);
				answer_per_two_b_rl.setVisibility(View.VISIBLE);
				answer_per_1_bt.setText("答题统计");
				answer_per_2_bt.setText("结束答题");
				answer_per_3_bt.setText("重新开始");
			}
			if(isUpperLimit){
				answer_per_1_bt.setVisibility(View.VISIBLE);
				answer_per_prompt_tv.setText("已达今日乐券上限，乐券将不增加");
				answer_per_1_bt.setText("答题统计");
			}
		}else{
			if(isRight){
				answer_per_top_iv.setBackground(context.getResources().getDrawable(R.drawable.answer_per_right));
				answer_per_top_tv.setText("回答正确");
			}else{
				answer_per_top_iv.setBackground(context.getResources().getDrawable(R.drawable.answer_per_error));
				answer_per_top_tv.setText("回答错误");
			}
			// Logged-out users always see button 1 as a login prompt; isUpperLimit is not checked
			// in this branch.
			answer_per_1_bt.setVisibility(View.VISIBLE);
			answer_per_1_bt.setText("现在登录");
			answer_per_prompt_tv.setText("登录后回答问题正确才能获得乐券！");
			if(isHasNext){
				answer_per_one_b_rl.setVisibility(View.VISIBLE);
				answer_per_two_b_rl.setVisibility(View.GONE);
			}else{
				answer_per_prompt_tv.setText("你已回答完本题库所有题目");
				answer_per_1_bt.setVisibility(View.VISIBLE);
				answer_per_one_b_rl.setVisibility(View.GONE);
				answer_per_two_b_rl.setVisibility(View.VISIBLE);
				answer_per_2_bt.setText("离开");
				answer_per_3_bt.setText("重新开始");
			}
		}
	}
	
	private void initView(){
		answer_per_top_iv=(ImageView) mMenuView.findViewById(R.id.answer_per_top_iv);
		answer_per_top_tv=(TextView) mMenuView.findViewById(R.id.answer_per_top_tv);
		answer_per_content_tv=(TextView) mMenuView.findViewById(R.id.answer_per_content_tv);
		answer_per_prompt_tv=(TextView) mMenuView.findViewById(R.id.answer_per_prompt_tv);
		answer_per_1_bt=(Button) mMenuView.findViewById(R.id.answer_per_1_bt);
		answer_per_2_bt=(TextView) mMenuView.findViewById(R.id.answer_per_2_bt);
		answer_per_3_bt=(TextView) mMenuView.findViewById(R.id.answer_per_3_bt);
		answer_per_4_bt=(TextView) mMenuView.findViewById(R.id.answer_per_4_bt);
		answer_per_one_b_rl=(RelativeLayout) mMenuView.findViewById(R.id.answer_per_one_b_rl);
		answer_per_two_b_rl=(RelativeLayout) mMenuView.findViewById(R.id.answer_per_two_b_rl);
		answer_per_content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		answer_per_1_bt.setOnClickListener(this);
		answer_per_2_bt.setOnClickListener(this);
		answer_per_3_bt.setOnClickListener(this);
		answer_per_4_bt.setOnClickListener(this);
		// The root must be focusable in touch mode to receive the back key through the listener
		// below.
		mMenuView.setFocusable(true);
		mMenuView.setFocusableInTouchMode(true);
		mMenuView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		
		this.setContentView(mMenuView);
		this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
		this.setHeight(RelativeLayout.LayoutParams.FILL_PARENT);
		this.setAnimationStyle(android.R.style.Animation_Dialog);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A logged-out user gets the login dialog. A logged-in user sends answer_save_show when at
		// the limit with questions left, or answer_show when none are left. The two logged-in
		// tests cannot both hold, since they need opposite values of isHasNext.
		case R.id.answer_per_1_bt:if(!isLogined){
				initLoginDialog();
				loginDialog.show();
				dismiss();
			}else{
				if(isHasNext&&isLogined&&isUpperLimit){
					new EventManager(context).sendEvent("answer_save_show", (Intent) null);
					dismiss();
				}
				if(!isHasNext){
					new EventManager(context).sendEvent("answer_show", (Intent) null);
					dismiss();
				}
			}
			break;
		// These events carry no Intent data, so only the event name tells the receiver what to do.
		case R.id.answer_per_2_bt:new EventManager(context).sendEvent("answer_over", (Intent) null);dismiss();
			break;
		case R.id.answer_per_3_bt:new EventManager(context).sendEvent("answer_restart", (Intent) null);dismiss();
			break;
		// Button 4 only closes the popup, without sending an event.
		case R.id.answer_per_4_bt:dismiss();
			break;

		default:
			break;
		}
	}
}
