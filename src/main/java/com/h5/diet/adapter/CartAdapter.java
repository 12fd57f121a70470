/*
 * Binds local cart products to rows with a checkbox, price, count, and a delete button shown only
 * in edit mode. A checkbox or plus/minus tap changes the Product in place. changed() then redraws
 * the list, totals the checked products and hands the text to the listener. Deletion is only
 * reported by position, and removing the item and refreshing are left to the listener. The items
 * list is held by reference, so the caller and this adapter share one list.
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
import com.h5.diet.model.entity.Product;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地购物车的商品行：勾选、数量加减（1 到 99）、编辑时删除；每次改动后算出选中商品的合计。
 */
public class CartAdapter extends BaseAdapter {

	public interface CartAdapterListener {
		void showTotal(String text);

		void onItemRemoved(int position);
	}

	private final Context context;
	private final SwipeListView listView;
	private List<Product> items = new ArrayList<Product>();
	private CartAdapterListener listener;

	public CartAdapter(Context context, SwipeListView listView) {
		this.context = context;
		this.listView = listView;
	}

	public void setListener(CartAdapterListener listener) {
		this.listener = listener;
	}

	public void setItems(List<Product> items) {
		// Stores the reference without refreshing; the caller calls notifyDataSetChanged.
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
		final Product product = items.get(position);
		((TextView) convertView.findViewById(R.id.cart_item_name)).setText(product.getName());
		((TextView) convertView.findViewById(R.id.cart_item_price)).setText("￥" + product.getPrice());
		((TextView) convertView.findViewById(R.id.cart_item_count)).setText(String.valueOf(product.getCount()));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.cart_item_check);
		check.setChecked(product.isChecked());
		// Listeners are set on every bind so a recycled row acts on the product it now shows.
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
				// The count is capped at 99; a tap at 99 changes nothing and does not update the
				// total.
				if (product.getCount() < 99) {
					product.setCount(product.getCount() + 1);
					changed();
				}
			}
		});
		convertView.findViewById(R.id.cart_item_minus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count never drops below 1; taking a product out is done with delete instead.
				if (product.getCount() > 1) {
					product.setCount(product.getCount() - 1);
					changed();
				}
			}
		});
		View delete = convertView.findViewById(R.id.cart_item_delete);
		delete.setVisibility(product.isEdit() ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Reports the row's position from its last bind.
					listener.onItemRemoved(position);
				}
			}
		});
		return convertView;
	}

	private void changed() {
		// Redraws first so the new count and check state show, then sums price times count over
		// the checked products.
		notifyDataSetChanged();
		BigDecimal total = new BigDecimal(0);
		for (Product p : items) {
			if (p.isChecked()) {
				// Sums in BigDecimal across items, e.g. price 12.5 with count 3 adds 37.5.
				total = total.add(new BigDecimal(p.getPrice()).multiply(new BigDecimal(p.getCount())));
			}
		}
		if (listener != null) {
			// Rounds half up to two places, then doubleValue drops trailing zeros, so 37.50 prints
			// as 37.5 and zero prints as 0.0.
			listener.showTotal("总计:￥" + total.setScale(2, RoundingMode.HALF_UP).doubleValue());
		}
	}
}
