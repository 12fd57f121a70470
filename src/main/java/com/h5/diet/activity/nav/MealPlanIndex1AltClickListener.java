/*
 * Opens the daily diet detail screen for the second meal plan item. It passes that item's sid as a
 * string id and type 3. The code matches MealPlanIndex1ClickListener line for line.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.MealPlanItemEntity;

import java.util.List;

class MealPlanIndex1AltClickListener implements View.OnClickListener {
    final NavHomeActivity activity;

    private final List mealPlanItems;

    MealPlanIndex1AltClickListener(NavHomeActivity activity, List mealPlanItems) {
        this.activity = activity;
        this.mealPlanItems = mealPlanItems;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Index 1 needs at least two items in the list; a single-item list throws
        // IndexOutOfBoundsException on tap.
        intent.putExtra("id", String.valueOf(((MealPlanItemEntity) mealPlanItems.get(1)).getSid()));
        intent.putExtra("type", 3);
        intent.setClass(((NavHomeActivity) activity).context, DailyDietDetailActivity.class);
        // 268435456 equals Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(268435456);
        activity.startActivity(intent);
    }
}
