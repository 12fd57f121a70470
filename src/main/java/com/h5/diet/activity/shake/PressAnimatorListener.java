/*
 * Animator listener attached to the win-count scale animation. Its end callback has an empty body,
 * so the animation ending triggers nothing here.
 */
package com.h5.diet.activity.shake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PressAnimatorListener extends AnimatorListenerAdapter {
		final PressTheActivity activity;
		
		PressAnimatorListener(PressTheActivity activity){
			this.activity=activity;
		}
        @Override
        public void onAnimationEnd(Animator animation) {

        }
    }
