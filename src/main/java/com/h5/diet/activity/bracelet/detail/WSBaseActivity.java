/*
 * Shared screen for a bracelet detail page. onCreate inflates activity_ws_walkrecord, keeps the
 * application Context, styles the title bar with a 30dp share button, and binds each section view
 * to a protected field for subclasses to fill. Clicks from the share button, the history sort row
 * and the three sort popup items all arrive in one onClick. The share and sort actions end in two
 * hooks, showSharePopWin and requestSort, which do nothing in this class.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.view.popwindow.SortPopWindow;

public class WSBaseActivity extends BaseActivity implements View.OnClickListener {

	protected TextView little_sleep_timeframe;
	protected ScrollView bracelet_base_set_main;
	protected LinearLayout sleep_not_show_view;
	protected TextView sleep_time_start;

	protected Button ws_top_btn;
	protected LinearLayout ws_top_ll;
	protected ImageView ws_top_iv;
	protected TextView ws_top_title_tv;
	protected TextView ws_top_desc_tv_1;
	protected TextView ws_top_desc_tv_2;
	protected TextView ws_top_desc_tv_3;
	protected LinearLayout ws_daily_view_ll;
	protected LinearLayout sleep_time_set_view;
	protected LinearLayout little_sleep_view;
	protected TextView ws_content_little_time;
	protected TextView ws_content_title_tv_1;
	protected TextView ws_content_title_tv_2;
	protected TextView ws_content_title_tv_3;
	protected TextView ws_content_title_tv_4;
	protected TextView ws_content_desc_tv_1;
	protected TextView ws_content_desc_tv_2;
	protected TextView ws_content_desc_tv_3;
	protected TextView ws_content_desc_tv_4;
	protected LinearLayout ws_compare_ll;

	protected LinearLayout ws_his_view_ll;
	protected RelativeLayout ws_his_sort_rl;
	protected TextView ws_his_sort_tv;

	protected LinearLayout ws_rate_ll;
	protected RelativeLayout ws_ratio_rl;
	protected TextView ws_ratio_tv;
	protected TextView ws_ratio_bottom_tv;
	protected LinearLayout ws_history_view_ll;
	protected LinearLayout ws_statement_ll;
	protected TextView ws_statement_tv;

	protected Button ws_test_bt;

	/**
	 * Application context, not the activity; used for dp conversions and to build the sort popup.
	 */
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ws_walkrecord);
		// Assigned before initView, which needs it for dp2px and for the SortPopWindow
		// constructor.
		context = getApplicationContext();
		initView();
	}

	private void initView() {
		setMyTitleColor(getResources().getColor(R.color.white));
		setLeftButtonBg(R.drawable.nav_top_return_btn_bg_white);
		showNextButton(true);
		// The next button's parameters are cast to RelativeLayout.LayoutParams, so its parent in
		// the title bar layout must be a RelativeLayout or this cast throws.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nav_top_next_btn
				.getLayoutParams();
		// 设置宽
		layoutParams.width = DisplayUtil.dp2px(context, 30.0F);
		// 设置高
		layoutParams.height = DisplayUtil.dp2px(context, 30.0F);
		nav_top_next_btn.setLayoutParams(layoutParams);
		setNextBackground(R.drawable.mealafter_share_white);
		setNextName("   ");
		// Share clicks come back through onClick under the nav_top_next_btn id.
		setNextButtonListener(this);
		showTitleBarBottomLine(false);

		ws_top_btn = (Button) findViewById(R.id.ws_top_btn);
		ws_top_ll = (LinearLayout) findViewById(R.id.ws_top_ll);
		ws_top_iv = (ImageView) findViewById(R.id.ws_top_iv);
		ws_top_title_tv = (TextView) findViewById(R.id.ws_top_title_tv);
		ws_top_desc_tv_1 = (TextView) findViewById(R.id.ws_top_desc_tv_1);
		ws_top_desc_tv_2 = (TextView) findViewById(R.id.ws_top_desc_tv_2);
		ws_top_desc_tv_3 = (TextView) findViewById(R.id.ws_top_desc_tv_3);

		ws_daily_view_ll = (LinearLayout) findViewById(R.id.ws_daily_view_ll);

		bracelet_base_set_main = (ScrollView) findViewById(R.id.bracelet_base_set_main);
		sleep_not_show_view = (LinearLayout) findViewById(R.id.sleep_not_show_view);
		sleep_time_set_view = (LinearLayout) findViewById(R.id.sleep_time_set_view);
		sleep_time_start = (TextView) findViewById(R.id.sleep_time_start);
		little_sleep_view = (LinearLayout) findViewById(R.id.little_sleep_view);
		ws_content_little_time = (TextView) findViewById(R.id.ws_content_little_time);
		little_sleep_timeframe = (TextView) findViewById(R.id.little_sleep_timeframe);

		ws_content_title_tv_1 = (TextView) findViewById(R.id.ws_content_title_tv_1);
		ws_content_title_tv_2 = (TextView) findViewById(R.id.ws_content_title_tv_2);
		ws_content_title_tv_3 = (TextView) findViewById(R.id.ws_content_title_tv_3);
		ws_content_title_tv_4 = (TextView) findViewById(R.id.ws_content_title_tv_4);

		ws_content_desc_tv_1 = (TextView) findViewById(R.id.ws_content_desc_tv_1);
		ws_content_desc_tv_2 = (TextView) findViewById(R.id.ws_content_desc_tv_2);
		ws_content_desc_tv_3 = (TextView) findViewById(R.id.ws_content_desc_tv_3);
		ws_content_desc_tv_4 = (TextView) findViewById(R.id.ws_content_desc_tv_4);
		ws_compare_ll = (LinearLayout) findViewById(R.id.ws_compare_ll);

		ws_his_view_ll = (LinearLayout) findViewById(R.id.ws_his_view_ll);
		ws_his_sort_rl = (RelativeLayout) findViewById(R.id.ws_his_sort_rl);
		// Tapping the sort row opens the popup through onClick.
		ws_his_sort_rl.setOnClickListener(this);
		ws_his_sort_tv = (TextView) findViewById(R.id.ws_his_sort_tv);

		ws_rate_ll = (LinearLayout) findViewById(R.id.ws_rate_ll);
		ws_ratio_rl = (RelativeLayout) findViewById(R.id.ws_ratio_rl);
		ws_ratio_tv = (TextView) findViewById(R.id.ws_ratio_tv);
		ws_ratio_bottom_tv = (TextView) findViewById(R.id.ws_ratio_bottom_tv);
		ws_history_view_ll = (LinearLayout) findViewById(R.id.ws_history_view_ll);
	    ws_statement_ll = (LinearLayout) findViewById(R.id.ws_statement_ll);
		ws_statement_tv = (TextView) findViewById(R.id.ws_statement_tv);

		// Built with this activity as its listener, so the pop_sort_* cases in onClick receive the
		// popup's choices; it exists before any tap on the sort row can reach onClick.
		sortPopWindow = new SortPopWindow(context, this);

		ws_test_bt = (Button) findViewById(R.id.ws_test_bt);

	}

	private SortPopWindow sortPopWindow;

	@Override
	public void onClick(View v) {
		// One dispatch for every click source, keyed by view id.
		switch (v.getId()) {
		case R.id.ws_his_sort_rl:
			// Shows the popup below the sort row with offsets 0 and 15.
			sortPopWindow.showAsDropDown(ws_his_sort_rl, 0, 15);
			break;
		case R.id.nav_top_next_btn: {
			showSharePopWin();
			
		}
			break;
		// Each period choice closes the popup if it is open, relabels the sort row as day, week or
		// month records, and calls requestSort with the code D, W or M.
		case R.id.pop_sort_day_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			ws_his_sort_tv.setText("按日记录");
			requestSort("D");
			break;
		case R.id.pop_sort_week_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			ws_his_sort_tv.setText("按周记录");
			requestSort("W");
			break;
		case R.id.pop_sort_month_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			ws_his_sort_tv.setText("按月记录");
			requestSort("M");
			break;
		}
	}

	/**
	 * Empty hook run by the share button; WalkRecordActivity overrides it.
	 */
	protected void showSharePopWin() {

	}

	/**
	 * Empty hook that receives the period code "D", "W" or "M" from onClick.
	 */
	protected void requestSort(String type) {

	}

}
