/*
 * Flattens a list of day plans into one row per dish, labelled with its meal. The overridden
 * notifyDataSetChanged does the flattening, rebuilding two parallel lists of dishes and meal
 * labels before the list redraws. getView reads both lists at the same index, and each row opens
 * the dish's detail screen on tap.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.info.TiKongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的膳食方案：每行一道菜（早餐、午餐、晚餐顺序），点击打开菜谱详情。
 * 数据列表由调用方持有并修改，notifyDataSetChanged 时重新展开。
 */
public class MealPlanAdapter extends BaseAdapter {

	private static final String[] MEAL_NAMES = { "早餐", "午餐", "晚餐" };

	private final Context context;
	/** 今天在计划中的位置（-1 为通用方案） */
	private final int todayIndex;
	private List<TiKongInfo> data = new ArrayList<TiKongInfo>();
	/**
	 * rows and rowMeals always have equal length, because addMeals appends to both together.
	 */
	private final List<Meal> rows = new ArrayList<Meal>();
	private final List<String> rowMeals = new ArrayList<String>();

	public MealPlanAdapter(Context context, int todayIndex) {
		this.context = context;
		this.todayIndex = todayIndex;
	}

	public void setData(List<TiKongInfo> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing first makes each call a full rebuild; e.g. one day with 2 breakfast dishes, no
		// lunch and 1 supper dish gives 3 rows labelled 早餐, 早餐, 晚餐.
		rows.clear();
		rowMeals.clear();
		for (TiKongInfo info : data) {
			addMeals(MEAL_NAMES[0], info.getBreakfast());
			addMeals(MEAL_NAMES[1], info.getLunch());
			addMeals(MEAL_NAMES[2], info.getSupper());
		}
		// The base call comes last so the list redraws only after the rows are rebuilt.
		super.notifyDataSetChanged();
	}

	private void addMeals(String mealName, List<Meal> meals) {
		// A null meal list adds no rows.
		if (meals != null) {
			for (Meal meal : meals) {
				rows.add(meal);
				rowMeals.add(mealName);
			}
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any recycled TextView is reused; the padding is in raw pixels.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(24, 24, 24, 24);
		final Meal meal = rows.get(position);
		view.setText(rowMeals.get(position) + "  " + meal.getName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MealPlanDetailActivity.class);
				intent.putExtra("id", meal.getId());
				intent.putExtra("title", meal.getName());
				// NEW_TASK lets startActivity work when context is not an Activity, such as an
				// application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return view;
	}
}
