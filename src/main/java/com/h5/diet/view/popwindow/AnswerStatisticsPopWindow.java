/*
 * Shows the end-of-quiz result screen as a full-screen, dimmed popup: the constructor inflates the
 * layout, initView wires the views and window settings, and initData fills in right and wrong
 * counts, accuracy and reward. The back key is swallowed, so the popup closes only through its
 * three clickable views. Each of these posts a named event through EventManager, which is how the
 * hosting screen learns the user's choice, and then dismisses.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.EventManager;

import java.math.BigDecimal;

/*----------------------------------------
	答题页面点击提交按钮后，跳转到页面结果
 *----------------------------------------*/
public class AnswerStatisticsPopWindow extends PopupWindow implements View.OnClickListener{
	
	/**
	 * Used only to build the EventManager instances in onClick.
	 */
	private Context context;
	private View mMenuView;
	
	private TextView answer_over_right_tv;
	private TextView answer_over_error_tv;
	private TextView answer_over_rate_tv;
	private TextView answer_over_integral_tv;
	
	private Button answer_over_lottery_b;
	private View answer_over_lottery_finish_v;
	private View answer_over_lottery_res_v;
	
	/**
	 * Kept from the constructor but not read in this class.
	 */
	private EnjoyApplication mApplication;
	private int currentPoint;
	private int rightCount;
	private int errorCount;
	
	/**
	 * Stores the counts before initView and initData run, because initData reads them straight
	 * away. rightCount + errorCount must be greater than zero, or the accuracy division throws
	 * ArithmeticException.
	 */
	public AnswerStatisticsPopWindow(Context context,EnjoyApplication mApplication,int rightCount,int errorCount,int currentPoint) {
		super(context);
		this.context=context;
		this.rightCount=rightCount;
		this.errorCount=errorCount;
		this.currentPoint=currentPoint;
		this.mApplication=mApplication;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_answer_over_layout, null);
		initView();
		initData();
	}

	private void initData() {
		
		// Html.fromHtml turns the font tag into colored text, so only the number takes the color.
		answer_over_right_tv.setText(Html.fromHtml("答对 <font color='#00c205'>"+rightCount+"</font> 题"));
		
		answer_over_error_tv.setText(Html.fromHtml("答错 <font color='#c20000'>"+errorCount+"</font> 题"));
		
		// BigDecimal lets the percentage be rounded to a whole number exactly once. With 2 right
		// and 1 wrong, 200 / 3 = 66.67, and HALF_UP rounds that to 67; with 7 right and 3 wrong
		// the result is exactly 70.
		BigDecimal right=new BigDecimal(rightCount);
		BigDecimal error=new BigDecimal(errorCount);
		BigDecimal _100=new BigDecimal(100);
		BigDecimal rate=right.multiply(_100).divide(right.add(error), 0, BigDecimal.ROUND_HALF_UP);
		answer_over_rate_tv.setText(Html.fromHtml("正确率 <font color='#c20000'>"+rate.toString()+"%</font>"));
		answer_over_integral_tv.setText(Html.fromHtml("奖励 <font color='#fd8133'>"+currentPoint+"</font> 乐券"));
		
	}

	/**
	 * Must run before initData, which writes into the TextViews found here.
	 */
	private void initView() {
		
		answer_over_right_tv=(TextView) mMenuView.findViewById(R.id.answer_over_right_tv);
		answer_over_error_tv=(TextView) mMenuView.findViewById(R.id.answer_over_error_tv);
		answer_over_rate_tv=(TextView) mMenuView.findViewById(R.id.answer_over_rate_tv);
		answer_over_integral_tv=(TextView) mMenuView.findViewById(R.id.answer_over_integral_tv);
		
		answer_over_lottery_b=(Button) mMenuView.findViewById(R.id.answer_over_lottery_b);
		answer_over_lottery_finish_v=mMenuView.findViewById(R.id.answer_over_lottery_finish_v);
		answer_over_lottery_res_v=mMenuView.findViewById(R.id.answer_over_lottery_res_v);
		
		// The root view has to be focusable in touch mode to receive key events, otherwise the
		// back-key listener below is never called.
		mMenuView.setFocusable(true); //设置PopupWindow可获得焦点
		mMenuView.setFocusableInTouchMode(true); //设置PopupWindow可触摸
		mMenuView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so the popup can't be closed that way.
				// Other keys return false and are handled as usual.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});

		// MATCH_PARENT in both directions with a translucent black background (alpha 0xb0) dims
		// the whole screen behind the result card.
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(android.R.style.Animation_Dialog);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		
		// The popup is its own click listener, and onClick tells the three views apart by id.
		answer_over_lottery_b.setOnClickListener(this);
		answer_over_lottery_finish_v.setOnClickListener(this);
		answer_over_lottery_res_v.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		// Each case posts a different event name ("answer_lottery", "answer_over",
		// "answer_restart") with no Intent data, then closes the popup.
		case R.id.answer_over_lottery_b :
			EventManager eventManager = new EventManager(context);
			eventManager.post("answer_lottery",(Intent) null);
			this.dismiss();
			break;
		case R.id.answer_over_lottery_finish_v :
			EventManager eventManager2 = new EventManager(context);
			eventManager2.post("answer_over",(Intent) null);
			this.dismiss();
			break;
		case R.id.answer_over_lottery_res_v :
			eventManager2 = new EventManager(context);
			eventManager2.post("answer_restart",(Intent) null);
			this.dismiss();
			break;
		
		}
	}

}
