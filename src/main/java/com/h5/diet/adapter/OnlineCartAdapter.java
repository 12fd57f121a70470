/*
 * Binds server cart products to rows with a checkbox, price, quantity, and a delete button shown
 * in edit mode. A plus or minus tap updates the CartProduct in place and recomputes the checked
 * total through changed(). It then asks the listener to make the same change on the server, by
 * position and product id. Deletion is only reported to the listener. The listener is called
 * without a null check, so it must be set before any row is tapped.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器购物车的商品行：勾选、数量加减（1 到 99，改动同时告诉服务器）、编辑时删除；合计只算选中的商品。
 */
public class OnlineCartAdapter extends BaseAdapter {

	public interface OnlineCartAdapterListener {
		void showTotal(String text);

		void deleteItem(int position);

		void increaseQuantity(int position, String pid);

		void decreaseQuantity(int position, String pid);
	}

	private final Context context;
	private final SwipeListView listView;
	private List<CartProduct> items = new ArrayList<CartProduct>();
	private OnlineCartAdapterListener listener;

	public OnlineCartAdapter(Context context, SwipeListView listView) {
		this.context = context;
		this.listView = listView;
	}

	public void setListener(OnlineCartAdapterListener listener) {
		this.listener = listener;
	}

	public void setItems(List<CartProduct> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cart_item, parent, false);
		}
		final CartProduct product = items.get(position);
		((TextView) convertView.findViewById(R.id.cart_item_name)).setText(product.getName());
		((TextView) convertView.findViewById(R.id.cart_item_price)).setText("￥" + product.getPrice());
		((TextView) convertView.findViewById(R.id.cart_item_count)).setText(String.valueOf(product.getQuantity()));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.cart_item_check);
		check.setChecked(product.isChecked());
		// Listeners are rebound on every bind so a recycled row acts on the product it now shows.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product.setChecked(((CheckBox) v).isChecked());
				changed();
			}
		});
		convertView.findViewById(R.id.cart_item_plus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantity stays within 1 to 99; a tap at a limit changes nothing and sends
				// nothing to the server.
				if (product.getQuantity() < 99) {
					product.setQuantity(product.getQuantity() + 1);
					changed();
					// The local quantity and total change before the listener is told, so the
					// screen updates at once.
					listener.increaseQuantity(position, product.getProductId());
				}
			}
		});
		convertView.findViewById(R.id.cart_item_minus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (product.getQuantity() > 1) {
					product.setQuantity(product.getQuantity() - 1);
					changed();
					listener.decreaseQuantity(position, product.getProductId());
				}
			}
		});
		View delete = convertView.findViewById(R.id.cart_item_delete);
		delete.setVisibility(product.isEdit() ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the row's position from its last bind; the listener does the removal.
				listener.deleteItem(position);
			}
		});
		return convertView;
	}

	private void changed() {
		notifyDataSetChanged();
		double total = 0;
		for (CartProduct p : items) {
			if (p.isChecked()) {
				// Price is a string parsed for each checked item, so a non-numeric price throws
				// NumberFormatException here.
				total += p.getQuantity() * Double.parseDouble(p.getPrice());
			}
		}
		// Rounds to cents through Math.round, e.g. a total of 37.456 gives 3745.6, then 3746, then
		// 37.46; a whole total such as 25 prints as 25.0.
		listener.showTotal("总计:￥" + Math.round(total * 100) / 100.0);
	}
}
