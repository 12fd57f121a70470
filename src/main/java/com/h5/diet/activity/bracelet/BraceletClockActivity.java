/*
 * Lists three alarms, numbered 1 to 3 and starting at hour 7, in a plain text list. Tapping a row
 * opens a 24-hour time picker seeded with that alarm's time. Confirming builds a new enabled Clock
 * with the same number and sends it as bracelet_clock_update through the event manager. The
 * registered ClockUpdateListener receives that event; the picker itself does not change list.
 */
package com.h5.diet.activity.bracelet;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.model.entity.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 闹钟：三个闹钟，点一个设定时间后以 bracelet_clock_update 事件更新列表（ClockUpdateListener）
 */
public class BraceletClockActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	List<Clock> list = new ArrayList<Clock>();
	BaseAdapter clockAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_clock);
		setTitleName("闹钟");
		for (int i = 1; i <= 3; i++) {
			Clock clock = new Clock();
			clock.setType(String.valueOf(i));
			// Only the hour is set; minute and state keep the defaults of Clock.
			clock.setHour(7);
			list.add(clock);
		}
		clockAdapter = new BaseAdapter() {
			public int getCount() {
				return list.size();
			}

			public Object getItem(int position) {
				return list.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when one is given; otherwise it inflates the platform
				// one-line layout, whose root is a TextView.
				TextView item = convertView == null ? (TextView) getLayoutInflater().inflate(
						android.R.layout.simple_list_item_1, parent, false) : (TextView) convertView;
				Clock clock = list.get(position);
				// For example, type "2" at 6:05 with state 1 shows "闹钟2  06:05  开"; any state
				// other than 1 shows 关.
				item.setText(String.format(Locale.CHINA, "闹钟%s  %02d:%02d  %s", clock.getType(), clock.getHour(),
						clock.getMinute(), clock.getState() == 1 ? "开" : "关"));
				return item;
			}
		};
		ListView listView = (ListView) findViewById(R.id.bracelet_clock_lv);
		listView.setAdapter(clockAdapter);
		listView.setOnItemClickListener(this);
		mEventManager.register("bracelet_clock_update", new ClockUpdateListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Clock old = list.get(position);
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
				// old is left untouched, and the replacement carries the same type so the update
				// can be matched to its row.
				Clock clock = new Clock();
				clock.setType(old.getType());
				clock.setHour(hourOfDay);
				clock.setMinute(minute);
				clock.setState(1);
				mEventManager.sendEvent("bracelet_clock_update", new Intent().putExtra("clock", clock));
			}
		}, old.getHour(), old.getMinute(), true).show();
	}
}
