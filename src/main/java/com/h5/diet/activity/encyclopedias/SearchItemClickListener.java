/*
 * Opens the detail screen for a tapped search result, passing its id, type id and a description
 * chosen from its menu category.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.entity.Ency;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Ency ency = activity.results.get(position);
		if (ency != null) {
			Bundle bundle = new Bundle();
			bundle.putString("id", ency.getId() + "");
			bundle.putString("type_id", ency.getTypeId());
			// A menu value must be a decimal integer string, since Integer.parseInt turns it into
			// the category looked up for the description; without a menu a fixed label is used.
			if (ency.getMenu() != null) {
				bundle.putString("type_desc", activity.getCategoryName(Integer.parseInt(ency.getMenu())));
			} else {
				bundle.putString("type_desc", "资讯详情");
			}
			activity.startActvity(activity.context, EncyDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}
}
