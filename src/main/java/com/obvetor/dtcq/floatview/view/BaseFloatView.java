package com.obvetor.dtcq.floatview.view;

import android.content.Context;
import android.view.View;

import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A view that floats over the game: it inflates its own layout and goes on and off the window
 * through MyWindowManager.
 */
public abstract class BaseFloatView {

	public Context mContext;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public DisplayImageOptions options = DisplayImageOptions.createSimple();

	public BaseFloatView(Context context) {
		mContext = context;
	}

	public abstract View getFloatView();

	public abstract void initView();

	/**
	 * Takes this view off the window.
	 */
	public void remove() {
		MyWindowManager.removeFloatView(getFloatView());
	}
}
