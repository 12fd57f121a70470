/*
 * Server-backed shopping-cart screen. onCreate builds the view, then requests the cart list. One
 * HttpHandler serves the list, delete and quantity requests. Each request adds the user's h5_uid,
 * h5_role and h5_key only when someone is logged in, and resets the handler's context and show
 * flag before sending. Cart items live in ShopDataStore's cart-product list, which the adapter,
 * refreshTotal and the swipe listener all read and write. syncCartFromStore copies those items
 * into the store's plain product list.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.OnlineCartAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.view.ui.swipelistview.BaseSwipeListViewListener;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShoppingCartOnlineActivity extends BaseActivity implements
		OnlineCartAdapter.OnlineCartAdapterListener {
	Context appContext;
	private SwipeListView listView;
	OnlineCartAdapter adapter;
	EnjoyApplication app;
	private Button settleButton;
	private Button backButton;
	TextView totalText;
	/**
	 * Set by deleteItem to the index of the row most recently sent for deletion.
	 */
	int position;

	/**
	 * Edit-mode flag, starting false.
	 */
	boolean editMode = false;
	/**
	 * Built at field initialization with this activity as both owner and context. All requests in
	 * this class reuse it.
	 */
	HttpHandler cartHandler = new CartResponseHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_cart);
		this.appContext = getApplicationContext();
		app = (EnjoyApplication) this.getApplication();
		initView();
		refreshCart();
	}

	private void refreshCart() {
		requestCartList();
	}

	private void initView() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("购物车");
		setNextName("编辑");
		showNextButton(true);
		setNextBackground(R.drawable.top_next_btn_selector);

		setNextButtonListener(new EditToggleClickListener(this));

		totalText = (TextView) findViewById(R.id.market_cart_tv);
		settleButton = (Button) findViewById(R.id.market_cart_settle);
		backButton = (Button) findViewById(R.id.market_cart_back);
		listView = (SwipeListView) findViewById(R.id.cart_lv);
		adapter = new OnlineCartAdapter(appContext, listView);
		listView.setAdapter(adapter);
		adapter.setListener(this);

		int wid = DisplayUtil.getScreenWidth(appContext) - DisplayUtil.dip2px(appContext, 70.0F);
		listView.setOffsetLeft(wid);
		listView.setSwipeListViewListener(new OnlineCartSwipeListener());

		backButton.setOnClickListener(new FinishClickListener(this));
		settleButton.setOnClickListener(new CheckoutClickListener(this));
	}

	// copy the stored online cart items into the product list of ShopDataStore
	final void syncCartFromStore() {
		// Clearing first means repeated calls never duplicate items. The cart item's productId,
		// not its row id, becomes the Product id.
		ShopDataStore.getInstance().getProducts().clear();

		for (int i = 0; i < ShopDataStore.getInstance().getCartProducts().size(); i++) {
			CartProduct cartProduct = ShopDataStore.getInstance().getCartProducts()
					.get(i);
			Product newProduct = new Product();
			newProduct.setId(cartProduct.getProductId());
			newProduct.setPrice(cartProduct.getPrice());
			newProduct.setName(cartProduct.getName());
			newProduct.setContent(cartProduct.getContent());
			newProduct.setPicUrl(cartProduct.getPicUrl());
			newProduct.setCount(cartProduct.getQuantity());
			newProduct.setChecked(cartProduct.isChecked());
			ShopDataStore.getInstance().getProducts().add(newProduct);
		}
	}

	/**
	 * With no logged-in user the request still goes out, with an empty parameter list.
	 */
	private void requestCartList() {
		UserLoginVo uid = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (uid != null) {
			params.add(new BasicNameValuePair("h5_uid", uid.getUid()));
			params.add(new BasicNameValuePair("h5_role", uid.getRole()));
			params.add(new BasicNameValuePair("h5_key", uid.getKey()));
		}
		cartHandler.setContext(this);
		cartHandler.setShow(true);
		RequestCommand.getInstance().requestCartSearch(appContext, cartHandler, params);
	}

	/**
	 * Rebinds the adapter to the cart items, marks every item checked with edit off, then sums
	 * quantity times parsed price as doubles. For example, 3 × "9.99" gives 29.97. A price string
	 * that is not a number makes parseDouble throw.
	 */
	final void refreshTotal() {
		adapter.setItems(ShopDataStore.getInstance().getCartProducts());
		adapter.notifyDataSetChanged();
		double total = 0;
		for (int i = 0; i < ShopDataStore.getInstance().getCartProducts().size(); i++) {
			// Mark them all as selected
			ShopDataStore.getInstance().getCartProducts().get(i).setChecked(true);
			ShopDataStore.getInstance().getCartProducts().get(i).setEdit(false);
			if (ShopDataStore.getInstance().getCartProducts().get(i).isChecked()) {
				double count = ShopDataStore.getInstance().getCartProducts()
						.get(i).getQuantity();
				double amount = Double.parseDouble(ShopDataStore.getInstance()
						.getCartProducts().get(i).getPrice());
				total = total + (count * amount);
			}
		}
		// Rounding via Math.round(total * 100) / 100.0 keeps two decimals, so 29.9700001 becomes
		// 2997 and shows as 29.97.
		totalText.setText("总计:" + "￥" + Math.round(total * 100) / 100.0);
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
	public void deleteItem(int position) {
		this.position = position;
		List<CartProduct> cartPs = ShopDataStore.getInstance().getCartProducts();
		// Positions past the end send nothing. The request deletes by the cart row's getId, not
		// its product id.
		if (cartPs != null && cartPs.size() > position) {
			String pid = cartPs.get(position).getId();
			UserLoginVo uid = app.getUserLogin();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (uid != null) {
				params.add(new BasicNameValuePair("h5_uid", uid
						.getUid()));
				params.add(new BasicNameValuePair("h5_role", uid
						.getRole()));
				params.add(new BasicNameValuePair("h5_key", uid.getKey()));
			}
			cartHandler.setContext(this);
			cartHandler.setShow(true);
			RequestCommand.getInstance().requestCartDel(appContext, cartHandler, pid,
					params);
		}
	}

	@Override
	public void increaseQuantity(int position, String pid) {
		UserLoginVo uid = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (uid != null) {
			params.add(new BasicNameValuePair("h5_uid", uid.getUid()));
			params.add(new BasicNameValuePair("h5_role", uid.getRole()));
			params.add(new BasicNameValuePair("h5_key", uid.getKey()));
		}
		cartHandler.setContext(this);
		cartHandler.setShow(true);
		// Sends the step "1" for the product id; decreaseQuantity sends "-1". The position
		// argument is not used.
		RequestCommand.getInstance().requestCartQty(appContext, cartHandler, pid, "1",
				params);
	}

	@Override
	public void decreaseQuantity(int position, String pid) {
		UserLoginVo uid = app.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (uid != null) {
			params.add(new BasicNameValuePair("h5_uid", uid.getUid()));
			params.add(new BasicNameValuePair("h5_role", uid.getRole()));
			params.add(new BasicNameValuePair("h5_key", uid.getKey()));
		}
		cartHandler.setContext(this);
		cartHandler.setShow(true);
		RequestCommand.getInstance().requestCartQty(appContext, cartHandler, pid, "-1",
				params);
	}

	/**
	 * Both callbacks check bounds and null before toggling edit, so a swipe on a row no longer in
	 * the cart list does nothing.
	 */
	class OnlineCartSwipeListener extends BaseSwipeListViewListener {
		@Override
		public void onOpened(int position, boolean toRight) {
			super.onOpened(position, toRight);
			List<CartProduct> cartPs = ShopDataStore.getInstance().getCartProducts();
			if (cartPs.size() > position && cartPs.get(position) != null) {
				cartPs.get(position).setEdit(true);
			}
		}

		@Override
		public void onClosed(int position, boolean fromRight) {
			super.onClosed(position, fromRight);
			List<CartProduct> cartPs = ShopDataStore.getInstance().getCartProducts();
			if (cartPs.size() > position && cartPs.get(position) != null) {
				cartPs.get(position).setEdit(false);
			}
		}
	}

}
