/*
 * Builds each alert dialog through its Builder in one mode, then checks the text shown, which
 * parts are hidden, and the button behaviour. A button with a listener reports its own view id
 * through the caller listener. A button without one, or the close image, dismisses the dialog. A
 * plain Application is used so these widgets run without the app's own start-up.
 */
package com.h5.diet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.MyAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's alert dialogs show their text and hand the tapped button to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewDialogsTest {

	/**
	 * A fresh bare Activity from setUp hosts each dialog.
	 */
	private Activity activity;
	private int clicked;
	/**
	 * Stores the id of the tapped view, so a test can assert which button the dialog routed to the
	 * caller.
	 */
	private final View.OnClickListener caller = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clicked = v.getId();
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void myAlertDialog() {
		// In double-button mode with no title set, the title view is GONE and only the content
		// text shows.
		MyAlertDialog leave = new MyAlertDialog.Builder(activity, MyAlertDialog.DialogModle.doublebutton, false, false)
				.setContent("中途退出答题，本轮答题你将不得分，确定要退出吗？")
				.setLeftButton("继续答题", caller).setRightButton("确定", caller).show();
		assertEquals("中途退出答题，本轮答题你将不得分，确定要退出吗？",
				((TextView) leave.findViewById(R.id.dialog_content)).getText().toString());
		assertEquals(View.GONE, leave.findViewById(R.id.dialog_title).getVisibility());
		leave.findViewById(R.id.dialog_rightbutton).performClick();
		assertEquals(R.id.dialog_rightbutton, clicked);

		// A single-button dialog with no listener is expected to dismiss itself on tap, and its
		// double-button bar is hidden.
		MyAlertDialog notice = new MyAlertDialog.Builder(activity, MyAlertDialog.DialogModle.singlebutton, true, true)
				.setTitle("发现新版本").setContent("1.2").show();
		assertEquals(View.GONE, notice.findViewById(R.id.dialog_double_bt).getVisibility());
		notice.findViewById(R.id.dialog_singlebutton).performClick();
		assertFalse(notice.isShowing());
		// The close image dismisses the dialog even though a single button with a listener was
		// given.
		MyAlertDialog closable = new MyAlertDialog.Builder(activity, MyAlertDialog.DialogModle.singlebutton, true, true)
				.setSingleButton("好", caller).show();
		closable.findViewById(R.id.prize_dialog_colse_img).performClick();
		assertFalse(closable.isShowing());
	}

	@Test
	public void askDialog() {
		AskDialog ask = new AskDialog.Builder(activity, AskDialog.DialogModle.notitle).setContent("确定要解绑手环吗？")
				.setLeftButton("解绑", caller).setRightButton("取消", caller).show();
		assertEquals("确定要解绑手环吗？", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
		// A listener button in AskDialog does not dismiss the dialog, so closing it after the left
		// button is the caller's job.
		ask.findViewById(R.id.dialog_leftbutton).performClick();
		assertEquals(R.id.dialog_leftbutton, clicked);
		assertTrue(ask.isShowing());

		// A single-button AskDialog with no listener hides the two-button bar and closes on tap.
		AskDialog single = new AskDialog.Builder(activity, AskDialog.DialogModle.singlebutton).setSingleContent("绑定成功").show();
		assertEquals(View.GONE, single.findViewById(R.id.ask_dialog_doublebutton).getVisibility());
		single.findViewById(R.id.dialog_singlebutton).performClick();
		assertFalse(single.isShowing());
	}
}
