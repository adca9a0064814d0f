package com.obvetor.dtcq.floatview.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.bean.guild_group;
import com.obvetor.dtcq.floatview.bean.result;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The highest-damage team's title row: the group's damage, then an icon per card.
 */
public class zuiDa_hunt_TitleView extends LinearLayout {

	private TextView title;

	public zuiDa_hunt_TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		addView(title);
	}

	/**
	 * Replaces the card icons with one for each card given.
	 */
	public void changeWithDataSource(List<result> cards) {
		removeViews(1, getChildCount() - 1);
		for (result card : cards) {
			ImageView image = new ImageView(getContext());
			addView(image, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			ImageLoader.getInstance().displayImage(card.getIcon(), image);
		}
	}

	/**
	 * Titles the row with the group's damage.
	 */
	public void changeStle(guild_group group) {
		title.setText(group.getMaxdps_str());
	}
}
