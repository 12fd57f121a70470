/*
 * Opens the detail screen for a tapped favorite on the current pager page. Entries typed "12" go
 * to the encyclopedia detail with their id and the activity's current type and title. Every other
 * type opens the daily diet detail with type 3 and from 1, titled with the favorite's name. Both
 * starts add FLAG_ACTIVITY_NEW_TASK.
 */
package com.h5.diet.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.activity.encyclopedias.EncyDetailActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.MyFavorite;

import java.util.List;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final MyFavoriteNewActivity.FavoritePagerAdapter adapter;

	FavoriteItemClickListener(
			MyFavoriteNewActivity.FavoritePagerAdapter owner) {
		adapter = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The list is picked by the pager's current page, so a tap is resolved against whichever
		// page is showing.
		List<MyFavorite> myfavorites = adapter.activity.favoriteLists
				.get(adapter.currentPage);
		// positions are offset by one for the list header
		if ((myfavorites != null) && (myfavorites.size() >= position)) {
			MyFavorite myFavorite = myfavorites.get(position - 1);
			if (myFavorite != null) {
				if (myFavorite.getType().equals("12")) {
					Bundle bundle = new Bundle();
					// String concatenation converts the id so it can go into the bundle with
					// putString.
					bundle.putString("id", myFavorite.getSrouceId()
							+ "");
					bundle.putString("type_id",
							adapter.activity.currentType);
					bundle.putString("type_desc",
							adapter.activity.currentTitle);
					bundle.putString("from", "0");
					adapter.activity.startActvity(
							adapter.context,
							EncyDetailActivity.class, bundle,
							Intent.FLAG_ACTIVITY_NEW_TASK);
					return;
				} else {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 3);
					intent.putExtra("title",
							myFavorite.getName());
					intent.putExtra("id", myFavorite.getSourceId());
					intent.putExtra("from", 1);
					intent.setClass(adapter.context,
							DailyDietDetailActivity.class);
					adapter.context.startActivity(intent);
				}
			}
		}
	}
}
