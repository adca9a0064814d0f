package com.obvetor.dtcq.floatview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.Display;
import android.view.WindowManager;

import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The service Android starts: it keeps the context, the screen and the game's package for the
 * floating views, and puts the first windows up.
 */
public class MyFloatServes extends Service {

	public static Context mContext;

	public static Display display;

	public static String gamePackageName;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		gamePackageName = getString(R.string.game_package_name);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		MyWindowManager.mWindowManager = windowManager;
		MyWindowManager.createFloatViews();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
