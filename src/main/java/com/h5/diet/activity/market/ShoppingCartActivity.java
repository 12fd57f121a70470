/*
 * Local shopping-cart screen built over the product list in ShopDataStore. When that list is
 * empty, onCreate shows an empty-state panel. Otherwise initCartView marks every product checked,
 * sums the total, and wires the edit toggle, swipe, back and settle listeners; all of these read
 * and write the same shared list. Row removal arrives through the adapter's onItemRemoved, which
 * changes the store, recomputes the total, and switches to the empty panel when the last item
 * goes.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.CartAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.view.ui.swipelistview.BaseSwipeListViewListener;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements CartAdapter.CartAdapterListener {
	Context appContext;
	SwipeListView listView;
	CartAdapter adapter;
	EnjoyApplication app;
	private Button settleButton;
	private Button backButton;
	TextView totalText;

	private View emptyView;
	private View cartView;
	private Button emptyBackButton;

	/**
	 * Flipped by CartEditToggleListener. It is true while rows are in edit state.
	 */
	boolean editMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_cart);
		this.appContext = getApplicationContext();
		app = (EnjoyApplication) this.getApplication();

		emptyView = findViewById(R.id.cart_empty);
		cartView = findViewById(R.id.cart_rl);

		// The empty branch skips initCartView, so totalText, adapter and listView stay unset and
		// the refresh event is not registered.
		if (isCartEmpty()) {
			showTitle(true);
			showReturnButton(true);
			setTitleName("购物车");

			emptyView.setVisibility(View.VISIBLE);
			cartView.setVisibility(View.GONE);

			emptyBackButton = (Button) findViewById(R.id.cart_back);
			emptyBackButton.setOnClickListener(new CartBackFinishListener(this));
		} else {
			initCartView();
			setupEmptyState();
		}
	}

	private boolean isCartEmpty() {
		return ShopDataStore.getInstance().getProducts().size() <= 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call using 1 in onPause under the same "cart" key.
		recordTime("cart",0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		recordTime("cart",1);
	}

	private void setupEmptyState() {
	}

	private void initCartView() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("购物车");
		setNextName("编辑");
		showNextButton(true);
		setNextBackground(R.drawable.top_next_btn_selector);

		setNextButtonListener(new CartEditToggleListener(this));

		totalText = (TextView) findViewById(R.id.market_cart_tv);
		settleButton = (Button) findViewById(R.id.market_cart_settle);
		backButton = (Button) findViewById(R.id.market_cart_back);
		listView = (SwipeListView) findViewById(R.id.cart_lv);
		adapter = new CartAdapter(appContext, listView);
		listView.setAdapter(adapter);
		adapter.setListener(this);

		// Sums count times price of checked products in BigDecimal, then rounds half-up to two
		// places. For example, 2 × 19.99 + 1 × 5.50 gives 45.48. A round total such as 40.00
		// prints as 40.0, because doubleValue drops trailing zeros.
		BigDecimal total = new BigDecimal(0);
		for (int i = 0; i < ShopDataStore.getInstance().getProducts().size(); i++) {
			// Mark them all as selected
			ShopDataStore.getInstance().getProducts().get(i).setChecked(true);
			ShopDataStore.getInstance().getProducts().get(i).setEdit(false);
			if (ShopDataStore.getInstance().getProducts().get(i).isChecked()) {
				BigDecimal count = new BigDecimal(
						ShopDataStore.getInstance().getProducts().get(i).getCount());
				BigDecimal amount = new BigDecimal(ShopDataStore.getInstance()
						.getProducts().get(i).getPrice());
				total = total.add(count.multiply(amount));
			}
		}
		totalText.setText("总计:" + "￥"
				+ total.setScale(2, RoundingMode.HALF_UP).doubleValue());
		adapter.setItems(ShopDataStore.getInstance().getProducts());
		adapter.notifyDataSetChanged();

		// On a 1080-pixel-wide screen where 70dp is 210px, the offset is 870.
		int wid = DisplayUtil.getScreenWidth(appContext) - DisplayUtil.dip2px(appContext, 70.0F);
		listView.setOffsetLeft(wid);

		listView.setSwipeListViewListener(new CartSwipeListener());

		backButton.setOnClickListener(new CartBackFinishListener(this));
		settleButton.setOnClickListener(new CartSettleListener(this));

		// Registered only on the non-empty path. onItemRemoved dispatches this same event.
		mEventManager.register("refresh_cart_state_action", new CartRefreshCallback(this));
	}

	@Override
	public void showTotal(String text) {
		totalText.setText(text);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemRemoved(int position) {
		// position indexes the shared store list, which is also the list handed to the adapter.
		ShopDataStore.getInstance().getProducts().remove(position);
		Intent intent = new Intent();
		// isEmpty false keeps CartRefreshCallback from zeroing the total, which is recomputed
		// below from the remaining checked items.
		intent.putExtra("isEmpty", false);
		mEventManager.dispatch("refresh_cart_state_action", intent);
		BigDecimal total = new BigDecimal(0);
		List<Product> cartPs = ShopDataStore.getInstance().getProducts();
		adapter.setItems(cartPs);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		for (Product product : cartPs) {
			if (product.isChecked()) {
				BigDecimal count = new BigDecimal(product.getCount());
				BigDecimal amount = new BigDecimal(product.getPrice());
				total = total.add(count.multiply(amount));
			}
		}
		totalText.setText("总计:" + "￥"
				+ total.setScale(2, RoundingMode.HALF_UP).doubleValue());

		// Once the last row is gone, the empty panel replaces the list, its back button gets
		// CartCloseListener, and the edit button hides.
		if (isCartEmpty()) {
			this.emptyView.setVisibility(View.VISIBLE);
			cartView.setVisibility(View.GONE);

			emptyBackButton = (Button) findViewById(R.id.cart_back);
			emptyBackButton.setOnClickListener(new CartCloseListener(this));
			showNextButton(false);
		} else {
			this.emptyView.setVisibility(View.GONE);
			cartView.setVisibility(View.VISIBLE);
			showNextButton(true);
		}
	}

	/**
	 * Mirrors each row's swipe state into the matching product's edit flag.
	 */
	class CartSwipeListener extends BaseSwipeListViewListener {
		@Override
		public void onOpened(int position, boolean toRight) {
			super.onOpened(position, toRight);
			ShopDataStore.getInstance().getProducts().get(position).setEdit(true);
		}

		@Override
		public void onClosed(int position, boolean fromRight) {
			super.onClosed(position, fromRight);
			// Guards against a position at or past the end of the list, such as after
			// onItemRemoved has shrunk it.
			if (position < ShopDataStore.getInstance().getProducts().size()) {
				ShopDataStore.getInstance().getProducts().get(position).setEdit(false);
			}
		}
	}

}
