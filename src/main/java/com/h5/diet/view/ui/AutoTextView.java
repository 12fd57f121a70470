/*
 * Switches between texts with a 3D rotation about the horizontal axis: the outgoing text turns and
 * slides away while the new one turns in from the opposite side. The switcher builds its own
 * TextView children through makeView and keeps four prebuilt animations. next() installs the
 * upward pair and previous() the downward pair, so one of them has to be called before new text is
 * set for that change to use the chosen direction.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.h5.diet.R;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private FlipAnimation mInUp;
	private FlipAnimation mOutUp;
	private FlipAnimation mInDown;
	private FlipAnimation mOutDown;
	private Context mContext;
	private float mHeight;
	private Resources res;

	/**
	 * Rotates the view about its X axis from fromDegrees to toDegrees while shifting it by up to
	 * half the switcher's height; entering selects slide-in or slide-out, and upward the sign of
	 * the shift.
	 */
	class FlipAnimation extends Animation {
		private float centerX;
		private float centerY;
		private Camera camera;
		private final boolean entering;
		private final boolean upward;
		private final float fromDegrees;
		private final float toDegrees;

		public FlipAnimation(float fromdegrees, float todegrees,
				boolean entering, boolean upward) {
			this.fromDegrees = fromdegrees;
			this.toDegrees = todegrees;
			this.entering = entering;
			this.upward = upward;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			camera = new Camera();
			// Centers come from the switcher, not from the animated child, and use integer
			// division, so a height of 37 gives centerY 18.
			centerY = AutoTextView.this.getHeight() / 2;
			centerX = AutoTextView.this.getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// Linear between the two angles; for mInUp (-90 to 0) an interpolated time of 0.5
			// gives -45 degrees.
			final float degrees = fromDegrees
					+ ((toDegrees - fromDegrees) * interpolatedTime);
			final float centerX = this.centerX;
			final float centerY = this.centerY;
			final Camera camera = this.camera;
			final int direction = upward ? 1 : -1;

			final Matrix matrix = t.getMatrix();
			// save and restore keep the shared Camera unchanged between frames.
			camera.save();
			// Entering views start offset by -direction*centerY and reach 0 at time 1, while
			// leaving views go from 0 to direction*centerY, so both move the same way by half a
			// height.
			if (entering) {
				camera.translate(0, direction * centerY * (interpolatedTime - 1),
						0);
			} else {
				camera.translate(0, (direction * centerY * interpolatedTime),
						0);
			}
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving the center to the origin before the rotation and back after makes it pivot on
			// the switcher's center instead of its top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

	}

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.x);
		mHeight =  mTypedArray.getDimension(0, 36);
		mTypedArray.recycle();
		this.mContext = context;
		res = mContext.getResources();
		init();
	}

	private void init() {
		// setFactory must run first, since ViewSwitcher calls makeView to create its two children.
		this.setFactory(this);
		// The in and out angles of each pair meet at 0: upward enters from -90 and leaves to 90,
		// downward the reverse.
		this.mInUp = createAnim(-90, 0, true, true);
		this.mOutUp = createAnim(0, 90, false, true);
		this.mInDown = createAnim(90, 0, true, false);
		this.mOutDown = createAnim(0, -90, false, false);
		this.setInAnimation(this.mInUp);
		this.setOutAnimation(this.mOutUp);
	}

	private FlipAnimation createAnim(float start, float end, boolean turnIn,
			boolean turnUp) {
		final FlipAnimation rotation = new FlipAnimation(start, end, turnIn,
				turnUp);
		// Runs 800 ms, accelerating, and is not kept after finishing, so the view returns to its
		// untransformed state.
		rotation.setDuration(800);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	@Override
	public View makeView() {
		TextView mTextView = new TextView(this.mContext);
		mTextView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		// Text size is given in raw pixels from the dimension resource, and at most two lines are
		// shown.
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.size_28px));
		mTextView.setTextColor(getContext().getResources().getColorStateList(
				R.color.e45930));

		mTextView.setMaxLines(2);
		return mTextView;
	}

	public void previous() {
		// Identity checks skip reinstalling an animation already in place.
		if (this.getInAnimation() != this.mInDown) {
			this.setInAnimation(this.mInDown);
		}
		if (this.getOutAnimation() != this.mOutDown) {
			this.setOutAnimation(this.mOutDown);
		}
	}

	public void next() {
		if (this.getInAnimation() != this.mInUp) {
			this.setInAnimation(this.mInUp);
		}
		if (this.getOutAnimation() != this.mOutUp) {
			this.setOutAnimation(this.mOutUp);
		}
	}

}
