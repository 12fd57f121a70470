/*
 * Shows the encyclopedia screen: one list whose first row holds a grid of recommended articles and
 * whose following rows are articles, loaded page by page. onActivityCreated requests page 1 with
 * pageSize 10, and EncyclopediaResponseHandler then calls showList, which builds a fresh
 * EncyListAdapter around the response. Pulling up sets loadingMore, raises page and requests
 * again, and the handler routes that reply to appendList, which adds to the adapter's existing
 * list. page and loadingMore are shared with the handler, which lowers page when a load-more reply
 * fails so the next pull asks for the same page.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.EncyclopediaInfo;
import com.h5.diet.model.info.HotInfo;
import com.h5.diet.view.MGridView;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 享瘦百科
 *
 * @ClassName: EncyclopediaFragment
 * @Description: 享瘦百科
 */
public class EncyclopediaFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
	private View rootView;
	/**
	 * Sent as the version parameter on every encyclopedia request.
	 */
	private static final String VERSION = "1.0";

	// 顶部推荐
	TopHotAdapter hotAdapter;
	// 底部列表
	EncyListAdapter listAdapter;

	PullToRefreshListView listView;
	CommandResult command;

	/**
	 * Page last requested, counting from 1; it is raised before a load-more request and lowered
	 * again when that page turns out empty or fails.
	 */
	int page = 1;
	private int pageSize = 10;

	private HttpHandler handler;
	/** 是否加载更多 */
	boolean loadingMore;

	public EncyclopediaFragment() {
		super();
		handler = new EncyclopediaResponseHandler(this, context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler was built before the fragment had a context.
		handler.setContext(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.xiangshou_encyclopedia_layout, null);
		initView();
		return rootView;
	}

	private void initView() {
		showTitle(false);
		// Only the list is looked up here; the adapter, mode and refresh listener are attached in
		// showList, so pulling up does nothing before the first page arrives.
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_encyclopedia_bottom_hot);
	}

	private void requestCurrentPage() {
		requestPage(page, pageSize);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first request goes out once the activity exists, using the current page, which is 1
		// on a new fragment.
		requestCurrentPage();
	}

	private void requestPage(int page, int pageSize) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", VERSION));
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));
		handler.setShow(true);
		RequestCommand.getInstance().requestEncyclopedia(context, handler, params);
	}

	/**
	 * Called from getView each time the top row is bound, so the grid gets a new TopHotAdapter
	 * over the hot list on every bind.
	 */
	private void bindTopHot(MGridView gridview, EncyclopediaInfo encyInfo) {
		List<HotInfo> hotList = encyInfo.getHot();
		hotAdapter = new TopHotAdapter(hotList);
		gridview.setAdapter(hotAdapter);
		gridview.setOnItemClickListener(hotAdapter);
	}

	/**
	 * Replaces the list adapter with one over this response's list and enables pull-from-end
	 * loading with this fragment as the listener.
	 */
	final void showList(EncyclopediaInfo encyInfo) {
		List<HotInfo> list = encyInfo.getList();
		listAdapter = new EncyListAdapter(list, encyInfo);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(listAdapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);
	}

	/**
	 * Adds a further page to the current adapter's list. An empty or missing page undoes the
	 * increment from onPullUpToRefresh, e.g. page 3 returning nothing sets page back to 2, and
	 * shows a no-more-data toast.
	 */
	final void appendList(EncyclopediaInfo encyInfo) {
		List<HotInfo> list = encyInfo.getList();
		if (list != null && list.size() > 0) {
			listAdapter.getItems().addAll(list);
			listAdapter.notifyDataSetChanged();
		} else {
			page--;
			showToast("已无更多数据");
		}
	}

	// 列表适配器
	private class EncyListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		/** 推荐 热（hot）:热门;new:最新info_tag */
		private static final String TAG_HOT = "hot";
		private static final String TAG_NEW = "new";
		private static final int TYPE_TOP = 1; // 顶部推荐
		private static final int TYPE_BOTTOM = 2; // 底部列表项

		List<HotInfo> items;
		EncyclopediaInfo info;

		public EncyListAdapter(List<HotInfo> items,
							   EncyclopediaInfo info) {
			super();
			this.items = items;
			this.info = info;
		}

		public List<HotInfo> getItems() {
			return items;
		}

		@Override
		public int getCount() {
			// Row 0 is the recommended grid, so the count is one more than the articles, e.g. 10
			// articles give 11 rows; with no list there are no rows at all.
			return items != null ? items.size() + 1 : 0;
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public HotInfo getItemAt(int position) {
			// Maps a list position to an article by skipping the grid row, so position 1 gives the
			// first item.
			return items.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position - 1;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows are of two kinds: the grid at position 0 and articles at every later position.
			return position == 0 ? TYPE_TOP : TYPE_BOTTOM;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				// Each row kind inflates its own layout and its holder fills only that kind's
				// views; a recycled view brings back the holder stored in its tag.
				holder = new ItemHolder();
				if (getItemViewType(position) == TYPE_TOP) {// top
					convertView = LayoutInflater.from(context).inflate(R.layout.ency_list_top_layout, null);
					holder.gridView = (MGridView) convertView.findViewById(R.id.gv_encyclopedia_top_hot);
				} else {// bottom
					convertView = LayoutInflater.from(context).inflate(R.layout.ency_bottom_item, null);
					holder.image = (ImageView) convertView.findViewById(R.id.iv_ency_bottom_img);
					holder.tagImage = (ImageView) convertView.findViewById(R.id.iv_ency_bottom_tag);
					holder.titleView = (TextView) convertView.findViewById(R.id.iv_ency_bottom_title);
					holder.sourceView = (TextView) convertView.findViewById(R.id.tv_ency_bottom_source);
				}
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			if (getItemViewType(position) != TYPE_TOP) {
				HotInfo item = getItemAt(position);
				AsynImageLoader.getInsatnce(context).showImageAsynBackGround(holder.image, item.getImgs(),
						R.drawable.default_image);
				String tag = item.getTag();
				// Tag hot or new selects its badge; an empty or unknown tag clears the badge so a
				// recycled row does not keep an earlier one.
				if (TextUtils.isEmpty(tag)) {
					holder.tagImage.setImageDrawable(null);
				} else {
					if (tag.equals(TAG_HOT)) {
						holder.tagImage.setImageDrawable(getResources().getDrawable(R.drawable.sbk_hot));
					} else if (tag.equals(TAG_NEW)) {
						holder.tagImage.setImageDrawable(getResources().getDrawable(R.drawable.sbk_new));
					} else {
						holder.tagImage.setImageDrawable(null);
					}
				}
				holder.titleView.setText(item.getTitle());
				holder.sourceView.setText("源自" + item.getSource());
			} else {
				EncyclopediaFragment.this.bindTopHot(holder.gridView, info);
			}

			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
			// The clicked position is shifted down by one for the grid row and must lie between 0
			// and getCount() - 1 before getItemAt supplies the id passed to the detail screen.
			int position = pos - 1;
			if (position < getCount() && position >= 0) {
				Intent intent = new Intent(context, EncyDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", getItemAt(position).getId());
				bundle.putString("type_desc", "文章详情");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

		class ItemHolder {
			ImageView image;
			ImageView tagImage;
			TextView titleView;
			TextView sourceView;
			MGridView gridView;
		}
	}

	// 顶部热门
	private class TopHotAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		List<HotInfo> items;

		public TopHotAdapter(List<HotInfo> items) {
			super();
			this.items = items;
		}

		public List<HotInfo> getItems() {
			return items;
		}

		@Override
		public int getCount() {
			// The grid has no header row, so grid positions map directly to list indexes.
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public HotInfo getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HotHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ency_top_item, null);
				holder = new HotHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.iv_ency_top_img);
				holder.title = (TextView) convertView.findViewById(R.id.tv_ency_top_title);
				convertView.setTag(holder);
			} else {
				holder = (HotHolder) convertView.getTag();
			}
			AsynImageLoader.getInsatnce(context).showImageAsynBackGround(holder.image, getItemAt(position).getImgm(),
					R.drawable.default_image);
			holder.title.setText(getItemAt(position).getTitle());
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			// Opens the detail screen for the tapped hot item with the same extras an article row
			// uses.
			Intent intent = new Intent(context, EncyDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", getItemAt(position).getId());
			bundle.putString("type_desc", "文章详情");
			intent.putExtras(bundle);
			startActivity(intent);
		}

		class HotHolder {
			ImageView image;
			TextView title;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The flag tells the response handler to append rather than replace, and page is raised
		// before the request so the next page is fetched, e.g. 1 becomes 2.
		loadingMore = true;
		// 拉动
		page += 1;
		requestCurrentPage();
	}

}
