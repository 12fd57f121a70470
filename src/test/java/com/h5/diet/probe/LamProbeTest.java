package com.h5.diet.probe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.h5.diet.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class LamProbeTest {
	public static class Child extends Activity {
		@Override protected void onCreate(Bundle b) { super.onCreate(b); TextView t = new TextView(this); t.setText("child"); setContentView(t); }
	}
	@Test
	public void probe() {
		Backend.server();
		ActivityInfo ai = new ActivityInfo();
		ai.name = Child.class.getName();
		ai.packageName = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(ai);
		Activity host = Robolectric.buildActivity(Activity.class).create().get();
		LocalActivityManager lam = new LocalActivityManager(host, true);
		lam.dispatchCreate(null);
		Window w = lam.startActivity("1", new Intent(host, Child.class));
		assertNotNull(w);
		assertNotNull(lam.getActivity("1"));
	}
}
