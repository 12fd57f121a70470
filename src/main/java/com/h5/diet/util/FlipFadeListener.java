/*
 * Animator listener for the midpoint of a two-part flip. When the animation it is attached to
 * ends, it hides hideView, starts the two animators it was given and makes showView visible. Its
 * only state is the four references fixed at construction.
 */
package com.h5.diet.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class FlipFadeListener extends AnimatorListenerAdapter {
	private final View hideView;
	private final View showView;
	private final ObjectAnimator secondFlip;
	private final ObjectAnimator firstFlip;

	FlipFadeListener(View hideView, ObjectAnimator secondFlip,
			ObjectAnimator firstFlip, View showView) {
		this.hideView = hideView;
		this.secondFlip = secondFlip;
		this.firstFlip = firstFlip;
		this.showView = showView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		hideView.setVisibility(View.GONE);

		secondFlip.start();
		firstFlip.start();
		showView.setVisibility(View.VISIBLE);

	}

}
