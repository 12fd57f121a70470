/*
 * Opens a dialog listing dataList each time its view is clicked. Each click inflates
 * dialog_alldata, builds a new AlertDialog and a new AllDataAdapter over the same list, and gives
 * the layout's button a DismissDialogClickListener that closes that dialog.
 */
package com.h5.diet.activity.bracelet.detail;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.adapter.AllDataAdapter;

import java.util.List;

class ShowAllDataClickListener implements View.OnClickListener {

		final WaterContentActivity activity;
		private final List dataList;

		ShowAllDataClickListener(WaterContentActivity activity, List dataList) {
			super();
			this.activity = activity;
			this.dataList = dataList;
		}

		@Override
		public void onClick(View v) {
			LinearLayout dlgView = (LinearLayout) LayoutInflater.from(activity.context).inflate(R.layout.dialog_alldata, null);
			AlertDialog dialog = new AlertDialog.Builder(activity).create();// 创建AlertDialog对象
			// show() runs before setContentView because the AlertDialog installs its own content
			// when it is first shown; setting the window content afterwards replaces that with the
			// inflated layout.
			dialog.show();
			dialog.getWindow().setContentView(dlgView);
			ListView mListView = (ListView) dlgView.findViewById(R.id.alldata_list_lv);
			AllDataAdapter adapter = new AllDataAdapter(activity.context);
			adapter.setDataList(dataList);
			mListView.setAdapter(adapter);
			Button dlgButton = (Button) dlgView.findViewById(R.id.alldata_button);
			dlgButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
		}

	}
