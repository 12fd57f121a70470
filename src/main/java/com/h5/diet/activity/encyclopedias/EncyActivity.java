/*
 * Shows the encyclopedia screen: a ViewPager driven by a radio-group tab bar, a search field that
 * only opens SearchActivity, and paged list requests through loadEncyList. Each request sends a
 * start offset, page size, type id and a 1-based modelId, and its result goes to listHandler. The
 * inner EncyPagerAdapter keeps one pull-to-refresh list per type id, each with its own offset and
 * item list. All its per-page work targets currentPosition, which the pager updates through
 * setPrimaryItem. initTabs instead fills the pager with two fragments through EncyFragmentAdapter.
 */
package com.h5.diet.activity.encyclopedias;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.adapter.EncySearchAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.util.EventManager.EventListener;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class EncyActivity extends BaseFragmentActivity implements
		OnPageChangeListener, OnClickListener {

	private EnjoyApplication app;
	ViewPager viewPager;
	EncyPagerAdapter pagerAdapter;
	boolean loading;

	Context context;

	CommandResult commonHelper;
	private Resources resources;
	private RadioButton tabRadio;

	int offset = 0;

	View emptyView = null;
	/**
	 * Items per request; the pull-up handler also adds it to a page's offset, so offsets advance
	 * in steps of 10.
	 */
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ency_main);
		context = this.getApplicationContext();
		resources = this.getResources();
		app = (EnjoyApplication) getApplication();
		initViews();
		loadFirstPage();

		mEventManager.addListener("answer_lottery", new EventListener() {
			@Override
			public void onEvent(int action, Object ob) {
			}
		});
	}

	public void onDataReset() {
	}

	public void onDataLoaded() {
	}

	private void loadFirstPage() {
		// The first load uses offset 0 and the default typeId "10".
		loadEncyList(0, typeId);
	}

	final void loadEncyList(int offset, String type) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("start", offset + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));
		params.add(new BasicNameValuePair("typeId", type));
		// modelIndex starts at 0, so modelId is sent as "1" unless modelIndex is changed.
		params.add(new BasicNameValuePair("modelId", (modelIndex + 1) + ""));
		listHandler.setShow(true);
		RequestCommand.getInstance().requestEncyList(context, listHandler,
				params);

	}

	boolean firstLoad = true;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	int modelIndex;

	List<String> tabNames = new ArrayList<String>();

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	String[] titles;

	private List<BaseFragment> fragments;

	private EncyFragmentAdapter fragmentAdapter;

	private RadioGroup tabGroup;

	/**
	 * Replaces the pager's adapter with a two-fragment one and shows the first fragment.
	 */
	final void initTabs() {
		fragments = new ArrayList<BaseFragment>();

		fragments.add(new EncyQuesFragment());
		fragments.add(new LotteryFragment());

		fragmentAdapter = new EncyFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(0);

	}

	final void refresh() {
		// Sets firstLoad back to true and reloads the first page of the default type.
		firstLoad = true;
		loadEncyList(0, typeId);
	}

	String typeId = "10";

	String defaultTypeName = "热门推荐";

	private EditText searchEdit;

	private RadioButton rankRadio;

	private RadioButton knowledgeRadio;

	private void initViews() {

		showTitle(false);

		tabGroup = (RadioGroup) findViewById(R.id.ency_main_rg);
		tabGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio button's tag holds its page index as text, and it is parsed with
				// Integer.valueOf. Nothing happens when that page is already showing.
				tabRadio = (RadioButton) findViewById(checkedId);

				if (viewPager != null
						&& viewPager.getCurrentItem() != Integer.valueOf(tabRadio
								.getTag().toString())) {
					viewPager.setCurrentItem(Integer.valueOf(tabRadio.getTag()
							.toString()));
					tabRadio.setSelected(true);
					Drawable drawable = null;
					// Only two styles exist: the yjjc button highlights knowledgeRadio, and any
					// other button highlights rankRadio. In both cases the knowledge icon is
					// swapped.
					if (tabRadio.getId() == R.id.ency_main_yjjc_rb) {
						knowledgeRadio.setSelected(true);
						knowledgeRadio.setTextColor(getResources().getColor(
								R.color.tool_bar));
						drawable = resources
								.getDrawable(R.drawable.tool_bar_knowledge_on);
						rankRadio.setSelected(false);
						rankRadio.setTextColor(getResources().getColor(
								R.color.dark_gray));
						// setCompoundDrawables draws with the drawable's own bounds, so they are
						// set to its minimum size first; without this the icon would not appear.
						drawable.setBounds(0, 0, drawable
								.getMinimumWidth(), drawable
								.getMinimumHeight());
						knowledgeRadio.setCompoundDrawables(drawable, null,
								null, null);
					} else {
						knowledgeRadio.setSelected(false);
						knowledgeRadio.setTextColor(getResources().getColor(
								R.color.dark_gray));
						drawable = resources
								.getDrawable(R.drawable.tool_bar_knowledge);
						rankRadio.setSelected(true);
						rankRadio.setTextColor(getResources().getColor(
								R.color.tool_bar));

						drawable.setBounds(0, 0, drawable
								.getMinimumWidth(), drawable
								.getMinimumHeight());
						knowledgeRadio.setCompoundDrawables(drawable, null,
								null, null);
					}
				}
			}
		});

		viewPager = (ViewPager) findViewById(R.id.ency_main_viewpager);
		viewPager.setOnPageChangeListener(this);

		searchEdit = (EditText) findViewById(R.id.ency_main_et);

		searchEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the field opens SearchActivity rather than accepting input.
				startActivity(new Intent(EncyActivity.this, SearchActivity.class));
			}
		});
		// the search field only opens the search screen, it takes no typing here
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		searchEdit.setInputType(InputType.TYPE_NULL);
		
		
		knowledgeRadio = (RadioButton) findViewById(R.id.ency_main_yjjc_rb);
		rankRadio = (RadioButton) findViewById(R.id.ency_main_rmph_rb);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Feeds the fragments list to the pager; it must not be used before initTabs fills that list.
	 */
	public class EncyFragmentAdapter extends FragmentPagerAdapter {

		public EncyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int pos) {

			// Returns no titles, since page switching is driven by the radio group.
			return null;
		}
	}

	HttpHandler listHandler = new EncyLoadHandler(this,
			this);

	class EncyPagerAdapter extends PagerAdapter {

		public static final int TAB_FIRST = 0;
		public static final int TAB_SECOND = 1;
		public static final int TAB_THIRD = 2;
		String[] typeIds;
		private ArrayList<View> pageViews = new ArrayList<View>();
		List<List<Ency>> encyLists = new ArrayList<List<Ency>>();

		private List<EncySearchAdapter> adapters = new ArrayList<EncySearchAdapter>();
		private LayoutInflater inflater;

		Context context;
		private int pageCount;
		private BaseActivity activity;
		final EncyActivity encyActivity = EncyActivity.this;

		private int[] counts;
		int[] offsets;

		/**
		 * Builds one page view, one empty item list and one EncySearchAdapter per page up front,
		 * and attaches each adapter to the list inside its page. typeIds must have at least
		 * pageCount entries for refreshes to work.
		 */
		public EncyPagerAdapter(Context context, int pageCount,
				String[] typeIds) {
			inflater = LayoutInflater.from(context);
			this.context = context;
			this.pageCount = pageCount;
			counts = new int[this.pageCount];
			offsets = new int[this.pageCount];
			this.typeIds = typeIds;
			for (int i = 0; i < this.pageCount; i++) {
				pageViews.add(createPageView());
				encyLists.add(new ArrayList<Ency>());
				adapters.add(new EncySearchAdapter(app,
						activity, this.context));
				((PullToRefreshListView) pageViews.get(i).findViewById(
						R.id.talk_eat_drink_new_list_lv)).setAdapter(adapters
						.get(i));
			}
		}

		@Override
		public int getCount() {
			return this.pageCount;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity comparison is enough.
			return arg0 == arg1;
		}

		/**
		 * Removes the same cached view that instantiateItem added, found with the same position
		 * modulo pageCount.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position
					% pageCount));
		}

		@Override
		public void finishUpdate(View container) {

		}

		public int currentPosition;

		private View createPageView() {
			ListHolder holder = new ListHolder();
			View conainer = inflater.inflate(
					R.layout.talkeatdrink_viewpager_item, null);

			holder.listView = (PullToRefreshListView) conainer
					.findViewById(R.id.talk_eat_drink_new_list_lv);
			holder.listView.setMode(PullToRefreshBase.Mode.BOTH);

			holder.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
						@Override
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// Pulling down restarts the current page at offset 0. Pulling up
							// advances its offset by pageSize, for example 0 to 10, and asks for
							// that next slice.
							if (refreshView.isHeaderShown()) {
								offsets[currentPosition] = 0;
								loadCurrentPage();
							} else {
								offsets[currentPosition] += pageSize;
								loadEncyList(
										offsets[currentPosition],
										typeIds[currentPosition]);
							}

						}
					});
			holder.listView.setOnItemClickListener(new OnItemClickListener() {

				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 is skipped and the rest are shifted down by one, so position 1
					// opens the first item of the current page's list.
					if (position == 0)
						return;
					position--;
					List<Ency> infos = encyLists.get(currentPosition);
					int i = position % infos.size();
					Ency ency = infos.get(i);

					Intent intent = new Intent(EncyActivity.this,
							EncyInfoActivity.class);
					intent.putExtra(Common.NAME, ency.getName());
					intent.putExtra(Common.URL, ency.getInfoUrl());
					// The detail screen receives the item's name and info URL under Common.NAME
					// and Common.URL.
					startActivity(intent);
				}

			});

			return conainer;
		}

		@SuppressWarnings("unchecked")
		public void appendEncies(List<Ency> encies, boolean reset) {
			if (encies != null && encies.size() > 0) {
				if (reset) {
					encyLists.get(currentPosition).clear();
				}
				encyLists.get(currentPosition).addAll(encies);
				adapters.get(currentPosition).setList(
						encyLists.get(currentPosition));
				adapters.get(currentPosition).notifyDataSetChanged();
			}
			((PullToRefreshListView) pageViews.get(currentPosition)
					.findViewById(R.id.talk_eat_drink_new_list_lv))
					.onRefreshComplete();
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// The pager calls this for the page in view, which keeps currentPosition, and every
			// per-page operation, on the visible page.
			setCurrentPosition(position);
		}

		public void setCurrentPosition(int i) {
			currentPosition = i;
		}

		public int getCurrentPosition() {
			return currentPosition;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Adds the cached view for this position; if adding throws, the error is logged and
			// the view is still returned.
			try {
				((ViewPager) container)
						.addView(pageViews.get(position % pageCount), 0);
			} catch (Exception e) {
				Log.e("pager", "exception：" + e.getMessage());
			}
			return pageViews.get(position % pageCount);
		}

		public void loadCurrentPage() {
			// Starts a request only while loading is false, and sets the flag first so repeated
			// calls do not send duplicate requests. It resets the current page's offset and clears
			// its items before fetching from the start.
			if (!loading) {
				loading = true;
				offsets[currentPosition] = 0;
				if (encyLists.get(currentPosition) != null)
					encyLists.get(currentPosition).clear();
				loadEncyList(offsets[currentPosition], typeIds[currentPosition]);
			}
		}

		public class ListHolder {
			PullToRefreshListView listView;
		}
	}
}
