/*
 * Launches the app's launcher activity and walks through the screens it opens, up to eight, saving
 * a full-window PNG of each under target/screens. Each pass builds the activity from the current
 * intent, lets the main looper and backend requests settle, draws the decor view into a bitmap,
 * and then takes the next intent the screen started. A screen that started nothing is sent Back to
 * see whether that opens another. The walk stops at NavBottomActivity, or when no intent follows.
 */
package com.h5.diet.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.h5.diet.support.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the manifest's launcher activity against the backend replacement and
 * follows the screens it opens (leaving a screen that waits for the user with Back) up to the tab host, saving
 * a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

	@Test
	public void run() throws Exception {
		// Starts the backend before the launcher is built, so the app's first requests already
		// reach it.
		Backend.server();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", intent);
		File dir = new File("target/screens");
		dir.mkdirs();
		// The bound of eight screens ends a chain of screens that keep starting one another; a
		// null intent ends the walk sooner.
		for (int n = 1; intent != null && n <= 8; n++) {
			// asSubclass throws ClassCastException if the component named in the intent is not an
			// Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start and resume and makes it visible, so
			// its layout is attached before drawing.
			Activity screen = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			// With n = 3, the file for an activity whose simple name is X is "3-X.png", so the
			// files sort in visiting order.
			File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
			save(screen, png);
			System.out.println("screen " + n + ": " + type.getName() + " -> " + png);
			// getNextStartedActivity removes the intent it returns, so each started intent is
			// handled once.
			intent = shadowOf(screen).getNextStartedActivity();
			// Back is sent only when the screen started nothing, is not finishing and is not the
			// tab host, so the tab host leaves intent null and the loop ends there.
			if (intent == null && !screen.isFinishing() && !type.getSimpleName().equals("NavBottomActivity")) {
				screen.onBackPressed();
				settle();
				intent = shadowOf(screen).getNextStartedActivity();
			}
		}
	}

	private static void settle() {
		// idleFor moves the looper clock forward one second, so delayed posts such as screen
		// timers fire before the backend wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Backend.settle();
	}

	private static void save(Activity screen, File file) throws Exception {
		DisplayMetrics dm = screen.getResources().getDisplayMetrics();
		View root = screen.getWindow().getDecorView();
		// The decor view is measured EXACTLY at display size, so the drawn PNG matches the screen
		// dimensions even if the window was never laid out.
		root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, dm.widthPixels, dm.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
