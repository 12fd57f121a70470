/*
 * Builds and starts view animations: a layout animation for list items, an XML scale animation,
 * and property animators for rotation, staggered slide-ins, card flips and zooms. Each flip method
 * rotates the front view edge-on; a listener on that first animator then hides the front, starts
 * the back view's rotation together with a fade on a third view, and shows the back.
 * flipWithReturn also chains a spin of the back view once that rotation ends. Animators start
 * immediately and are not kept; the only shared state is the last delay index.
 */
package com.h5.diet.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.h5.diet.R;

@SuppressLint("NewApi")
public class ViewAnimUtils {
	/**
	 * Milliseconds added for each position in showStaggered.
	 */
	private static int delayStep = 200;
	/**
	 * Holds the last cursor passed to showStaggered; each call overwrites it and reads it straight
	 * away.
	 */
	private static int delayIndex = 0;

	public static LayoutAnimationController createListAnimation() {
		// The set shares one interpolator. The fade runs for 1000 ms, while each item slides down
		// into its slot from one own height above in 300 ms.
		AnimationSet animationSet = new AnimationSet(true);
		Animation alpha = new AlphaAnimation(0.0f, 1.0f);

		alpha.setDuration(1000);
		animationSet.addAnimation(alpha);

		/** Set translate animation */
		Animation translate = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		translate.setDuration(300);
		animationSet.addAnimation(translate);

		/** Create Layout controller */
		LayoutAnimationController layoutAnimationController = new LayoutAnimationController(
				animationSet, 0.5f);
		// The controller's 0.5 delay starts each child half the set's duration after the previous
		// one.
		return layoutAnimationController;
	}

	public static Animation loadScaleAnimation(Context context) {
		// Loads R.anim.scale_big_one without starting it, so the caller must attach it to a view.
		Animation scaleAnimation = AnimationUtils.loadAnimation(context,
				R.anim.scale_big_one);
		return scaleAnimation;
	}

	// *************************** Object animators ***************************//

	public static void wobbleRotation(View front, View back, View rightSwipe) {

		// Rotate through 0, 45, 0, -45, 0 degrees.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(front, "rotation",
				0.0f, 45.0f, 0.0f, -45.0f, 0.0f);

		// Make the animation loop a few times, say 2.
		rotation.setRepeatCount(2);

		// Keep it short, 600 ms.
		rotation.setDuration(600);

		// Only front is animated. With a repeat count of 2 the sequence plays three times, 1800 ms
		// in total.
		rotation.start();

	}

	/**
	 * Turns front once from 0 to 359 degrees in 600 ms; back and rightSwipe are not used.
	 */
	public static void spinRotation(View front, View back, View rightSwipe) {

		// Nearly a full turn, from 0 to 359 degrees.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(front, "rotation",
				0.0f, 359.0f);

		// Keep it short, 600 ms.
		rotation.setDuration(600);

		rotation.start();

	}

	/**
	 * Delays the slide-in by delayStep times cursor, so position 0 starts at once and position 3
	 * starts after 600 ms.
	 */
	public static void showStaggered(Context context, View viewAnim, int cursor) {
		delayIndex = cursor;
		slideInWithDelay(context, viewAnim, delayStep * (delayIndex));

	}

	public static void slideInWithDelay(Context context, View viewAnim,
			long delay) {

		// Alpha is set to 0 before the start delay so the view stays invisible until its fade
		// begins.
		viewAnim.setAlpha(0);

		// The slide starts one screen width to the right and ends at the view's laid-out position.
		ObjectAnimator slide = ObjectAnimator.ofFloat(viewAnim, "translationX",
				DisplayUtil.getScreenWidth(context), 0);

		slide.setInterpolator(new LinearInterpolator());

		ObjectAnimator fade = ObjectAnimator.ofFloat(viewAnim, "alpha", 0f, 1f);

		AnimatorSet setSlide = new AnimatorSet();
		setSlide.setStartDelay(delay);
		// The set's 600 ms duration overrides both children, so the slide and the fade finish
		// together; only the slide uses a linear interpolator.
		setSlide.setDuration(600);

		setSlide.playTogether(slide, fade);

		setSlide.start();
	}

	/**
	 * Rotates front from 0 to 90 degrees so it is edge-on. FlipRevealListener then hides it and
	 * starts two animators: the back's turn from -90 to 0, passed as secondFlip, and rightSwipe's
	 * fade through 0, 0.25 and 1, passed as firstFlip. doFlash decides whether rightSwipe ends
	 * visible or gone.
	 */
	public static void flipCards(View front, View back, View rightSwipe,
			boolean doFlash) {
		ObjectAnimator flip1 = ObjectAnimator.ofFloat(front, "rotationY", 0.0f,
				90.0f);

		ObjectAnimator flip2 = ObjectAnimator.ofFloat(back, "rotationY",
				-90.0f, 0.0f);

		ObjectAnimator rightFade = ObjectAnimator.ofFloat(rightSwipe, "alpha",
				0.0f, .25f, 1.0f);

		flip1.addListener(new FlipRevealListener(front, flip2, rightFade, back,
				doFlash, rightSwipe));
		flip1.start();
	}

	/**
	 * Performs the same half-flip swap as flipCards through FlipSwapListener, with no visibility
	 * change on rightSwipe. When the back's rotation ends, RotateStartListener spins back, its
	 * first argument, through spinRotation.
	 */
	public static void flipWithReturn(View front, View back, View rightSwipe) {

		ObjectAnimator flip1 = ObjectAnimator.ofFloat(front, "rotationY", 0.0f,
				90.0f);

		ObjectAnimator flip2 = ObjectAnimator.ofFloat(back, "rotationY",
				-90.0f, 0.0f);

		ObjectAnimator rightFade = ObjectAnimator.ofFloat(rightSwipe, "alpha",
				0.0f, .25f, 1.0f);

		flip1.addListener(new FlipSwapListener(front, flip2, rightFade, back));

		flip2.addListener(new RotateStartListener(back, front, rightSwipe));
		flip1.start();
	}

	/**
	 * Performs the same swap as flipWithReturn, without the spin afterwards.
	 */
	public static void flipFadeOnly(View front, View back, View rightSwipe) {

		ObjectAnimator flip1 = ObjectAnimator.ofFloat(front, "rotationY", 0.0f,
				90.0f);

		ObjectAnimator flip2 = ObjectAnimator.ofFloat(back, "rotationY",
				-90.0f, 0.0f);

		ObjectAnimator rightFade = ObjectAnimator.ofFloat(rightSwipe, "alpha",
				0.0f, .25f, 1.0f);

		flip1.addListener(new FlipFadeListener(front, flip2, rightFade, back));

		flip1.start();
	}

	/**
	 * Scales the view to three times its size over the first half of 1000 ms and holds it there,
	 * since the keyframes 1, 3 and 3 are evenly spaced. The left and right holders animate from
	 * each value to itself, which leaves the bounds unchanged.
	 */
	public static void zoomIn(View view) {
		int leftDelta = view.getLeft();
		int rightDelta = view.getRight();

		PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left",
				leftDelta, leftDelta);

		PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right",
				rightDelta, rightDelta);

		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX",
				1f, 3f, 3f);

		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY",
				1f, 3f, 3f);

		ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view,
				pvhLeft, pvhRight, pvhScaleX, pvhScaleY);
		animation.setDuration(1000);
		animation.addListener(new ScaleUpEndListener());
		animation.start();
	}

	/**
	 * Mirror of zoomIn: holds three times the scale for the first half, then shrinks back to 1.
	 * ScaleDownEndListener adds no behaviour on end.
	 */
	public static void zoomOut(View view) {
		int leftDelta = view.getLeft();
		int rightDelta = view.getRight();

		PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left",
				leftDelta, leftDelta);

		PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right",
				rightDelta, rightDelta);

		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX",
				3f, 3f, 1f);

		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY",
				3f, 3f, 1f);

		ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view,
				pvhLeft, pvhRight, pvhScaleX, pvhScaleY);
		animation.setDuration(1000);
		animation.addListener(new ScaleDownEndListener());
		animation.start();
	}
}
