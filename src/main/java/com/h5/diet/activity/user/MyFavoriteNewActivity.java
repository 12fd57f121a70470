/*
 * Shows the logged-in user's favourites on two swipeable pages, one per tab type ("12" first, "10"
 * second), each holding a pull-to-refresh list. Choosing a tab or swiping updates currentType,
 * currentTitle and the pager adapter's currentPage, then asks for the first page of that type.
 * favoriteLists and adapters hold one entry per page, indexed like tabTypes, and appendItems fills
 * whichever page is current. One handler, httpHandler, receives both the list responses and the
 * collect requests sent from loadMore. initViews must run before any request, because it creates
 * the pager adapter, the lists and the adapter callbacks.
 */
package com.h5.diet.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.TalkEatDrinkAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.MyFavorite;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Also acts as the callback for both list adapters, so row actions from either page arrive in
 * loadMore.
 */
@SuppressLint("NewApi")
public class MyFavoriteNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener,TalkEatDrinkAdapter.Callback{
	Context appContext;
	CommandResult commonHelper;
	private Resources resources;
	private EnjoyApplication app;
	private HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	private ViewPager favoritePager;
	FavoritePagerAdapter pagerAdapter;
	/**
	 * Set by loadFirstPage; while it is true, further loadFirstPage calls send no request.
	 */
	boolean loading;
	private String[] tabTypes;
	boolean editMode;
	/**
	 * Set by loadMore; while it is true, later loadMore calls send nothing.
	 */
	boolean requesting;
	private boolean pendingFlag;
	int selectedPosition;
	/**
	 * Index of the highlighted tab, written by selectTab and used there to compute the scroll
	 * offset.
	 */
	int currentIndex = 0;
	View selectedTab = null;
	int pageSize = 10;
	/**
	 * initViews builds the tabs and pager only while this is true, then clears it.
	 */
	private boolean needInit = true;
	List<String> tabTitles = new ArrayList<String>();
	String currentType = "12";
	/** The type of the favourite whose delete is on its way, "12" or "10" */
	String deleteType;
	String currentTitle = "资讯收藏";
	/**
	 * Filled by the FavoritePagerAdapter constructor with one empty list per page.
	 */
	List<List<MyFavorite>> favoriteLists = new ArrayList<List<MyFavorite>>();
	List<TalkEatDrinkAdapter> adapters = new ArrayList<TalkEatDrinkAdapter>();
	/**
	 * Shared by list requests and collect requests; deleteType lets a response be matched to the
	 * right list.
	 */
	HttpHandler httpHandler = new FavoriteListHandler(this, this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_favorite_new);
		appContext = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		initViews();
		loadData();
	}

	private void loadData() {
		requestFavorites(0, currentType);
	}

	/**
	 * Login fields are added only when a user is logged in. For example, page 0 and type "12" send
	 * start=0, pageSize=10 and type=12.
	 */
	final void requestFavorites(int page, String type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		final UserLoginVo info = app.getUserLogin();
		if (info != null) {
			params.add(new BasicNameValuePair("h5_uid", info.getUid()));
			params.add(new BasicNameValuePair("h5_role", info.getRole()));
			params.add(new BasicNameValuePair("h5_key", info.getKey()));
		}
		params.add(new BasicNameValuePair("start", page + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));
		params.add(new BasicNameValuePair("type", type));
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestBaikeAllCollect(appContext, httpHandler, params, false);
	}
	/**
	 * Needs at least two adapters, so it runs only at the end of the FavoritePagerAdapter
	 * constructor.
	 */
	private void bindAdapters() {
		adapters.get(0).setCallback(this);
		adapters.get(1).setCallback(this);
	}

	/**
	 * Sets needInit, but it only re-requests the current type from offset 0; it does not call
	 * initViews.
	 */
	private void reload() {
		needInit = true;
		requestFavorites(0, currentType);
	}

	/**
	 * The pager adapter is created after buildTabs and before selectTab(0), so the tab views exist
	 * when the first tab is highlighted.
	 */
	private void initViews() {
		showTitle(true);
		setTitleName("我的收藏");
		showReturnButton(true);
		showNextButton(true);
		setNextName("编辑");
		setNextButtonListener(new EditToggleListener(this));
		favoritePager = (ViewPager) findViewById(R.id.favorite_viewpager);
		favoritePager.setOnPageChangeListener(this);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.favorite_hs);
		tabContainer = (LinearLayout) findViewById(R.id.favorite_container);
		if (needInit) {
			tabTitles.clear();
			tabTitles.add("资讯收藏");
			tabTitles.add("食材收藏");
			// Kept parallel to tabTitles, so a tab's index gives both its title and its request
			// type.
			tabTypes = new String[tabTitles.size()];
			tabTypes[0] = "12";
			tabTypes[1] = "10";
			currentType = "12";
			currentTitle = "资讯收藏";
			buildTabs(tabTitles);
			needInit = false;
			// Building the adapter also appends to favoriteLists and adapters and binds the row
			// callbacks.
			pagerAdapter = new FavoritePagerAdapter(appContext,tabTitles.size(),tabTypes);
			favoritePager.setAdapter(pagerAdapter);
			selectTab(0);
		}
	}

	/**
	 * The tag holds the tab's index, which onClick reads back. Each tab is half the screen wide,
	 * so on a 1080 px screen each is 540 px.
	 */
	private void buildTabs(List<String> tabs) {
		tabContainer.removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			String order = tabs.get(i);
			RelativeLayout layout = (RelativeLayout) this.getLayoutInflater()
					.inflate(R.layout.adapter_talk_drink_item, null, false);
			layout.setBackgroundColor(this.getResources().getColor(R.color.white));
			TextView title = (TextView) layout.findViewById(R.id.talk_date_desc);
			title.setText(order);
			layout.setTag(i);
			layout.setOnClickListener(this);
			int screenWidth = DisplayUtil.getScreenWidth(this.getApplicationContext());
			tabContainer.addView(layout, screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Every tab is restyled on each call. Only the selected one gets bold text and the checked
	 * drawable.
	 */
	private void selectTab(int index) {
		int count = tabContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			final View v = tabContainer.getChildAt(i);
			if (i == index) {
				TextView title = (TextView) v.findViewById(R.id.talk_date_desc);
				title.setTextColor(this.getResources().getColor(R.color.f454545));
				title.setTypeface(null, Typeface.BOLD);
				title.setBackground(this.getResources().getDrawable(R.drawable.talk_eat_drink_top_checked));
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				selectedTab = v;
				currentIndex = i;
			} else {
				TextView title = (TextView) v.findViewById(R.id.talk_date_desc);
				title.setTextColor(this.getResources().getColor(R.color.f454545));
				title.setBackgroundColor(this.getResources().getColor(R.color.white));
				title.setTypeface(null, Typeface.NORMAL);
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			}
		}
		// 选择标签卡后，如果是不是最左边的卡，则整个标签滚动新选中的卡在屏幕正中
		if (currentIndex != 0) {
			int screenWidth = DisplayUtil.getScreenWidth(appContext);
			int width = selectedTab.getWidth();
			int left = 0;
			for (int i = 0; i < currentIndex; i++) {
				left += tabContainer.getChildAt(i).getWidth();
			}
			// With two 540 px tabs on a 1080 px screen, selecting index 1 gives left = 540 and
			// targetX = 540 - (1080 - 540) / 2 = 270. When initViews selects index 0, the else
			// branch runs, so no width is read before layout.
			int targetX = left - (screenWidth - width) / 2;
			tabScrollView.smoothScrollTo(targetX, 0);
		} else {
			tabScrollView.smoothScrollTo(0, 0);
		}
	}

	public void onPullDown() {
	}

	public void onPullUp() {
	}

	@Override
	public void onClick(View v) {
		// Only clicks on views directly inside the tab strip are handled.
		if (v.getParent() == tabContainer) {
			Integer index = (Integer) v.getTag();
			selectTab(index);
			currentType = tabTypes[index];
			currentTitle = tabTitles.get(index);
			// If the index differs from the shown page, this leads to onPageSelected, which also
			// calls loadFirstPage. The loading flag then lets only the first call send a request.
			favoritePager.setCurrentItem(index);
			pagerAdapter.loadFirstPage();
			// Any edit state ends on a tab change, and the button label goes back to "编辑".
			editMode = false;
			setNextName("编辑");
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		currentType = tabTypes[position];
		currentTitle = tabTitles.get(position);
		// Set before loadFirstPage so that it clears and requests the newly shown page, not the
		// old one.
		pagerAdapter.setCurrentPage(position);
		pagerAdapter.loadFirstPage();
		editMode = false;
		setNextName("编辑");
	}

	@Override
	public void loadMore(int position) {
		this.selectedPosition = position;
		if (currentType.equals("12")){
			if (position < favoriteLists.get(0).size() && !requesting) {
				requesting = true;
				MyFavorite newsFavorite = favoriteLists.get(0).get(selectedPosition);
				requestCollect2("12", newsFavorite.getSrouceId(), newsFavorite.getId());
			}
		}else{
			if (position < favoriteLists.get(1).size() && !requesting) {
				requesting = true;
				MyFavorite foodFavorite = favoriteLists.get(1).get(selectedPosition);
				requestCollect2("10", foodFavorite.getSourceId(), foodFavorite.getId());
			}
		}
	}

	/**
	 * deleteType is recorded before sending. Nothing is sent when no user is logged in, and a null
	 * id is sent as "0".
	 */
	private void requestCollect2(String type, String sourceId, String id) {
		deleteType = type;
		final UserLoginVo info = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (info != null) {
			params.add(new BasicNameValuePair("h5_uid", info.getUid()));
			params.add(new BasicNameValuePair("h5_role", info.getRole()));
			params.add(new BasicNameValuePair("h5_key", info.getKey()));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("sourceId", sourceId));
			if (id == null) {
				params.add(new BasicNameValuePair("id", "0"));
			} else {
				params.add(new BasicNameValuePair("id", id));
			}
			RequestCommand.getInstance().requestCollect(appContext, httpHandler, params);
		}
	}
	
	/**
	 * Keeps a fixed set of page views, inflated once and reused. position % pageCount maps any
	 * pager position onto them.
	 */
	class FavoritePagerAdapter extends PagerAdapter {
		public static final int VIEW_TYPE_FIRST = 0;
		public static final int VIEW_TYPE_SECOND = 1;
		public static final int VIEW_TYPE_THIRD = 2;
		Context context;
		MyFavoriteNewActivity activity = MyFavoriteNewActivity.this;
		private int pageCount;
		/**
		 * Start offset for each page, reset to 0 by loadFirstPage.
		 */
		int[] pageStarts;
		String[] pageTypes;
		private ArrayList<View> pageViews = new ArrayList<View>();
		public int currentPage;
		private int[] pageFlags;
		private LayoutInflater inflater;

		/**
		 * For each page it creates the view, an empty favourites list and a TalkEatDrinkAdapter
		 * bound to that page's list view. Only then does it bind the callbacks.
		 */
		public FavoritePagerAdapter(Context context, int pageCount, String[] tabTypes) {
			inflater = LayoutInflater.from(context);
			this.context = context;
			this.pageCount = pageCount;
			this.pageFlags = new int[this.pageCount];
			this.pageStarts = new int[this.pageCount];
			this.pageTypes = tabTypes;
			for (int i = 0; i < this.pageCount; i++) {
				View pageView = createPageView();
				pageViews.add(pageView);
				favoriteLists.add(new ArrayList<MyFavorite>());
				TalkEatDrinkAdapter adapter = new TalkEatDrinkAdapter(app,activity, context);
				adapters.add(adapter);
				PullToRefreshListView lv = ((PullToRefreshListView)pageViews.get(i).findViewById(R.id.talk_eat_drink_new_list_lv));
				lv.setAdapter(adapter);
			}
			bindAdapters();
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position % pageCount));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		private View createPageView() {
			PageHolder holder = new PageHolder();
			View view = inflater.inflate(R.layout.talkeatdrink_viewpager_item, null);
			holder.listView = (PullToRefreshListView) view.findViewById(R.id.talk_eat_drink_new_list_lv);
			// Mode BOTH enables pulling from both ends of the list.
			holder.listView.setMode(PullToRefreshBase.Mode.BOTH);
			holder.listView.setOnRefreshListener(new RefreshListener(this));
			holder.listView.setOnItemClickListener(new FavoriteItemClickListener(this));
			return view;
		}

		/**
		 * Results always go into currentPage, meaning the page shown when the response arrives. A
		 * null or empty batch leaves the list unchanged, but the refresh indicator is still
		 * completed.
		 */
		public void appendItems(List<MyFavorite> loadItems, boolean reset) {
				if (loadItems != null && loadItems.size() > 0) {
					if (reset) {
						favoriteLists.get(currentPage).clear();
					}
					favoriteLists.get(currentPage).addAll(loadItems);
					adapters.get(currentPage).setData(favoriteLists.get(currentPage));
					adapters.get(currentPage).notifyDataSetChanged();
				}
			((PullToRefreshListView) pageViews.get(currentPage).findViewById(R.id.talk_eat_drink_new_list_lv)).onRefreshComplete();
		}

		public void clearItems() {
			favoriteLists.get(currentPage).clear();
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			setCurrentPage(position);
		}

		public void setCurrentPage(int page) {
			this.currentPage = page;

		}

		public int getCurrentPage() {
			return this.currentPage;

		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The view is added at child index 0. An exception is logged, and the same cached view
			// is still returned.
			try {
				((ViewPager) container).addView(pageViews.get(position % pageCount), 0);
			} catch (Exception e) {
				Log.e("kai", "exception：" + e.getMessage());
			}
			return pageViews.get(position % pageCount);
		}

		/**
		 * Clears the page's list and requests from offset 0 with that page's type. For example,
		 * page 1 sends start=0 and type=10.
		 */
		public void loadFirstPage() {
			if (!loading) {
				loading = true;
				pageStarts[currentPage] = 0;
				if (favoriteLists.get(currentPage) != null) {
					favoriteLists.get(currentPage).clear();
				}
				requestFavorites(pageStarts[currentPage], pageTypes[currentPage]);
			}
		}

		public class PageHolder {
			PullToRefreshListView listView;
		}
	}
}
