/*
 * Hosts three tab fragments (bracelet, graph and weight), created once in onCreate. showTab hides
 * the visible tab and shows or adds the chosen one. current holds the visible index and starts at
 * -1, so the first call adds tab 0 without hiding anything. Three event listeners are registered
 * for showing and hiding the title bar and for bind refreshes. checkIsbindBraceletView passes a
 * bind refresh on to the bracelet tab.
 */
package com.h5.diet.activity.bracelet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;

/**
 * 手环首页：手环、图表、体重三个标签页。搜索和连接手环时 MyBraceletFragment 发出
 * braselet_hide_topbar / braselet_show_topbar 隐藏、显示标题栏和标签栏。
 */
public class BraceletMainActivity extends BaseActivity implements View.OnClickListener {

	View title_bar_layout;
	private TextView[] tabs;
	private Fragment[] fragments;
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_main);
		setTitleName("我的手环");
		title_bar_layout = findViewById(R.id.bracelet_title_bar_layout);
		tabs = new TextView[] { (TextView) findViewById(R.id.bracelet_tab_device),
				(TextView) findViewById(R.id.bracelet_tab_graph), (TextView) findViewById(R.id.bracelet_tab_weight) };
		fragments = new Fragment[] { new MyBraceletFragment(), new GraphFragment(), new MyWeightFragment() };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		mEventManager.register("braselet_show_topbar", new ShowTitleListener(this));
		mEventManager.register("braselet_hide_topbar", new HideTitleListener(this));
		mEventManager.register("bracelet_notbind_refresh", new BindCheckListener(this));
		showTab(0);
	}

	private void showTab(int index) {
		// Tapping the tab that is already visible does nothing.
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		// Each fragment is added once, tagged tab0 to tab2, and afterwards only hidden or shown,
		// so its views and state survive tab switches.
		if (fragments[index].isAdded()) {
			ft.show(fragments[index]);
		} else {
			ft.add(R.id.bracelet_main_content, fragments[index], "tab" + index);
		}
		// The switch is committed even after state has been saved, at the cost of that change not
		// being restored.
		ft.commitAllowingStateLoss();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.bracelet_tab_on : R.color.f666666));
		}
		current = index;
	}

	/** 绑定状态变化后刷新手环页 */
	final void checkIsbindBraceletView() {
		// Skipped until the bracelet tab has been added, because its views only exist from then
		// on.
		if (fragments[0].isAdded()) {
			((MyBraceletFragment) fragments[0]).checkIsbindBraceletView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bracelet_tab_device:
			showTab(0);
			break;
		case R.id.bracelet_tab_graph:
			showTab(1);
			break;
		case R.id.bracelet_tab_weight:
			showTab(2);
			break;
		}
	}
}
