/*
 * Click listener that switches the favorites screen between edit and normal mode. It relabels the
 * action to match, sets the edit flag on every item of every favorite list, and redraws the two
 * page adapters.
 */
package com.h5.diet.activity.user;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
	final MyFavoriteNewActivity activity;

	EditToggleListener(MyFavoriteNewActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		if (activity.editMode) {
			activity.editMode = false;
			activity.setNextName("编辑");
			for (int i = 0; i < activity.favoriteLists.size(); i++) {
				for (int j = 0; j < activity.favoriteLists
						.get(i).size(); j++) {
					activity.favoriteLists.get(i).get(j)
							.setEdit(false);
				}
			}
		} else {
			activity.editMode = true;
			activity.setNextName("取消");
			for (int i = 0; i < activity.favoriteLists.size(); i++) {
				for (int j = 0; j < activity.favoriteLists
						.get(i).size(); j++) {
					activity.favoriteLists.get(i).get(j)
							.setEdit(true);
				}
			}
		}

		// The items were changed in place, so the adapters have to be told to redraw.
		activity.adapters.get(0).notifyDataSetChanged();
		activity.adapters.get(1).notifyDataSetChanged();

	}
}
