/*
 * Opens a dialog that lists every point of the activity's waveline. One AlertDialog is stored on
 * the activity and reused across clicks. The close button inside it gets an AllDataCloseListener,
 * which dismisses that same shared dialog.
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
import com.h5.diet.model.info.WSGraphInfo;

import java.util.List;

class AllDataClickListener implements View.OnClickListener {
    AllDataClickListener(final FatRatioActivity activity) {
        this.activity = activity;
    }

    final FatRatioActivity activity;

    public void onClick(View v) {
        LinearLayout dialog_all = (LinearLayout) LayoutInflater.from(activity.context).inflate(
                R.layout.dialog_alldata, null);

        // The dialog is created on the first click and kept on the activity. show() must run
        // before getWindow().setContentView, and a fresh layout is inflated on each click.
        if (activity.dialog == null) {
            activity.dialog = new AlertDialog.Builder(activity).create();
            activity.dialog.show();
        } else {
            activity.dialog.show();
        }
        activity.dialog.getWindow().setContentView(dialog_all);
        ListView listView = (ListView) dialog_all.findViewById(R.id.alldata_list_lv);
        List<WSGraphInfo> dialog_data = activity.wsDetailEntity.getWaveline();

        // Each point's time is read from getCreateDT and written to createDate, so the source
        // string is never changed and reopening reads it again. Characters 11 to 16 are kept, so
        // "yyyy-MM-dd HH:mm:ss" gives "HH:mm"; a shorter string throws.
        for (int i = 0; i < dialog_data.size(); i++) {
            dialog_data.get(i).setCreateDate(dialog_data.get(i).getCreateDT().substring(11, 16));
        }
        AllDataAdapter dataAdapter = new AllDataAdapter(activity.context);
        dataAdapter.setData(dialog_data);
        listView.setAdapter(dataAdapter);
        Button alldata_button = (Button) dialog_all.findViewById(R.id.alldata_button);
        alldata_button.setOnClickListener(new AllDataCloseListener(this));

    }
}
