/*
 * Opens the encyclopedia detail screen for the tapped article in NavHomeActivity's list. It passes
 * the article id, the menu id as the type, the category title that the activity derives from that
 * menu, and a source marker.
 */
package com.h5.diet.activity.nav;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.activity.encyclopedias.EncyDetailActivity;
import com.h5.diet.model.entity.ArticalEntity;

import java.util.List;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final NavHomeActivity activity;

    private final List articles;

    ArticleItemClickListener(NavHomeActivity navHomeActivity, List articles) {
        activity = navHomeActivity;
        this.articles = articles;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        ArticalEntity entity = (ArticalEntity) articles.get(position);
        Bundle bundle = new Bundle();
        // Both numeric ids are put into the bundle as strings, not as numbers.
        bundle.putString("id", (new StringBuilder(String.valueOf(entity.getId()))).toString());
        bundle.putString("type_id", (new StringBuilder(String.valueOf(entity.getMenu()))).toString());
        bundle.putString("type_desc", activity.categoryTitle(entity.getMenu()));
        bundle.putString("from", "0"); // 由首页跳转
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which the activity's startActvity helper
        // receives along with the bundle.
        activity.startActvity(activity.getActivity(), EncyDetailActivity.class, bundle, 0x10000000);
    }
}
