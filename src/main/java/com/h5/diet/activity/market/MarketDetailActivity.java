/*
 * Shows one product and lets the user pick a quantity, add it to a cart or buy it. Server replies
 * for the detail and cart calls go through httpHandler, a MarketDetailHandler whose onSuccess is
 * overridden here. A cart add triggers a fresh cart search, and a cart search stores the returned
 * lines in ShopDataStore and redraws the badge. onResume sets useOnlineCart from whether a user is
 * logged in. That flag decides whether canAddToCart, addToCart and the badge use the server cart
 * lines or the local product list.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandCode;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ShopDataStore;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品详情：图片、名称、介绍、价格、已售与收藏数；数量 1 到 99；收藏、加入购物车、立即购买。
 * 登录用户加入服务器购物车，未登录加入本地购物车（ShopDataStore）。
 * Extras: "id" the product id, "position" its row in the list that opened it.
 */
public class MarketDetailActivity extends BaseActivity {

	Context context;
	EnjoyApplication application;
	HttpHandler httpHandler;
	Product product;
	String productId;
	int position;
	boolean stayAfterAdd;
	boolean buyNow;
	boolean useOnlineCart;

	EditText quantityEdit;
	View addCartButton;
	View buyNowButton;
	ImageView productImageView;
	TextView nameView;
	TextView contentView;
	TextView priceView;
	TextView soldCountView;
	TextView collectView;
	private TextView cartCountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market_detail);
		context = this;
		application = EnjoyApplication.getInstance();
		productId = getIntent().getStringExtra("id");
		// Set to -1 when the opener passed no row position.
		position = getIntent().getIntExtra("position", -1);
		showTitle(true);
		showReturnButton(true);
		setTitleName("商品详情");
		setNextName("购物车");
		showNextButton(true);
		setNextButtonListener(new CartButtonClickListener(this));

		productImageView = (ImageView) findViewById(R.id.market_detail_img);
		nameView = (TextView) findViewById(R.id.market_detail_name);
		contentView = (TextView) findViewById(R.id.market_detail_content);
		priceView = (TextView) findViewById(R.id.market_detail_price);
		soldCountView = (TextView) findViewById(R.id.market_detail_sold);
		collectView = (TextView) findViewById(R.id.market_detail_collect);
		cartCountView = (TextView) findViewById(R.id.market_detail_cart_count);
		quantityEdit = (EditText) findViewById(R.id.market_detail_count);
		addCartButton = findViewById(R.id.market_detail_add_cart);
		buyNowButton = findViewById(R.id.market_detail_buy);
		// Both stay inert until the detail has loaded (MarketDetailHandler makes them clickable).
		addCartButton.setClickable(false);
		buyNowButton.setClickable(false);

		findViewById(R.id.market_detail_minus).setOnClickListener(new DecreaseQuantityClickListener(this));
		findViewById(R.id.market_detail_plus).setOnClickListener(new IncreaseQuantityClickListener(this));
		addCartButton.setOnClickListener(new AddToCartClickListener(this));
		buyNowButton.setOnClickListener(new MarketDetailBuyClickListener(this));
		collectView.setOnClickListener(new CollectClickListener(this));
		mEventManager.register("refresh_cart_state_action", new MarketDetailActionCallback(this));

		// This override handles only CART_ADD and CART_SEARCH and does not call super.onSuccess.
		httpHandler = new MarketDetailHandler(this, this) {
			@Override
			public void onSuccess(int key, String message, Object result) {
				if (key == CommandCode.CART_ADD) {
					// After a successful add the server cart is fetched again, so the badge count
					// comes from the server rather than from adding locally.
					updateOnlineCart();
				} else if (key == CommandCode.CART_SEARCH) {
					List<CartProduct> cart = ((CartEntity) result).getCartList();
					// A null list leaves the stored cart as it was, and the badge is recounted
					// from that.
					if (cart != null) {
						ShopDataStore.getInstance().setCartProducts(cart);
					}
					showCartCount();
				}
			}
		};
		RequestCommand.getInstance().requestProductDetail(context, httpHandler, productId, credentials());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked on every resume, because the login state can change on another screen while
		// this one is paused.
		useOnlineCart = application.getUserLoginVo() != null;
		if (useOnlineCart) {
			updateOnlineCart();
		} else {
			updateLocalCart();
		}
	}

	private List<NameValuePair> credentials() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo vo = application.getUserLoginVo();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		return params;
	}

	/** 正整数，例如 "3"；"0"、"-1"、"a" 都不是 */
	final boolean isValidQuantity(String text) {
		// A null fails too, as do empty text, leading zeros such as "05", signs and spaces.
		return text != null && text.matches("[1-9][0-9]*");
	}

	/** 购物车里这件商品的数量加上这次的数量不超过 99 */
	final boolean canAddToCart() {
		// Every matching line is summed, and lines with a null id are skipped. For example, 60
		// already in the cart plus 40 typed gives 100, which is over 99, so the result is false.
		// 59 plus 40 gives 99, so the result is true.
		int inCart = 0;
		if (useOnlineCart) {
			for (CartProduct p : ShopDataStore.getInstance().getCartProducts()) {
				if (p.getProductId() != null && p.getProductId().equals(productId)) {
					inCart += p.getQuantity();
				}
			}
		} else {
			for (Product p : ShopDataStore.getInstance().getProducts()) {
				if (p.getId() != null && p.getId().equals(productId)) {
					inCart += p.getCount();
				}
			}
		}
		return inCart + StringUtils.toInt(quantityEdit.getText().toString().trim()) <= 99;
	}

	final void addToCart() {
		// No range check happens here; the count is used as typed.
		int quantity = StringUtils.toInt(quantityEdit.getText().toString().trim());
		if (useOnlineCart) {
			List<NameValuePair> params = credentials();
			params.add(new BasicNameValuePair("count", String.valueOf(quantity)));
			httpHandler.setShow(true);
			RequestCommand.getInstance().requestCartAdd(context, httpHandler, productId, params);
			// Online adds stop here, and the CART_ADD reply then refreshes the cart.
			return;
		}
		// In the local cart, an existing line for this product only has its count raised; for
		// example, 2 plus 3 becomes 5. No second line is added. This path reads the product field,
		// so it needs the loaded detail.
		for (Product p : ShopDataStore.getInstance().getProducts()) {
			if (p.getId().equals(product.getId())) {
				p.setCount(p.getCount() + quantity);
				updateLocalCart();
				return;
			}
		}
		// Otherwise the product object itself goes into the local list, checked and with the
		// chosen count. The list holds that same reference.
		product.setCount(quantity);
		product.setChecked(true);
		ShopDataStore.getInstance().getProducts().add(product);
		updateLocalCart();
	}

	final void updateOnlineCart() {
		// The reply goes through httpHandler, so it replaces ShopDataStore's cart lines.
		RequestCommand.getInstance().requestCartSearch(context, httpHandler, credentials());
	}

	/** 只取回服务器购物车的件数，不替换 ShopDataStore 的购物车商品（购物车页的勾选在那里） */
	final void updateOnlineCartCount() {
		// The reply's quantities are summed straight into the badge, and a null cart list shows 0.
		RequestCommand.getInstance().requestCartSearch(context, new HttpHandler(context) {
			@Override
			public void onSuccess(int key, String message, Object result) {
				int count = 0;
				List<CartProduct> cart = ((CartEntity) result).getCartList();
				if (cart != null) {
					for (CartProduct p : cart) {
						count += p.getQuantity();
					}
				}
				cartCountView.setText(String.valueOf(count));
			}
		}, credentials());
	}

	/**
	 * The local cart has nothing to fetch, so updating it just means recounting the badge.
	 */
	final void updateLocalCart() {
		showCartCount();
	}

	/**
	 * The badge shows the sum of quantities, not the number of lines: lines of 2 and 3 show 5.
	 */
	private void showCartCount() {
		int count = 0;
		if (useOnlineCart) {
			for (CartProduct p : ShopDataStore.getInstance().getCartProducts()) {
				count += p.getQuantity();
			}
		} else {
			for (Product p : ShopDataStore.getInstance().getProducts()) {
				count += p.getCount();
			}
		}
		cartCountView.setText(String.valueOf(count));
	}
}
