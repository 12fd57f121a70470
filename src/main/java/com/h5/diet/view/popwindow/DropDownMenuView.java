/*
 * A drop-down menu around a PopupWindow. It lists names from rules, with optional counts from nums
 * and optional left icons from imgeId. The constructor and setMenuContent call initView, which
 * sets up the window, measures the content width and attaches a fresh adapter reading the current
 * arrays. The showAsDropDown overloads use that width to place the menu under an anchor view, and
 * item clicks go to the listener set with setOnItemSelected.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

public class DropDownMenuView {
	private Context context;
	/**
	 * Created once and kept. Later initView calls only reconfigure it.
	 */
	PopupWindow popup;
	private String[] rules;
	private int[] nums;
	private int[] imgeId;
	private int width;
	
	/**
	 * Must be set before an item is clicked, because the item click handler calls it without a
	 * null check.
	 */
	DropDownMenuListener dropDownMenuListener;
	
	/**
	 * Gets the ListView as parent, the row view and the row position.
	 */
	public interface DropDownMenuListener
	{
		void setOnItemSelected(View parent, View view, int position);
	}
	
	/**
	 * nums and imgeId may be null or shorter than rules. Rows past their ends just show no count
	 * or icon.
	 */
	public DropDownMenuView(Context context, String[] rules, int[] nums, int[] imgeId) {
		
		this.context = context;
		this.rules = rules;
		this.imgeId = imgeId;
		this.nums = nums;
		initView();
	}

	/**
	 * A new content view is inflated on every call, but because the popup already exists, the
	 * ListView is looked up through popup.getContentView(), which is the view the popup was first
	 * built with.
	 */
	private void initView()
	{
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_view, null);
		// A background drawable plus outside-touchable lets a tap outside the menu close it.
		if(popup == null){
			popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		Drawable d = context.getResources().getDrawable(R.drawable.drop_down_up);
		popup.setBackgroundDrawable(d);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.update();
		// Measuring with UNSPECIFIED gives the content's natural width, which the show methods use
		// for alignment.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		width = contentView.getMeasuredWidth();
		ListView listview = (ListView) popup.getContentView().findViewById(R.id.listview);
		MyAdapter adapter = new MyAdapter(context);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				dropDownMenuListener.setOnItemSelected(parent, view, position);
			}
		});
	}
	
	/**
	 * With isAlignRight, the menu's right edge lines up with the anchor's and is then moved left
	 * by another 10 units scaled by Constant.SCREEN_DENSITY. Otherwise the left edges line up.
	 */
	public void showAsDropDown(View arg0, boolean isAlignRight, int verticalMargin) {
		// For a menu 300 px wide under a 100 px anchor, w is 200, so an x offset of -200 makes the
		// right edges meet.
		int w = (width - arg0.getWidth());
		popup.update();
		if(isAlignRight){
			popup.showAsDropDown(arg0, -w - (int)(10*Constant.SCREEN_DENSITY), verticalMargin);
		}else{
			popup.showAsDropDown(arg0, 0, verticalMargin);
		}
	}
	/**
	 * Always right-aligns, without the extra 10-unit shift.
	 */
	public void showAsDropDown(View arg0,int verticalMargin) {
			popup.update();
				int w = (width - arg0.getWidth());
				popup.showAsDropDown(arg0, -w, verticalMargin);
	}
	/**
	 * Replaces the arrays, then runs initView again so a new adapter picks them up.
	 */
	public void setMenuContent(String[] rules, int[] nums, int[] imgeId){
		this.rules = rules;
		this.nums = nums;
		this.imgeId = imgeId;
		
		initView();
	}
	public void setOnItemSelected(DropDownMenuListener dropDownMenuListener) 
	{
		this.dropDownMenuListener = dropDownMenuListener;
	}
	
	
	/**
	 * Inner class, so it reads the outer rules, nums and imgeId on every getView call.
	 */
	public class MyAdapter extends BaseAdapter{

		private Context context;
		
		public MyAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public int getCount() {
			// A null rules array gives an empty list.
			return rules != null ? rules.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return rules != null ? rules[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// Rows are recycled. The ViewHolder stored in the tag saves repeated findViewById
			// calls.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_drop_down_item, null);
				holder.nameTxt = (TextView) convertView.findViewById(R.id.name_text);
				holder.numTxt = (TextView) convertView.findViewById(R.id.nums_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			if(rules != null && rules.length > 0){
				
				String name = rules[position];
				holder.nameTxt.setText(name);
				
				// The count is shown only when nums has an entry for this position.
				if(nums != null && position < nums.length){
					int num = nums[position];
					holder.numTxt.setText(String.valueOf(num));
				}
				
				// The icon is shown only when imgeId has an entry for this position.
				if(imgeId != null && position < imgeId.length){
					Drawable left_img = context.getResources().getDrawable(imgeId[position]);
					// setCompoundDrawables draws nothing without bounds, so they are set to the
					// drawable's minimum size.
					left_img.setBounds(0, 0, left_img.getMinimumWidth(), left_img.getMinimumHeight());
					holder.nameTxt.setCompoundDrawables(left_img, null, null, null);
					holder.nameTxt.setCompoundDrawablePadding((int)(8*Constant.SCREEN_DENSITY));
				}
			}
			
			return convertView;
		}		
		
		public class ViewHolder{
			private TextView nameTxt;
			private TextView numTxt;
		}
	}

}
