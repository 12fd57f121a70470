/*
 * Animator listener for the midpoint of a two-part flip. When the animation ends, it hides
 * hideView, starts both stored animators and shows showView, and then it sets the visibility of a
 * further view.
 */
package com.h5.diet.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class FlipRevealListener extends AnimatorListenerAdapter {
	private final View hideView;
	private final View showView;
	private final ObjectAnimator secondFlip;
	private final ObjectAnimator firstFlip;
	private final View extraView;
	private final boolean extraVisible;

	FlipRevealListener(View hideView, ObjectAnimator secondFlip,
			ObjectAnimator firstFlip, View showView, boolean extraVisible,
			View extraView) {
		this.hideView = hideView;
		this.secondFlip = secondFlip;
		this.firstFlip = firstFlip;
		this.showView = showView;
		this.extraVisible = extraVisible;
		this.extraView = extraView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		hideView.setVisibility(View.GONE);
		secondFlip.start();
		firstFlip.start();
		showView.setVisibility(View.VISIBLE);

		// extraVisible is fixed at construction and decides whether extraView ends visible or
		// removed from the layout.
		if (extraVisible)
			extraView.setVisibility(View.VISIBLE);
		else
			extraView.setVisibility(View.GONE);
	}
}
