/*
 * Shows a full-screen picker for a weight with one decimal place. One wheel holds the whole part
 * and a second wheel holds the tenth. The constructor fills the label arrays, turns the optional
 * initial string into wheel positions, and binds the wheels. It then computes currentWeight once,
 * so getWeightValue has a value before any scroll. Each finished scroll rebuilds currentWeight
 * from both wheel positions, and the caller's listener goes on the submit button. The static label
 * arrays are shared by every instance and are refilled on each construction.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.weight.EditMyWeightActivity;
import com.h5.diet.util.NumberUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

public class AddWeightRePopWindow extends PopupWindow {
	
	private TextView title_tv;
	private Button closeBtn;
	private Button submitBtn;
	View mMenuView;
	private WheelView weightWheelView;
	private WheelView weightWheelView1;
	/**
	 * Labels for the whole-number wheel: index i holds 40+i, so the 161 entries cover 40 to 200,
	 * and two-digit labels get a trailing space.
	 */
	public static String[] weightStr1=new String[161]; 
	/**
	 * Labels for the tenth wheel, the digits 0 to 9.
	 */
	public static String[] weightStr2=new String[10]; 
	private String currentWeight="";
	/**
	 * Starting wheel indexes, kept when the initial string has no matching label: 6 and 5 give
	 * 46.5 on the default labels.
	 */
	private int pos=6,pos2=5,weight;
	private String ininStr;
	private View blankView;

	@SuppressWarnings("deprecation")
	public AddWeightRePopWindow(final Activity context,final OnClickListener itemsOnClick, final String ininStr1, String minLimit, String maxLimit) {
		super(context);
		ininStr=ininStr1;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_add_weight_layout, null);  
		title_tv=(TextView) mMenuView.findViewById(R.id.weight_control_add_info_tv);
		// Only EditMyWeightActivity replaces the title text that comes from the layout.
		if(context instanceof EditMyWeightActivity){
			title_tv.setText("请选择您的目标体重");
		}
		
		blankView=mMenuView.findViewById(R.id.weight_blank);
		
		blankView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		weightWheelView=(WheelView) mMenuView.findViewById(R.id.add_weight_wheelview);
		weightWheelView1=(WheelView) mMenuView.findViewById(R.id.add_weight_wheelview1);
		
		// Without maxLimit, the wheel uses the shared 40 to 200 labels. Otherwise a shorter list
		// is built that still starts at 40, so index i still means 40+i in ininData and setWeight.
		if(TextUtils.isEmpty(maxLimit)){
			weightWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, weightStr1));

		}else{
			int min = 0;
			int max =0;
			int begin=40;
			int ecd=0;
			if(!TextUtils.isEmpty(minLimit)){
				// Only the text before the first dot of minLimit is parsed.
				min=StringUtils.parseInt(minLimit.substring(0,minLimit.indexOf(".")));
			}
			max=(int)NumberUtil.convert(StringUtils.parseInt(maxLimit))+1;
			// The list runs from 40 up to the larger of max and min, excluding that value. With
			// max 120 and min 60, ecd is 80 and the labels run from "40 " to "119".
			if(max>=min){
				ecd=max-begin;
			}else{
				ecd=min-begin;
			}
			String backTab[]=new String[ecd];
			for(int i=0;i<ecd;i++){
				
				backTab[i]=begin+++"";
				if(backTab[i].length()==2){
					backTab[i]=backTab[i]+" ";
				}
				
			}
			weightWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, backTab));


	
		}
		// InitWeight fills both label arrays before ininData searches them for the starting
		// positions.
		InitWeight();
		ininData();
		
		submitBtn = (Button) mMenuView.findViewById(R.id.add_weight_btn);
		closeBtn=(Button) mMenuView.findViewById(R.id.add_weight_close_btn);
		
		closeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		

		weightWheelView1.setTextAdapter(new ArrayWheelAdapter<String>(context, weightStr2));
		weightWheelView.setCurrentItem(pos);
		weightWheelView.setVisibleItems(5);
		weightWheelView1.setVisibleItems(5);
		weightWheelView1.setCurrentItem(pos2);
		weightWheelView.setCyclic(true);
		weightWheelView1.setCyclic(true);
		
		
		// Recomputing only when a scroll stops keeps currentWeight matched to the settled wheel
		// items.
		OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}
			public void onScrollingFinished(WheelView wheel) {
				setWeight();
			}
		};
		
		// Sets currentWeight from the starting positions, so getWeightValue is filled even if the
		// user submits without scrolling.
		setWeight();
		submitBtn.setOnClickListener(itemsOnClick);
		weightWheelView.addScrollingListener(scrolledListener);
		weightWheelView1.addScrollingListener(scrolledListener);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// consume touches that reach the root so they do not pass through the popup
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

	}
	
	/**
	 * Two-digit labels get a trailing space. ininData trims labels before comparing, so the
	 * padding does not affect matching.
	 */
	private void InitWeight(){
		for(int i=0,b=40;i<161;i++){
			weightStr1[i]=b+++"";
			if(weightStr1[i].length()==2){
				weightStr1[i]=weightStr1[i]+" ";
			}
		}
		for(int i=0,b=0;i<10;i++){
			weightStr2[i]=b+++"";
			if(weightStr2[i].length()==2){
				weightStr2[i]=weightStr1[i]+" ";
			}
		}
		
	}
	
	/**
	 * Splits the initial string at its first dot and looks up each half among the trimmed labels.
	 * For "65.3", pos becomes 25 and pos2 becomes 3. A half with no matching label keeps its
	 * default position.
	 */
	private void ininData(){
		if(!TextUtils.isEmpty(ininStr)){
			String initial=String.valueOf(ininStr);
			String ini1=initial.substring(0,initial.indexOf("."));
			String ini2=initial.substring(initial.indexOf(".")+1,initial.length());
				for(int i1=0;i1<weightStr1.length;i1++){
					if(ini1.equals(weightStr1[i1].trim())){
						pos=i1;
						break;
					}
				}
				for(int i1=0;i1<weightStr2.length;i1++){
					if(ini2.equals(weightStr2[i1].trim())){
						pos2=i1;
						break;
					}
				}
			}
	}
	/**
	 * The whole part is the wheel index plus 40, which matches both label lists: positions 25 and
	 * 3 give "65.3".
	 */
	final void setWeight() {
		currentWeight = (weightWheelView.getCurrentItem() + 40)
				+ "." + weightWheelView1.getCurrentItem();
	}
	public String getWeightValue(){
		return currentWeight;
	}
}
