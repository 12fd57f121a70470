/*
 * When the animation it is attached to ends, passes its three views to ViewAnimUtils.spinRotation
 * in the order flipView, rotateView, fadeView, so a spin follows the completed animation.
 */
package com.h5.diet.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RotateStartListener extends AnimatorListenerAdapter {
	private final View rotateView;
	private final View fadeView;
	private final View flipView;

	RotateStartListener(View flipView, View rotateView, View fadeView) {
		this.flipView = flipView;
		this.rotateView = rotateView;
		this.fadeView = fadeView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ViewAnimUtils.spinRotation(flipView, rotateView, fadeView);
	}
}
