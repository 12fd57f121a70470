/*
 * Binds flash-sale products to list rows, showing each product's network image, title and a state
 * line chosen from its status. countdownText is a static helper that turns the gap between the
 * server time and the sale start into a fixed hh:mm:ss label, and getView uses it for products not
 * yet started.
 */
package com.h5.diet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.bean.Product;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;

/**
 * 限时抢购商品列表：图片、名称、状态（未开始时显示倒计时，抢购中，已结束）
 */
public class ProductAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<Product> products;

	public ProductAdapter(Activity activity, ArrayList<Product> products) {
		this.activity = activity;
		this.products = products;
	}

	/** 距抢购开始的时间（毫秒差），如 "距开始 01:02:03" */
	public static String countdownText(long sysTime, long killTime) {
		// Millisecond gap divided down to seconds, negatives clamped to zero. Example: 3,723,000
		// ms gives 3723 s.
		long seconds = Math.max(0, (killTime - sysTime) / 1000);
		// Hours are not wrapped at 24: 3723 s gives 01:02:03, 90,000 s gives 25:00:00, a past
		// start gives 00:00:00.
		return String.format("距开始 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty; getItem and getView still expect a non-null list.
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_product_item, parent, false);
		}
		Product p = products.get(position);
		((NetworkImageView) convertView.findViewById(R.id.product_item_img)).setImageUrl(
				StringUtils.getImageUrl(p.getImage()), EnjoyApplication.getInstance().getImageLoader());
		((TextView) convertView.findViewById(R.id.product_item_title)).setText(StringUtils.safeString(p.getTitle()));
		String state;
		switch (p.getStatus()) {
		case 0:
			// The label uses the two times stored in the product, so it stays fixed until the row
			// is bound again.
			state = countdownText(p.getSysTime(), p.getSecond_kill_time());
			break;
		case 1:
			state = "正在疯抢中";
			break;
		// Every status other than 0 and 1 shows the ended text.
		default:
			state = "活动已结束";
			break;
		}
		((TextView) convertView.findViewById(R.id.product_item_state)).setText(state);
		return convertView;
	}
}
