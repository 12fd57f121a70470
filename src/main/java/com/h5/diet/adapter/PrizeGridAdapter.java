/*
 * Shows one page of a shared prize list as a grid of at most three cells, each with image, name,
 * piece cost and an exchange button. The page is fixed at construction by turning pageIndex into a
 * start offset, and every position the grid asks for is shifted by that offset into the full list.
 * Button clicks come back to the adapter itself, which reads the bound prize from the button tag
 * and passes it, together with the current user piece count, to the registered listener.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.ProductPrizeItem;
import com.h5.diet.util.StringUtils;

import java.util.List;

/**
 * 兑奖页的一屏：从全部奖品中取第 pageIndex 屏的 PAGE_SIZE 个，每个带“兑换”按钮。
 */
public class PrizeGridAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Page size, also the multiplier for the start offset: page 2 begins at item 6.
	 */
	public static final int PAGE_SIZE = 3;

	public interface PrizeExchangeListener {
		void onExchange(ProductPrizeItem item, String userPiece);
	}

	private final Context context;
	private final List<ProductPrizeItem> items;
	private final int start;
	private int userPiece;
	private PrizeExchangeListener listener;

	/**
	 * The list is kept by reference, so later changes to it show on the next redraw without a new
	 * adapter.
	 */
	public PrizeGridAdapter(Context context, List<ProductPrizeItem> items, int pageIndex) {
		this.context = context;
		this.items = items;
		this.start = pageIndex * PAGE_SIZE;
	}

	public void setOnExchangeListener(PrizeExchangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Set this before the user can tap a button; clicks report whatever value is stored at the
	 * moment of the tap, 0 if never set.
	 */
	public void setUserPiece(int userPiece) {
		this.userPiece = userPiece;
	}

	@Override
	public int getCount() {
		// Remaining items from start, capped at PAGE_SIZE and floored at zero. With 7 items: page
		// 2 gives start 6, min(3, 1) = 1 cell; page 3 gives start 9, min(3, -2) = -2, clamped to
		// 0.
		return Math.max(0, Math.min(PAGE_SIZE, items.size() - start));
	}

	@Override
	public Object getItem(int position) {
		return items.get(start + position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the index in the full list, so ids stay unique across pages.
		return start + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_prize_grid_item, parent, false);
		}
		ProductPrizeItem item = items.get(start + position);
		((TextView) convertView.findViewById(R.id.prize_grid_name)).setText(StringUtils.toSafeString(item.getName()));
		((TextView) convertView.findViewById(R.id.prize_grid_piece)).setText("需" + StringUtils.toSafeString(item.getProBn()) + "个碎片");
		AsynImageLoader.getInsatnce(context).showImageAsyn((ImageView) convertView.findViewById(R.id.prize_grid_img),
				StringUtils.toSafeString(item.getPicUrl()), R.drawable.default_present);
		Button button = (Button) convertView.findViewById(R.id.prize_grid_btn);
		// The tag is rewritten on every bind, so a recycled cell always reports the prize it
		// currently shows.
		button.setTag(item);
		button.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The count is passed as text, e.g. 12 becomes "12".
			listener.onExchange((ProductPrizeItem) v.getTag(), String.valueOf(userPiece));
		}
	}
}
