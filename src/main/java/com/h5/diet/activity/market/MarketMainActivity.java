/*
 * Runs the shop's first screen, a pull-to-refresh product list fetched a page at a time, plus a
 * cart badge. loadProducts requests pageSize items from startIndex, and MarketMainHttpHandler gets
 * the page. That handler and the refresh listener receive this activity, so they share startIndex
 * and productList with it. On each resume the login state decides whether the badge counts the
 * server cart, fetched again, or the local product list in ShopDataStore. A tapped row opens
 * MarketDetailActivity with the product id and its index in productList.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城首页：商品分页列表（下拉重新加载，上拉加载下一页），购物车按钮与购物车件数。
 * 登录用户用服务器购物车，未登录用本地购物车。
 */
public class MarketMainActivity extends BaseActivity {

	Context context;
	/**
	 * Set on each resume: true when a user is logged in.
	 */
	boolean online;
	/**
	 * Offset of the next page. loadProducts sends it unchanged, so advancing or resetting it is up
	 * to the callers.
	 */
	int startIndex = 0;
	int pageSize = 10;
	List<Product> productList = new ArrayList<Product>();
	BaseAdapter productAdapter;
	PullToRefreshListView refreshListView;
	private TextView cartCountView;
	private HttpHandler httpHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market_main);
		context = this;
		showTitle(true);
		showReturnButton(true);
		setTitleName("商城");
		setNextName("购物车");
		showNextButton(true);
		setNextButtonListener(new MarketMainCartClickListener(this));

		cartCountView = (TextView) findViewById(R.id.market_main_cart_count);
		refreshListView = (PullToRefreshListView) findViewById(R.id.market_main_lv);
		productAdapter = new ProductListAdapter();
		refreshListView.setAdapter(productAdapter);
		// BOTH allows pulling from the top and from the bottom, and MarketMainRefreshListener
		// handles both directions.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new MarketMainRefreshListener(this));
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the AdapterView's own adapter and is checked with
				// instanceof, so a position that is not a Product is ignored.
				Object item = parent.getAdapter().getItem(position);
				if (item instanceof Product) {
					Intent intent = new Intent(context, MarketDetailActivity.class);
					intent.putExtra("id", ((Product) item).getId());
					// indexOf compares with equals, and it gives -1 if the item is not in
					// productList.
					intent.putExtra("position", productList.indexOf(item));
					startActivity(intent);
				}
			}
		});
		mEventManager.register("refresh_cart_state_action", new MarketMainActionCallback(this));

		httpHandler = new MarketMainHttpHandler(this, this);
		loadProducts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		online = EnjoyApplication.getInstance().getUserLogin() != null;
		if (online) {
			// Passing true makes the fetched lines replace ShopDataStore's cart before counting.
			updateOnlineCart(true);
		} else {
			updateLocalCart();
		}
	}

	final void loadProducts() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("startIndex", String.valueOf(startIndex)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
		RequestCommand.getInstance().requestProductList(context, httpHandler, params);
	}

	/** 服务器购物车：取回后存入 ShopDataStore（store 为 false 时不存，购物车页的勾选留在那里），再显示件数 */
	final void updateOnlineCart(final boolean store) {
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLogin();
		// With no login there is nothing to fetch, and the badge is left as it is.
		if (vo == null) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
		params.add(new BasicNameValuePair("h5_role", vo.getRole()));
		params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		RequestCommand.getInstance().requestCartSearch(context, new HttpHandler(context) {
			@Override
			public void onSuccess(int key, String message, Object result) {
				List<CartProduct> cart = ((CartEntity) result).getCartList();
				// When store is false, ShopDataStore is left untouched, but the count still uses
				// the fresh lines when they are present.
				if (cart != null && store) {
					ShopDataStore.getInstance().setCartProducts(cart);
				}
				int count = 0;
				// Falls back to the stored lines when the reply has no list, so the badge shows
				// the last known cart.
				for (CartProduct p : cart != null ? cart : ShopDataStore.getInstance().getCartProducts()) {
					count += p.getQuantity();
				}
				cartCountView.setText(String.valueOf(count));
			}
		}, params);
	}

	final void updateLocalCart() {
		int count = 0;
		for (Product p : ShopDataStore.getInstance().getProducts()) {
			// Sums counts, not items: products with counts 1 and 4 show 5.
			count += p.getCount();
		}
		cartCountView.setText(String.valueOf(count));
	}

	/**
	 * Rows are recycled through convertView, and each call rewrites the name, price and image.
	 */
	class ProductListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return productList.size();
		}

		@Override
		public Object getItem(int position) {
			return productList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.market_product_item, parent, false);
			}
			Product product = productList.get(position);
			((TextView) convertView.findViewById(R.id.market_item_name)).setText(product.getName());
			((TextView) convertView.findViewById(R.id.market_item_price)).setText("￥" + product.getPrice());
			// Loads the picture asynchronously into the row's image view, passing
			// R.drawable.default_image along with the URL.
			AsynImageLoader.getInsatnce(context).showImageAsyn(
					(ImageView) convertView.findViewById(R.id.market_item_img),
					StringUtils.toSafeString(product.getPicUrl()), R.drawable.default_image);
			return convertView;
		}
	}
}
