/*
 * Holds the system WindowManager and puts every floating view on the window and takes it off.
 * createFloatViews raises the windows shown at start. addPanel centres a list panel at 80% of the
 * screen. addxilianview raises a touch-through outline and a hint and sets the auto-refine switch,
 * and the remove methods take those views down and clear their fields. mWindowManager and
 * MyFloatServes.display must be set before any of these run, which MyFloatServes.onCreate does.
 */
package com.obvetor.dtcq.floatview.manager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.mian.view.MyLinear;
import com.obvetor.dtcq.floatview.mian.view.YuanZhen_new;
import com.obvetor.dtcq.floatview.view.BaseFloatView;
import com.obvetor.dtcq.floatview.view.Will_Qing_Button;
import com.obvetor.dtcq.floatview.view.ZuiDa_HuntView;
import com.obvetor.dtcq.floatview.view.Zi_Dong_Xi_Lian;

/**
 * Puts the floating views on the window and takes them off.
 */
public class MyWindowManager extends BaseWindowManager {

	/**
	 * Set by MyFloatServes.onCreate; every add and remove in this class goes through it.
	 */
	public static WindowManager mWindowManager;

	private static MyLinear mxilian_view;

	private static TextView mxilian_tishi;

	/**
	 * The windows up at start: the main button, the auto-refine button and the highest-damage
	 * view, which then asks for its team.
	 */
	public static void createFloatViews() {
		// The two buttons stack at the left edge at 30% and 45% of the screen height, so on a
		// screen 1920 pixels high they sit at y 576 and y 864.
		addFloatView(Will_Qing_Button.getInstance().getFloatView(), buttonParams(0.3));
		addFloatView(Zi_Dong_Xi_Lian.getInstance().getFloatView(), buttonParams(0.45));

		ZuiDa_HuntView hunt = ZuiDa_HuntView.getInstance();
		// The highest-damage view and its parameters are stored in BaseWindowManager's shared
		// static fields.
		mhunt_view = hunt.getFloatView();
		mLayoutParams_hunt_view = createParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addFloatView(mhunt_view, mLayoutParams_hunt_view);
		// The view is shown and asked for its team only after it is on the window.
		hunt.show();
		hunt.requestenemyCard();
	}

	/**
	 * A button at the screen's left edge, at this share of its height.
	 */
	private static WindowManager.LayoutParams buttonParams(double top) {
		WindowManager.LayoutParams params = createParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
		// y counts down from the top because the gravity includes TOP, and the share is cut to
		// whole pixels: 0.45 of 1000 gives 450.
		params.y = (int) (MyFloatServes.display.getHeight() * top);
		return params;
	}

	/**
	 * A panel of the advice list, in the middle of the screen.
	 */
	public static void addPanel(BaseFloatView panel) {
		// The panel is 80% of each side of the screen, so a 1080 by 1920 screen gives a 864 by
		// 1536 panel.
		addFloatView(panel.getFloatView(), createParams((int) (MyFloatServes.display.getWidth() * 0.8),
				(int) (MyFloatServes.display.getHeight() * 0.8), Gravity.CENTER));
	}

	public static void addFloatView(View view, WindowManager.LayoutParams params) {
		// A view with a parent is already on the window, and WindowManager throws when a view is
		// added twice. The call is therefore skipped and the view keeps its old parameters.
		if (view.getParent() == null) {
			mWindowManager.addView(view, params);
		}
	}

	public static void removeFloatView(View view) {
		// Null views and views not on the window are skipped, so removing a view twice, or one
		// never added, does nothing.
		if (view != null && view.getParent() != null) {
			mWindowManager.removeView(view);
		}
	}

	/**
	 * Turns auto-refine on: the outline over the refine area, its hint and the switch file set to
	 * "1".
	 */
	public static void addxilianview() {
		int width = MyFloatServes.display.getWidth();
		int height = MyFloatServes.display.getHeight();
		// The ten numbers are five x,y pairs taken as shares of the screen. On a 1000 by 2000
		// screen they are (400,600), (600,600), (650,1100), (500,1400) and (350,1100).
		mxilian_view = new MyLinear(MyFloatServes.mContext, (int) (width * 0.4), (int) (height * 0.3),
				(int) (width * 0.6), (int) (height * 0.3), (int) (width * 0.65), (int) (height * 0.55),
				(int) (width * 0.5), (int) (height * 0.7), (int) (width * 0.35), (int) (height * 0.55));
		WindowManager.LayoutParams params = createParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// The outline covers the whole screen but takes no touches, so taps pass through it to the
		// game below.
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		addFloatView(mxilian_view, params);

		mxilian_tishi = new TextView(MyFloatServes.mContext);
		mxilian_tishi.setText(R.string.xilian_tishi);
		mxilian_tishi.setTextColor(Color.WHITE);
		mxilian_tishi.setBackgroundColor(Color.BLACK);
		addFloatView(mxilian_tishi, createParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

		// Auto-refine is marked as on in two places: the static num and the switch file.
		Zi_Dong_Xi_Lian.num = 1;
		Zi_Dong_Xi_Lian.getInstance().writeSwitch("1");
	}

	public static void removexilianview() {
		removeFloatView(mxilian_view);
		// The field is cleared so the next addxilianview builds a new view. If the view was never
		// added, the remove does nothing.
		mxilian_view = null;
	}

	public static void removexilian_tishi() {
		removeFloatView(mxilian_tishi);
		mxilian_tishi = null;
	}

	public static void removeZiDong_xiview() {
		// Nothing is removed or cleared unless a static view exists.
		if (Zi_Dong_Xi_Lian.zidong_static_view != null) {
			Zi_Dong_Xi_Lian.zidong_static_view.remove();
			Zi_Dong_Xi_Lian.setInstance(null);
		}
	}

	public static void removeyuanzhengFloatView() {
		YuanZhen_new.getInstance().remove();
		YuanZhen_new.setInstance();
	}
}
