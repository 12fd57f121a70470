/*
 * Reloads the held EncyQuesFragment's list from its first page whenever the registered event
 * fires; the intent's contents are not read.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class AnswerOverListener implements EventManager.EventListener {
	final EncyQuesFragment fragment;

	AnswerOverListener(EncyQuesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.reload();
	}
}
