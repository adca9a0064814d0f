/*
 * Feeds the advice list's rows and sends a tap to the panel for that entry's type. getView sets
 * each row's text to the entry's name and binds a tap handler that passes the row's position to
 * openPanel. openPanel puts a singleton panel on the window through MyWindowManager.addPanel and
 * then asks it to load; types 3, 4 and 8 also receive the row's position.
 */
package com.obvetor.dtcq.floatview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.obvetor.dtcq.floatview.mian.view.HeroTuJian;
import com.obvetor.dtcq.floatview.mian.view.TeamFuBen;
import com.obvetor.dtcq.floatview.mian.view.TiLiFenPei;
import com.obvetor.dtcq.floatview.mian.view.YuanZJianYi;
import com.obvetor.dtcq.floatview.mian.view.YuanZhen_new;
import com.obvetor.dtcq.floatview.zileng.bean.ZiNengA;

import java.util.List;

/**
 * The advice list: a row per entry with its name; tapping a row opens the entry's panel.
 */
public class MainListviewAdpter extends MyBaseAdapter {

	private List<ZiNengA> list;

	public MainListviewAdpter(List<ZiNengA> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(MyFloatServes.mContext, R.layout.main_listview_item, null);
		}
		((TextView) convertView).setText(list.get(position).getName());
		// A new listener is set on every bind, so a recycled row opens the panel for its current
		// position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPanel(position);
			}
		});
		return convertView;
	}

	/**
	 * The entry's type names the result it carries, and so its panel.
	 */
	private void openPanel(int position) {
		// Any type other than 1, 2, 3, 4 or 8 opens nothing. The panel is added before it loads,
		// and addFloatView skips a view that is already attached, so tapping the same row twice
		// shows one panel but loads it twice.
		switch (list.get(position).getType()) {
		case 1:
			TiLiFenPei tiLiFenPei = TiLiFenPei.getInstance();
			MyWindowManager.addPanel(tiLiFenPei);
			tiLiFenPei.requestenemyCard();
			break;
		case 2:
			YuanZJianYi yuanZJianYi = YuanZJianYi.getInstance();
			MyWindowManager.addPanel(yuanZJianYi);
			yuanZJianYi.requestenemyCard();
			break;
		case 3:
			TeamFuBen teamFuBen = TeamFuBen.getInstance();
			MyWindowManager.addPanel(teamFuBen);
			teamFuBen.requestenemyCard(position);
			break;
		case 4:
			HeroTuJian heroTuJian = HeroTuJian.getInstance();
			MyWindowManager.addPanel(heroTuJian);
			heroTuJian.requestenemyCard(position);
			break;
		case 8:
			YuanZhen_new yuanZhen = YuanZhen_new.getInstance();
			MyWindowManager.addPanel(yuanZhen);
			yuanZhen.requestenemyCard(position);
			break;
		}
	}
}
