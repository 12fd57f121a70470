/*
 * Hosts a two-tab encyclopedia screen where a TabHost strip and a ViewPager of fragments stay in
 * step. setupTabs creates TabPagerAdapter, which registers itself as the tab-change listener, the
 * pager adapter and the page-change listener. It then adds an EncyclopediaFragment tab and an
 * EncyQuesFragment tab. A swipe selects the matching tab, and a tab change moves the pager and
 * swaps the label colours and enabled states. The current tab tag is saved under "tab" and
 * selected again when the activity is recreated.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.info.TabInfo;

import java.util.ArrayList;

public class EncyclopediasActivity extends BaseFragmentActivity {
	private TabHost tabHost;
	private TabPagerAdapter pagerAdapter;
	private ViewPager pager;

	private View tab1View;
	private View tab2View;
	private TextView tab1TextView;
	private TextView tab2TextView;
	private View tab1Line;
	private View tab2Line;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.ency_new_activity_layout);
		init(savedInstanceState);
	}

	private void init(Bundle savedInstanceState) {
		context=this;
		showTitle(false);
		initSearch();
		setupTabs(savedInstanceState);
	}

	private void setupTabs(Bundle savedInstanceState) {
		tabHost = (TabHost) findViewById(R.id.ency_tabhost);
		tabHost.setup();
		pager = (ViewPager) findViewById(R.id.ency_pager);
		// The adapter must exist before addTab, and its constructor attaches the listeners to
		// tabHost and pager.
		pagerAdapter = new TabPagerAdapter(this, tabHost, pager);

		
		
		tab1View = LayoutInflater.from(this).inflate(R.layout.tabwidget_layout2,null);
		tab1TextView = (TextView)tab1View.findViewById(R.id.tabwidget_tv);
		tab1Line = tab1View.findViewById(R.id.tabwidget_tag_line);
		// Tab 1 starts selected, with its line and text enabled and the text yellow. Tab 2 starts
		// disabled, which matches the position 0 branch of onTabChanged.
		tab1Line.setEnabled(true);
		tab1TextView.setEnabled(true);

		tab2View = LayoutInflater.from(this).inflate(R.layout.tabwidget_layout2,null);
		tab2TextView = (TextView)tab2View.findViewById(R.id.tabwidget_tv);
		tab2Line = tab2View.findViewById(R.id.tabwidget_tag_line);
		tab2Line.setEnabled(false);
		tab2TextView.setEnabled(false);
		
		tab1TextView.setText("享瘦百科");
		tab1TextView.setTextColor(getResources().getColor(R.color.title_yellow_color));
		tab2TextView.setText("有奖问答");
		
		Bundle b1 = new Bundle();
		// Each fragment receives its num argument, 0 or 1, through its arguments Bundle.
		b1.putInt("num", 0);
		pagerAdapter.addTab(tabHost.newTabSpec("obligations").setIndicator(tab1View),
				EncyclopediaFragment.class, b1);
		Bundle b2 = new Bundle();
		b2.putInt("num", 1);
		pagerAdapter.addTab(tabHost.newTabSpec("receiptOfGoods").setIndicator(tab2View),
				EncyQuesFragment.class, b2);

		// Restoring runs after both tabs exist so the saved tag can be found; the resulting tab
		// change also moves the pager.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}
	
	/**
	 * The search field works as a button. TYPE_NULL stops keyboard editing, the keyboard is
	 * hidden, and a click opens search through EncyclopediasSearchClickListener.
	 */
	private void initSearch(){
		EditText searchEt=(EditText) findViewById(R.id.ency_main_et);
		searchEt.setOnClickListener(new EncyclopediasSearchClickListener(EncyclopediasActivity.this));
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(
				searchEt.getWindowToken(), 0); 
		searchEt.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	/**
	 * TabHost needs content for every tab, and these zero-size empty views fill that slot while
	 * the pager shows the real fragments.
	 */
	private class DummyTabContentFactory implements TabHost.TabContentFactory {
		private Context context;

		public DummyTabContentFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}

	}

	/**
	 * Keeps tabs and pages aligned by index: the entry at position i in tabs is the page at
	 * position i.
	 */
	private class TabPagerAdapter extends FragmentPagerAdapter implements
			ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
		private Context context;
		private TabHost tabHost;
		private ViewPager pager;
		private ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

		public TabPagerAdapter(FragmentActivity fragmentActivity,
				TabHost tabHost, ViewPager pager) {
			super(fragmentActivity.getSupportFragmentManager());
			context = fragmentActivity;
			this.tabHost = tabHost;
			this.pager = pager;
			this.tabHost.setOnTabChangedListener(this);
			this.pager.setAdapter(this);
			this.pager.setOnPageChangeListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			tabSpec.setContent(new DummyTabContentFactory(context));
			String tag = tabSpec.getTag();
			TabInfo tab = new TabInfo(tag, clss, args);
			tabs.add(tab);
			tabHost.addTab(tabSpec);
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo tab = tabs.get(position);
			return Fragment.instantiate(context, tab.getClss().getName(),
					tab.getArgs());
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			TabWidget widget = tabHost.getTabWidget();
			int oldFocusability = widget.getDescendantFocusability();
			// Descendant focus is blocked during the switch so the tab widget does not take focus
			// from the pager, and the earlier focus mode is restored afterwards.
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			tabHost.setCurrentTab(position);
			widget.setDescendantFocusability(oldFocusability);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onTabChanged(String tabId) {
			int position = tabHost.getCurrentTab();
			// Jumps without animation. After a swipe the pager already shows this item, so
			// onPageSelected is not called again and the round trip ends.
			pager.setCurrentItem(position, false);
			// Positions other than 0 and 1 change no styles.
			if (position == 0) {
				tab1TextView.setText("享瘦百科");
				tab1TextView.setTextColor(getResources().getColor(R.color.title_yellow_color));
				
				tab1Line.setEnabled(true);
				tab1TextView.setEnabled(true);
				
				tab2TextView.setText("有奖问答");
				tab2TextView.setTextColor(getResources().getColor(R.color.f333333));
				
				tab2Line.setEnabled(false);
				tab2TextView.setEnabled(false);
				
			} else if (position == 1) {
				tab2TextView.setText("有奖问答");
				tab2TextView.setTextColor(getResources().getColor(R.color.title_yellow_color));
				
				tab2Line.setEnabled(true);
				tab2TextView.setEnabled(true);
				
				tab1TextView.setText("享瘦百科");
				tab1TextView.setTextColor(getResources().getColor(R.color.f333333));
				
				tab1Line.setEnabled(false);
				tab1TextView.setEnabled(false);
			}
		}
	}
}
