/*
 * Opens AnswersActivity for a tapped question type, passing its id under type and its name under
 * name.
 */
package com.h5.diet.activity.encyclopedias;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.entity.EncyQues;

class QuesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final EncyQuesFragment fragment;

	QuesItemClickListener(EncyQuesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of list indexes, so position 1 opens the first entry and a
		// position equal to the list size opens the last.
		if (fragment.quesList != null && fragment.quesList.size() >= position) {
			EncyQues encyQues = fragment.quesList.get(position - 1);
			Bundle bundle = new Bundle();
			bundle.putString("type", encyQues.getId());
			bundle.putString("name", encyQues.getTname());
			fragment.startActvity(fragment.getActivity(), AnswersActivity.class, bundle);
		}
	}
}
