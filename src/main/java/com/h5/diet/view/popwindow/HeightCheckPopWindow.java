/*
 * A bottom-sheet height picker using one cyclic wheel of 81 labels, from 140 to 220 cm. The
 * constructor fills the shared label array, finds the starting index from the height passed in,
 * builds the wheel at that index and records the value. A scroll listener updates the value when
 * scrolling stops. The caller's listener on the submit button reads the result through
 * getHeightValue.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

public class HeightCheckPopWindow extends PopupWindow {

	/**
	 * Static, so all instances share this array. page3Init fills it again on each construction
	 * with the same values.
	 */
	public  static String[] heightStr=new String[81];
	private WheelView heightWheelView;
	private String heightValue = "";
	View mMenuView;
	private View blankView;
	private Button closeBtn;
	private Button submitBtn;
	/**
	 * Default index 25 is 165 cm.
	 */
	private int pos = 25;
	public String ininStr;
	
	/**
	 * height must look like a label, for example "170  CM" with two spaces, to be preselected.
	 * Anything else keeps index 25.
	 */
	@SuppressWarnings("deprecation")
	public HeightCheckPopWindow(final Activity context, View.OnClickListener itemsOnClick,String height) {
		super(context);
		
		// Trimming removes only outer spaces, so the two spaces inside the label still have to
		// match.
		ininStr = height == null ? null : height.trim();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_add_height_layout, null);
		
		// The labels must exist before initData searches them.
		page3Init();
		// With a null or empty height, the search is skipped and pos stays at 25.
		if(!TextUtils.isEmpty(height)){
			initData();
		}
		
		blankView = mMenuView.findViewById(R.id.height_blank);
		// Tapping the blank area above the panel closes the popup.
		blankView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		//设置按钮监听
		submitBtn = (Button) mMenuView.findViewById(R.id.add_height_btn);
		
		//取消按钮
		closeBtn = (Button) mMenuView.findViewById(R.id.add_height_close_btn);
		//销毁弹出框
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		//得到wheel view
		heightWheelView = (WheelView) mMenuView.findViewById(R.id.add_height_wheelview);
		// The adapter reads heightStr, which page3Init has just filled.
		heightWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, heightStr));
		heightWheelView.setVisibleItems(5); 
		// pos has to be final by now, which is why initData runs earlier in the constructor.
		heightWheelView.setCurrentItem(pos);	//设置起始位置
		
		
		// Cyclic, so scrolling past 220 cm wraps to 140 cm.
		heightWheelView.setCyclic(true);
		HeightWinListener heightScrollListener= new HeightWinListener();
		// Records the starting value so getHeightValue works even if the user never scrolls.
		setHeightValue();
		//设置按钮监听
		submitBtn.setOnClickListener(itemsOnClick);
		heightWheelView.addScrollingListener(heightScrollListener);
		heightWheelView.addScrollingListener(heightScrollListener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// On ACTION_UP above the top of the picker panel, the popup closes. Every touch is
			// consumed.
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.popwindow_pic_choose_layout).getTop();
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
	 * page3Init:(身高初始化数据). <br/>
	 */
	private void page3Init(){
		// Index i holds 140 + i, so index 0 is "140  CM" and index 80 is "220  CM".
		int val = 140;
		for(int i = 0; i < 81; i++){
			heightStr[i] = val + "  CM";
			val++;
		}
	}
	/**
	 * 滚动结束后更新所选身高.
	 */
	class HeightWinListener implements OnWheelScrollListener{

		@Override
		public void onScrollingStarted(WheelView wheel) {
			
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			setHeightValue();
			
		}
		
	}
	/**
	 * setHeightValue:(身高选择滚动事件). <br/>
	 */
	final void setHeightValue(){
		// Gets the height from the index rather than the label. Index 30 gives "170 ", with a
		// trailing space and no unit.
		heightValue = (heightWheelView.getCurrentItem() + 140) + " ";
	}
	/**
	 * Returns "" only if called before the constructor sets the first value.
	 */
	public String getHeightValue(){
		return heightValue;
	}
	/**
	 * Linear search that stops at the first label equal to the trimmed input. "170  CM" sets pos
	 * to 30.
	 */
	private void initData(){
		if(!TextUtils.isEmpty(ininStr)){
			for (int i = 0; i < heightStr.length; i++) {
				if(ininStr.equals(heightStr[i].trim())){
					pos = i;
					break;
				}
			}
		}
	}
}
