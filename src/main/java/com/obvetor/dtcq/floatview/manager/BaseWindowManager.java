package com.obvetor.dtcq.floatview.manager;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * Window parameters of the floating views.
 */
public class BaseWindowManager {

	public static View mhunt_view;

	public static WindowManager.LayoutParams mLayoutParams_hunt_view;

	/**
	 * An overlay window that leaves the keyboard focus to the game.
	 */
	public static WindowManager.LayoutParams createParams(int width, int height, int gravity) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = gravity;
		return params;
	}
}
