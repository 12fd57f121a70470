/*
 * Opens each picker pop-up the way its screen does, drives wheels and rulers with synthetic touch
 * drags, presses submit, and reads the chosen values back through the picker's getters. The static
 * turn and drag helpers are shared with other tests in this package. The drag helpers convert
 * whole items or ticks into pixel distances from display metrics, so the expected values depend on
 * the wheel row height and ruler tick spacing used here.
 */
package com.h5.diet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.h5.diet.view.popwindow.SleepTimePopwindow;
import com.h5.diet.view.popwindow.SortPopWindow;
import com.h5.diet.view.popwindow.WeightInfoSetPopWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The pickers open as their callers open them, are driven by touch, and hand the value back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewPickersTest {

	private Activity activity;
	/**
	 * The decor view is the anchor every picker is shown against.
	 */
	private View root;
	/**
	 * Stores the id of the tapped view, so a test can assert which button the picker routed to the
	 * caller.
	 */
	private int clicked;
	private final View.OnClickListener caller = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clicked = v.getId();
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = activity.getWindow().getDecorView();
	}

	/** Slow finger drag (no fling) from the view's centre by dx, dy pixels. */
	static void drag(View v, float dx, float dy) {
		// The drag starts at the fixed point (100, 200) and uses ten moves one second apart,
		// ending with the up at twelve seconds. The low speed keeps the view from flinging, so
		// only the distance moved counts. For dx = -40, the moves step by -4 px up to -40.
		long t = SystemClock.uptimeMillis();
		float x = 100, y = 200;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** Drags a wheel by whole items: positive moves to later items. */
	static void turn(View wheel, int items) {
		// One wheel row is taken as scaledDensity × 18 × 2.2 px, 39.6 px at scaledDensity 1.
		// turn(w, 5) therefore drags up 198 px, and the upward drag moves to later items.
		float itemHeight = wheel.getResources().getDisplayMetrics().scaledDensity * 18 * 2.2f;
		drag(wheel, 0, -items * itemHeight);
	}

	/** Drags a ruler by whole ticks: positive raises the value. */
	static void slide(View ruler, int ticks) {
		// One ruler tick is 8 × density px. slide(r, 5) at density 1 drags 40 px to the left, and
		// the leftward drag raises the value.
		drag(ruler, -ticks * 8 * ruler.getResources().getDisplayMetrics().density, 0);
	}

	@Test
	public void sexPickerHandsTheRowBack() {
		SexSelectPopWindow pop = new SexSelectPopWindow(activity, caller);
		pop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
		pop.getContentView().findViewById(R.id.sex_select_pop_girl).performClick();
		assertEquals(R.id.sex_select_pop_girl, clicked);
		pop.getContentView().findViewById(R.id.sex_select_pop_cancel_btn).performClick();
		assertFalse(pop.isShowing());
	}

	@Test
	public void birthdayAndBirthHour() {
		// Starting from 1985-3-7, five year rows and two day rows give 1990-3-9. Next switches to
		// the hour wheel, and the two idle seconds let that switch finish before the layout is
		// checked.
		SelectPicPopupWindow pop = new SelectPicPopupWindow(activity, caller, "1985-3-7", false);
		pop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
		View v = pop.getContentView();
		turn(v.findViewById(R.id.birthday_year), 5);
		turn(v.findViewById(R.id.birthday_day), 2);
		v.findViewById(R.id.next_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, v.findViewById(R.id.birth_stone_layout).getVisibility());
		turn(v.findViewById(R.id.birth_stone_wheelview), -1);
		v.findViewById(R.id.submit_btn).performClick();
		assertEquals(R.id.submit_btn, clicked);
		// getBirthday joins the date and hour with no space, and getBirthdayStr puts a space
		// between them.
		assertEquals("1990-3-9辰时", pop.getBirthday());
		assertEquals("1990-3-9 辰时", pop.getBirthdayStr());
	}

	@Test
	public void savedBirthdayWithItsHourOpensAtThatDay() {
		// A saved value that already carries an hour keeps it unchanged when nothing is picked.
		SelectPicPopupWindow pop = new SelectPicPopupWindow(activity, caller, "1985-3-7巳时", false);
		assertEquals("1985-3-7巳时", pop.getBirthday());
	}

	@Test
	public void sleepPeriod() {
		SleepTimePopwindow pop = new SleepTimePopwindow(activity, caller, 0, 0, 0, 0);
		pop.showAtLocation(root, Gravity.CENTER, 0, 0);
		View v = pop.getContentView();
		turn(v.findViewById(R.id.sleep_hour_wheel), 2);
		turn(v.findViewById(R.id.sleep_min_two_wheel), -30);
		v.findViewById(R.id.submit_value_btn).performClick();
		assertEquals(R.id.submit_value_btn, clicked);
		// Checks the values the four wheels report after the two turns, as strings without
		// padding.
		assertEquals("22", pop.getHourValue());
		assertEquals("29", pop.getMinValue());
		assertEquals("5", pop.getHourtValue());
		assertEquals("59", pop.getMintValue());
	}

	@Test
	public void sortMenu() {
		SortPopWindow pop = new SortPopWindow(activity, caller);
		pop.showAsDropDown(root);
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.pop_sort_week_tv).performClick();
		assertEquals(R.id.pop_sort_week_tv, clicked);
	}

	@Test
	public void heightAndWeightRulers() {
		// Built with null and 0 as the starting values. Each step's value must be confirmed with
		// its next button before the following ruler is used.
		WeightInfoSetPopWindow pop = new WeightInfoSetPopWindow(activity, caller, null, 0);
		pop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
		View v = pop.getContentView();
		slide(v.findViewById(R.id.ruler_tunewheel), 5);
		assertEquals("175", ((TextView) v.findViewById(R.id.height_mearsure_value)).getText().toString());
		v.findViewById(R.id.weight_control_height_nextButton).performClick();
		slide(v.findViewById(R.id.ruler_weight_wheel), 25);
		v.findViewById(R.id.add_current_weight_nextButton).performClick();
		// After the current weight, the prompt shows the healthy range, with one decimal, before
		// the target step.
		assertEquals("您的健康体重范围是30.0kg~150.0kg\n设置您的目标体重",
				((TextView) v.findViewById(R.id.weight_control_add_info_tv)).getText().toString());
		slide(v.findViewById(R.id.target_ruler_weight_wheel), -50);
		v.findViewById(R.id.wight_info_set_submit_Btn).performClick();
		assertEquals(R.id.wight_info_set_submit_Btn, clicked);
		assertEquals("175", pop.getCurrentHeight());
		assertEquals("62.5", pop.getCurrentWeight());
		assertEquals("55.0", pop.getTargetWeight());
	}
}
