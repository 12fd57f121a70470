/*
 * Shows the given persons' names in a single-choice list. It remembers the last tapped person for
 * the caller to read with getPerson() after the confirm click.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择家人：单选列表，确定按钮 confirm_add_family_btn 的点击交给调用方，由 getPerson() 取选中的人。
 */
public class ChoseFamilyDialog extends Dialog {

	/**
	 * The names list is built in this list's order, so a row position indexes both.
	 */
	private final ArrayList<Person> persons;
	private final Button confirmButton;
	/**
	 * Stays null until a row is tapped; after that it holds the last tapped person.
	 */
	private Person person;

	public ChoseFamilyDialog(Context context, ArrayList<Person> persons) {
		super(context, R.style.dialog_style);
		this.persons = persons;
		setContentView(R.layout.dialog_chose_family);
		confirmButton = (Button) findViewById(R.id.confirm_add_family_btn);
		List<String> names = new ArrayList<String>();
		for (Person p : persons) {
			names.add(p.getFname());
		}
		ListView listView = (ListView) findViewById(R.id.chose_family_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Valid because the adapter rows were built from persons in the same order.
				person = ChoseFamilyDialog.this.persons.get(position);
			}
		});
	}

	/**
	 * The confirm click neither dismisses nor checks the choice, so getPerson() may still return
	 * null there.
	 */
	public void setGoToAddFamilyOnClick(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public Person getPerson() {
		return person;
	}
}
