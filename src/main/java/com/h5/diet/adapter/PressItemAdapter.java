/*
 * Draws each draw result as a square TextView cell, orange when the item's iswined is 1 and grey
 * otherwise. Cell size, labels and numbering come from settings the caller applies before the grid
 * redraws: sizeType, count mode with its lucky number, and mode.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.model.entity.PressItem;
import com.h5.diet.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖结果格子。每格显示中或未中；计数模式下唯一的格子显示本次抽中的碎片数。
 * sizeType 为一行能放的格子数（格子边长 = 屏宽 / sizeType）；mode 1（连抽）时格子带序号。
 */
public class PressItemAdapter extends BaseAdapter {

	private final Context context;
	private List<PressItem> items = new ArrayList<PressItem>();
	private boolean countMode;
	private int mode;
	/**
	 * Defaults to two cells per row.
	 */
	private int sizeType = 2;
	private int luckyNum;

	public PressItemAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<PressItem> items) {
		this.items = items;
	}

	public void setDisplayMode(boolean countMode, int mode) {
		this.countMode = countMode;
		this.mode = mode;
	}

	public void setSizeType(int sizeType) {
		this.sizeType = sizeType;
	}

	public void setLuckyNum(int luckyNum) {
		this.luckyNum = luckyNum;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any recycled TextView is reused, and its layout params are reset on each bind so a new
		// size applies.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Math.max keeps a zero or negative sizeType from dividing by zero; e.g. a 1080-pixel
		// screen with sizeType 3 gives 360-pixel cells.
		int side = DisplayUtil.getScreenWidth(context) / Math.max(1, sizeType);
		cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
		cell.setGravity(Gravity.CENTER);
		boolean won = items.get(position).getIswined() == 1;
		String text;
		if (countMode) {
			// In count mode every cell gets the same text from luckyNum, e.g. 4 gives 抽中4个碎片 and 0
			// gives 未抽中, while each cell's colour still follows its own item's flag.
			text = luckyNum > 0 ? "抽中" + luckyNum + "个碎片" : "未抽中";
		} else {
			text = won ? "中" : "未中";
		}
		// Numbering starts at 1, so in mode 1 position 0 shows "1" above its text.
		cell.setText(mode == 1 ? (position + 1) + "\n" + text : text);
		cell.setTextColor(won ? Color.WHITE : Color.DKGRAY);
		cell.setBackgroundColor(won ? Color.parseColor("#fd8133") : Color.parseColor("#e0e0e0"));
		return cell;
	}
}
