/*
 * Queries a shipment's tracking records, sending the three intent extras as request parameters,
 * and leaves the reply to LogisticsTrackingHandler. onCreate finds the list and empty views but
 * leaves trackingAdapter null. The handler receives this activity and, through it, these fields.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.LogisticsTrackingAdapter;
import com.h5.diet.http.RequestCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 物流跟踪。Extras: "expressCode", "expressNum", "orderNo".
 */
public class LogisticsTrackingActivity extends BaseActivity {

	Context context;
	ListView trackingListView;
	View emptyView;
	LogisticsTrackingAdapter trackingAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_tracking);
		context = this;
		showTitle(true);
		showReturnButton(true);
		setTitleName("物流跟踪");
		trackingListView = (ListView) findViewById(R.id.logistics_lv);
		emptyView = findViewById(R.id.logistics_empty);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A missing extra is still added with a null value, so all three names are always sent.
		params.add(new BasicNameValuePair("expressCode", getIntent().getStringExtra("expressCode")));
		params.add(new BasicNameValuePair("expressNum", getIntent().getStringExtra("expressNum")));
		params.add(new BasicNameValuePair("orderNo", getIntent().getStringExtra("orderNo")));
		RequestCommand.getInstance().requestEmsQuery(context, new LogisticsTrackingHandler(this, this), params);
	}
}
