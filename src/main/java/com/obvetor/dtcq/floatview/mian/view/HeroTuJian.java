/*
 * Shows a floating panel for one team's hero data: a row of name tabs, five hero icons with two
 * marker overlays each, and a description text. Callers get the single instance from getInstance
 * and call requestenemyCard with a team index. That call takes the team's list from
 * ZiLengDialogFloatView.zineng into bean2s, builds the tabs and shows tab 0. Clicking a tab moves
 * the highlight and reloads the icons, markers and description for that entry, while pressing an
 * icon briefly swaps the tab row for that hero's point text. The close button removes the panel
 * and drops the instance, so the next getInstance builds a new one.
 */
package com.obvetor.dtcq.floatview.mian.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.view.BaseFloatView;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;
import com.obvetor.dtcq.floatview.zileng.bean.result_bean2;
import com.obvetor.dtcq.floatview.zileng.bean.result_owned;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class HeroTuJian extends BaseFloatView implements View.OnClickListener, View.OnTouchListener {

	private View mView;

	/**
	 * Single shared instance; set back to null on close so getInstance inflates a fresh panel.
	 */
	private static HeroTuJian mDialogFloatViewIntance;

	private static ImageView close;
	private ImageView hero_left_image;

	public RequestParams newParams;

	/**
	 * Scratch reference reused by initLinearData and onClick for whichever tab is being styled; it
	 * holds no lasting state.
	 */
	private TextView text;

	/**
	 * One entry per tab for the current team, set by requestenemyCard; initLinearData, onClick and
	 * initImageData all read it and assume it is set.
	 */
	private List<result_bean2> bean2s;

	/**
	 * Index into bean2s of the highlighted tab whose data initImageData shows; 0 after
	 * requestenemyCard, the clicked tab index after onClick.
	 */
	private int selectedIndex;
	private TextView hero_xiangxi;

	private LinearLayout hero_lian_linear;

	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private ImageView image_yong1;
	private ImageView image_yong2;
	private ImageView image_yong3;
	private ImageView image_yong4;
	private ImageView image_yong5;
	private ImageView image_gong1;
	private ImageView image_gong2;
	private ImageView image_gong3;
	private ImageView image_gong4;
	private ImageView image_gong5;
	private TextView hero_image_text;
	/**
	 * Owned heroes first, then unowned ones; positions 0 to 4 feed the five icon slots and the
	 * point text in onTouch.
	 */
	private List<result_owned> owneds;

	/**
	 * initView must run before setClick, because setClick attaches to the close view that initView
	 * finds.
	 */
	private HeroTuJian(Context context) {
		super(context);
		this.mContext = context;
		initView();
		setClick();

	}

	/**
	 * 添加点击事件
	 */
	private void setClick() {
		close.setOnClickListener(this);
	}

	public static HeroTuJian getInstance() {
		if (mDialogFloatViewIntance == null) {
			synchronized (TiLiFenPei.class) {
				if (mDialogFloatViewIntance == null) {
					mDialogFloatViewIntance = new HeroTuJian(
							MyFloatServes.mContext);
				}
			}
		}
		return mDialogFloatViewIntance;
	}

	@Override
	public View getFloatView() {
		if (mView == null) {
			initView();
		}
		return mView;
	}

	@Override
	public void initView() {
		// Inflated without a parent; the five icons get their touch listener here, while the close
		// button's click listener comes later from setClick.
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.tz_dtcq_gamespeed_float_window_hero_lian, null);

		close = (ImageView) mView
				.findViewById(R.id.tz_dtcq_gamespeed_float_window_hero_close);

		hero_lian_linear = (LinearLayout) mView
				.findViewById(R.id.hero_lian_linear);

		image1 = (ImageView) mView.findViewById(R.id.hero_image_1);
		image1.setOnTouchListener(this);
		image2 = (ImageView) mView.findViewById(R.id.hero_image_2);
		image2.setOnTouchListener(this);
		image3 = (ImageView) mView.findViewById(R.id.hero_image_3);
		image3.setOnTouchListener(this);
		image4 = (ImageView) mView.findViewById(R.id.hero_image_4);
		image4.setOnTouchListener(this);
		image5 = (ImageView) mView.findViewById(R.id.hero_image_5);
		image5.setOnTouchListener(this);
		
		image_yong1=(ImageView) mView.findViewById(R.id.hero_image_yong1);
		image_yong2=(ImageView) mView.findViewById(R.id.hero_image_yong2);
		image_yong3=(ImageView) mView.findViewById(R.id.hero_image_yong3);
		image_yong4=(ImageView) mView.findViewById(R.id.hero_image_yong4);
		image_yong5=(ImageView) mView.findViewById(R.id.hero_image_yong5);
		
		image_gong1 =(ImageView) mView.findViewById(R.id.hero_image_gong1);
		image_gong2=(ImageView) mView.findViewById(R.id.hero_image_gong2);
		image_gong3=(ImageView) mView.findViewById(R.id.hero_image_gong3);
		image_gong4=(ImageView) mView.findViewById(R.id.hero_image_gong4);
		image_gong5=(ImageView) mView.findViewById(R.id.hero_image_gong5);
		
		hero_xiangxi=(TextView) mView.findViewById(R.id.hero_xiangxi);
		
		hero_image_text=(TextView) mView.findViewById(R.id.hero_image_text);
		hero_left_image=(ImageView) mView.findViewById(R.id.hero_left_image);

	}

	private void initLinearData() {
		// One layout object shared by every spacer, 100 pixels tall; width is 71% of the display
		// width minus 14% per tab, divided by the tab count, then minus 1. For a 1000-pixel
		// display and 3 tabs: (710 - 420) / 3 - 1 = 95.67, cast to 95.
		LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
				(int) (((MyFloatServes.display.getWidth() * 0.71) - (bean2s
						.size() * MyFloatServes.display.getWidth() * 0.14))
						/ bean2s.size() - 1), 100);
		Log.i("One", MyFloatServes.display.getWidth() * 0.71 + "kaundu");
		Log.i("One", MyFloatServes.display.getWidth() * 0.11 + "kaundu");
		Log.i("One", bean2s.size() + "bean2s.size()");

		// Each cell holds the name text plus a spacer, except the last cell, so n tabs get n - 1
		// spacers.
		for (int i = 0; i < bean2s.size(); i++) {
			LinearLayout tabCell = new LinearLayout(mContext);

			tabCell.setGravity(Gravity.CENTER);
			text = new TextView(mContext);
			text.setText(bean2s.get(i).getName());
			text.setTextSize(10.0f);
			text.setPadding(30, 10, 30, 10);
			text.setGravity(Gravity.CENTER);

			// Only tab 0 starts highlighted, matching the selectedIndex of 0 that requestenemyCard
			// sets next.
			if (i == 0) {
				text.setBackgroundResource(R.drawable.herosilian_linear_text_boder);
			} else {
				text.setBackgroundColor(Color.TRANSPARENT);
			}

			// the tab index doubles as the view id, looked up again in onClick
			text.setId(i);
			text.setOnClickListener(this);

			TextView spacer = new TextView(mContext);

			spacer.setLayoutParams(spacerParams);
			tabCell.addView(text);
			if (i == bean2s.size() - 1) {
				Log.i("One", "sbsbbsbsbsb");
			} else {
				tabCell.addView(spacer);
			}
			hero_lian_linear.addView(tabCell);

		}

	}

	@Override
	public void onClick(View v) {

		// Tab ids equal their indexes, so the loop gives the border to the matching tab, reloads
		// its data and makes every other tab transparent. For a click on tab 2 of 4, tabs 0, 1 and
		// 3 are cleared and tab 2 is highlighted.
		int clickedId = v.getId();
		for (int i = 0; i < bean2s.size(); i++) {
			if (i == clickedId) {
				text = (TextView) mView.findViewById(clickedId);
				text.setBackgroundResource(R.drawable.herosilian_linear_text_boder);
				selectedIndex = clickedId;
				initImageData();
			} else {
				text = (TextView) mView.findViewById(i);
				text.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		// Removal runs only while the panel is attached; clearing the instance makes the next
		// getInstance build a new panel.
		if (v.getId() == R.id.tz_dtcq_gamespeed_float_window_hero_close) {
			if (mView.getParent() != null) {
				// 移除自己
				remove();
				mDialogFloatViewIntance = null;
			}
		}

	}

	private void initImageData() {
		// A new ArrayList, so appending the unowned entries below leaves the list from getOwned
		// unchanged.
		owneds = new ArrayList<result_owned>(bean2s.get(selectedIndex).getResult().getOwned());
		Log.i("One",
				bean2s.get(selectedIndex).getResult().getOwned() + "");
		Log.i("One",
				bean2s.get(selectedIndex).getResult().getUnowned().toString()
						+ "");
		if (bean2s.get(selectedIndex).getResult().getUnowned().size() > 0) {
			// Each unowned entry becomes a result_owned with the same hire, icon, point and awake
			// values and id "1", appended after the owned ones. With 3 owned and 2 unowned, slots
			// 1 to 3 show owned heroes and slots 4 and 5 unowned ones.
			for (int i = 0; i < bean2s.get(selectedIndex).getResult()
					.getUnowned().size(); i++) {
				result_owned owned = new result_owned();
				owned.setHire(bean2s.get(selectedIndex).getResult()
						.getUnowned().get(i).getHire());
				owned.setIcon(bean2s.get(selectedIndex).getResult()
						.getUnowned().get(i).getIcon());
				owned.setPoint(bean2s.get(selectedIndex).getResult()
						.getUnowned().get(i).getPoint());
				owned.setAwake(bean2s.get(selectedIndex).getResult()
						.getUnowned().get(i).getAwake());
				owned.setId("1");
				owneds.add(owned);
			}
		}

		if (bean2s != null) {
			Log.i("One", "fuck--->>>" + owneds.toString());
			// Per slot, hire "1" shows the gong overlay, else awake "1" shows the yong overlay,
			// else both are hidden, so at most one overlay shows per slot. Slots 0 to 4 are read
			// directly, so the combined list needs at least five entries.
			if (owneds.get(0).getHire().equals("1")) {
				image_gong1.setVisibility(View.VISIBLE);
				image_yong1.setVisibility(View.GONE);
			} else if(owneds.get(0).getAwake().equals("1")){
				image_gong1.setVisibility(View.GONE);
				image_yong1.setVisibility(View.VISIBLE);
			}else{
				Log.i("One", "1");
				image_gong1.setVisibility(View.GONE);
				image_yong1.setVisibility(View.GONE);
			}
			
			if (owneds.get(1).getHire().equals("1")) {
				image_gong2.setVisibility(View.VISIBLE);
				image_yong2.setVisibility(View.GONE);
			} else if(owneds.get(1).getAwake().equals("1")){
				image_gong2.setVisibility(View.GONE);
				image_yong2.setVisibility(View.VISIBLE);
			}else{
				Log.i("One", "2");
				image_gong2.setVisibility(View.GONE);
				image_yong2.setVisibility(View.GONE);
			}
			
			if (owneds.get(2).getHire().equals("1")) {
				image_gong3.setVisibility(View.VISIBLE);
				image_yong3.setVisibility(View.GONE);
			} else if(owneds.get(2).getAwake().equals("1")){
				image_gong3.setVisibility(View.GONE);
				image_yong3.setVisibility(View.VISIBLE);
			}else{
				Log.i("One", "3");
				image_gong3.setVisibility(View.GONE);
				image_yong3.setVisibility(View.GONE);
			}
			
			if (owneds.get(3).getHire().equals("1")) {
				image_gong4.setVisibility(View.VISIBLE);
				image_yong4.setVisibility(View.GONE);
			} else if(owneds.get(3).getAwake().equals("1")){
				image_gong4.setVisibility(View.GONE);
				image_yong4.setVisibility(View.VISIBLE);
			}else{
				Log.i("One", "4");
				image_gong4.setVisibility(View.GONE);
				image_yong4.setVisibility(View.GONE);
			}
			
			if (owneds.get(4).getHire().equals("1")) {
				image_gong5.setVisibility(View.VISIBLE);
				image_yong5.setVisibility(View.GONE);
			} else if(owneds.get(4).getAwake().equals("1")){
				image_gong5.setVisibility(View.GONE);
				image_yong5.setVisibility(View.VISIBLE);
			}else{
				image_gong5.setVisibility(View.GONE);
				image_yong5.setVisibility(View.GONE);
			}
		}
		
		// Icons follow the same slot order as the overlays, so image k+1 shows owneds.get(k).
		imageLoader.displayImage(owneds.get(0).getIcon(), image1, options);
		imageLoader.displayImage(owneds.get(1).getIcon(), image2, options);
		imageLoader.displayImage(owneds.get(2).getIcon(), image3, options);
		imageLoader.displayImage(owneds.get(3).getIcon(), image4, options);
		imageLoader.displayImage(owneds.get(4).getIcon(), image5, options);
		hero_xiangxi.setText(bean2s.get(selectedIndex).getResult().getDescription());

	}

	public void requestenemyCard(int team) {
		// Order matters: bean2s must be set before the tabs are built, and selectedIndex must be 0
		// before initImageData reads it. Teams 2 and 3 each set a left image, and any other team
		// leaves it unchanged.
		bean2s = ZiLengDialogFloatView.zineng.get(team).getResult4();
		initLinearData();
		selectedIndex=0;
		initImageData();
		if (team==2) {
			hero_left_image.setBackgroundResource(R.drawable.todotimesicon);
		} else if(team==3){
			hero_left_image.setBackgroundResource(R.drawable.todospringicon);
		}

	}

	/**
	 * Pressing an icon swaps the tab row for that hero's point text, and releasing or a cancelled
	 * touch restores the row. Text comes from the list initImageData shows, unowned entries
	 * included.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hero_image_text.setVisibility(View.VISIBLE);
			hero_lian_linear.setVisibility(View.GONE);
			if (v.getId() == R.id.hero_image_1) {
				hero_image_text.setText(owneds.get(0).getPoint());
			} else if (v.getId() == R.id.hero_image_2) {
				hero_image_text.setText(owneds.get(1).getPoint());
			} else if(v.getId()==R.id.hero_image_3){
				hero_image_text.setText(owneds.get(2).getPoint());
			}else if(v.getId()==R.id.hero_image_4){
				hero_image_text.setText(owneds.get(3).getPoint());
			}else if(v.getId()==R.id.hero_image_5){
				hero_image_text.setText(owneds.get(4).getPoint());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			hero_image_text.setVisibility(View.GONE);
			hero_lian_linear.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true consumes the press, so the icon also receives the UP or CANCEL that
		// restores the tab row.
		return true;
	}
}
