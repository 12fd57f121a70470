/*
 * Walks the user through three pages in one popup, for height, current weight and target weight.
 * At each step it changes which layout is visible and rewrites the title text. Ruler wheels report
 * changes through listeners that update the value labels and the stored strings. The caller's
 * listener runs on submit and then reads getCurrentHeight, getCurrentWeight and getTargetWeight. A
 * step above 0 starts on the current-weight page with its back button hidden.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.HealthWeightInfo;
import com.h5.diet.util.NumberUtil;
import com.h5.diet.view.ruler.TuneWheel;
import com.h5.diet.view.ruler.WeightWheel;

public class WeightInfoSetPopWindow extends PopupWindow {
  double mins;
  double max;
  /**
   * currentHeight is the height wheel's getmValue plus 140, so a reading of 30 gives "170".
   */
  String currentHeight="";
  /**
   * Stays empty until the current-weight wheel reports a change.
   */
  String currentWeight="";
  String targetWeight="";
	private Button page3NextBtn,heightCloseBtn,currentweightCloseBtn,targetWeightCloseBtn,currentWeightNextBtn,submitBtn;
	View mMenuView;
  LinearLayout addHeightLayout,addCurrentWeightLayout,addTargetWeightLayout;
  TextView titleView,heightTitile,weightTitle,targerWeightTitle;
  TuneWheel heightWheel;
  WeightWheel currentWheel,targerWheel;
  private HealthWeightInfo healthWeight;
	public WeightInfoSetPopWindow(Activity context, OnClickListener itemsOnClick,HealthWeightInfo healthWeight,int step) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_weight_set_info_layout, null);
		
		titleView = (TextView) mMenuView.findViewById(R.id.weight_control_add_info_tv);
		addHeightLayout = (LinearLayout) mMenuView.findViewById(R.id.weight_control_add_height);
		addCurrentWeightLayout = (LinearLayout) mMenuView.findViewById(R.id.weight_control_weight_layout);
		addTargetWeightLayout = (LinearLayout) mMenuView.findViewById(R.id.weight_control_target_weight_layout);
		this.healthWeight = healthWeight;
		heightCloseBtn = (Button) mMenuView.findViewById(R.id.height_close_btn);
		currentweightCloseBtn = (Button) mMenuView.findViewById(R.id.current_weight_close_btn);
		targetWeightCloseBtn = (Button) mMenuView.findViewById(R.id.target_weight_close_btn);
		// This button moves forward to the current-weight page, the same as page3NextBtn.
		heightCloseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addHeightLayout.setVisibility(View.GONE);
				addCurrentWeightLayout.setVisibility(View.VISIBLE);
				addTargetWeightLayout.setVisibility(View.GONE);
				titleView.setText("您现在的体重是？");
			}
		});
		
		// Starting past the height page also hides the current-weight page's back button, so the
		// height page cannot be reached.
		if(step > 0) {
			addHeightLayout.setVisibility(View.GONE);
			addCurrentWeightLayout.setVisibility(View.VISIBLE);
			addTargetWeightLayout.setVisibility(View.GONE);
			titleView.setText("您现在的体重是？");
			currentweightCloseBtn.setVisibility(View.GONE);
		}
		// Goes back from the current-weight page to the height page.
		currentweightCloseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addHeightLayout.setVisibility(View.VISIBLE);
				addCurrentWeightLayout.setVisibility(View.GONE);
				addTargetWeightLayout.setVisibility(View.GONE);
				titleView.setText("您现在的身高是？");
			}
		});
		
		// Goes back from the target page to the current-weight page.
		targetWeightCloseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addHeightLayout.setVisibility(View.GONE);
				addCurrentWeightLayout.setVisibility(View.VISIBLE);
				addTargetWeightLayout.setVisibility(View.GONE);
				titleView.setText("您现在的体重是？");
			}
		});
		
		heightTitile = (TextView) mMenuView.findViewById(R.id.height_mearsure_value);
		weightTitle = (TextView) mMenuView.findViewById(R.id.weight_mearsure_value);
		targerWeightTitle = (TextView) mMenuView.findViewById(R.id.targer_weight_mearsure_value);
		
		heightWheel = (TuneWheel) mMenuView.findViewById(R.id.ruler_tunewheel);
		currentWheel = (WeightWheel) mMenuView.findViewById(R.id.ruler_weight_wheel);
		targerWheel = (WeightWheel) mMenuView.findViewById(R.id.target_ruler_weight_wheel);
		page3NextBtn = (Button) mMenuView.findViewById(R.id.weight_control_height_nextButton);
		
		// The labels start from the wheels' own values so each page shows a reading before any
		// change. currentWeight is not filled here.
		currentHeight = heightWheel.getmValue()+140 + "";
		heightTitile.setText(currentHeight);
		weightTitle.setText(currentWheel.getValue()+"");
		targerWeightTitle.setText(targerWheel.getValue()+"");
		
		page3NextBtn.setOnClickListener(new OnClickListener() {
					
				@Override
				public void onClick(View v) {
					 addHeightLayout.setVisibility(View.GONE);
					 addCurrentWeightLayout.setVisibility(View.VISIBLE);
					 addTargetWeightLayout.setVisibility(View.GONE);
					 titleView.setText("您现在的体重是？");
				}
			});
		
		currentWeightNextBtn = (Button) mMenuView.findViewById(R.id.add_current_weight_nextButton);
		
		currentWeightNextBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
							
				addHeightLayout.setVisibility(View.GONE);
				 addCurrentWeightLayout.setVisibility(View.GONE);
				 addTargetWeightLayout.setVisibility(View.VISIBLE);
				 
				 // The target wheel's getMins and getMax supply the healthy range shown as the
				 // title of the target page.
				 String healthWeightStr = gerHealthWeight(targerWheel.getMins(),targerWheel.getMax());
				 
				 titleView.setText(healthWeightStr);
						
			}
		});
		submitBtn = (Button) mMenuView.findViewById(R.id.wight_info_set_submit_Btn);
		
		submitBtn.setOnClickListener(itemsOnClick);
		
		heightWheel.setValueChangeListener(new TuneWheel.OnValueChangeListener() {

			@Override
			public void onValueChang(int initValue,String str) {
				// currentHeight is refreshed from the height wheel here, at construction and when
				// the current-weight wheel changes.
				currentHeight = heightWheel.getmValue()+140 + "";
				heightTitile.setText(str);
			}
		});
		
		currentWheel.setValueChangeListener(new WeightWheel.OnValueChangeListener() {
			
			@Override
			public void onValueChang(double initValue,String str) {
				// Also refreshes currentHeight, so it follows the height wheel even if that
				// wheel's own listener has not fired.
				currentHeight= heightWheel.getmValue()+140 + "";
				currentWeight = str;
				weightTitle.setText(str);
			}
		});

		targerWheel.setValueChangeListener(new WeightWheel.OnValueChangeListener() {
			
			@Override
			public void onValueChang(double initValue,String str) {
				// Only stores the reported string. getTargetWeight reads the wheel again and
				// replaces it.
				setTargetWeight(str);
			}
		});
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// A release above weight_set_info_pop_layout dismisses the window, and every touch
		// reaching the root view is consumed.
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.weight_set_info_pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}				
				return true;
			}
		});
	}
	
	/**
	 * Builds the target-page title: the range min to max, each passed through NumberUtil.format
	 * and followed by "kg", then a line break and the prompt to set a target.
	 */
	final String gerHealthWeight(double min,double max) {
		return ("您的健康体重范围是" + NumberUtil.format(min)+ "kg" + "~" + NumberUtil.format(max) + "kg" + "\n" + "设置您的目标体重");
	}

	/**
	 * Reads the target wheel directly and overwrites the field, so whatever setTargetWeight stored
	 * is replaced.
	 */
	public String getTargetWeight() {
		targetWeight = targerWheel.getValue()+"";
		return targetWeight;
	}
	public String getCurrentHeight() {
		return currentHeight;
	}

	public String getCurrentWeight() {
		return currentWeight;
	}

	public void setTargetWeight(String targetWeight) {
		this.targetWeight = targetWeight;
	}
	
}
