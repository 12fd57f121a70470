/*
 * Opens the detail screen for a tapped article in the current tab, passing its id, the type id and
 * the default type name in a bundle.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.entity.Ency;

import java.util.List;

class EncyItemClickListener implements AdapterView.OnItemClickListener {
	final EncyActivity.EncyPagerAdapter adapter;
	EncyItemClickListener(EncyActivity.EncyPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		List<Ency> list = adapter.encyLists.get(adapter.currentPosition);// 获取当前的位置
		// 列表带有刷新头部，位置从1开始
		if (list != null && position >= 1 && list.size() >= position) {
			Ency ency = list.get(position - 1);//获取实例
			if (ency != null) {
				// 数据解析
				Bundle bundle = new Bundle();
				bundle.putString("id", ency.getId() + "");
				bundle.putString("type_id", adapter.encyActivity.typeId);
				bundle.putString("type_desc", adapter.encyActivity.defaultTypeName);
				adapter.encyActivity.startActvity(adapter.context, EncyDetailActivity.class, bundle,Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
	}
}
