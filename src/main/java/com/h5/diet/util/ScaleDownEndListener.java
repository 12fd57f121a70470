/*
 * Animator end listener that only calls the inherited empty callback, so attaching it adds no
 * behaviour.
 */
package com.h5.diet.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScaleDownEndListener extends AnimatorListenerAdapter {

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);

	}

}
