/*
 * Remembers whether the status bar and the navigation bar should be tinted, then applies one color
 * to whichever are enabled; the enable calls must come before setTintColor to have any effect.
 */
package com.h5.diet.util;

import android.app.Activity;
import android.view.Window;

/** 状态栏、导航栏着色 */
public class StatusBarHelper {

	private final Window window;
	private boolean statusTint;
	private boolean navigationTint;

	public StatusBarHelper(Activity activity) {
		window = activity.getWindow();
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusTint = enabled;
	}

	public void setTintEnabled(boolean enabled) {
		setStatusBarTintEnabled(enabled);
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
		navigationTint = enabled;
	}

	public void setNavigationTintEnabled(boolean enabled) {
		setNavigationBarTintEnabled(enabled);
	}

	public void setTintColor(int color) {
		if (statusTint) {
			// Window.setStatusBarColor needs API 21, and the color only shows when the window
			// draws system bar backgrounds.
			window.setStatusBarColor(color);
		}
		if (navigationTint) {
			window.setNavigationBarColor(color);
		}
	}
}
