/*
 * Adapts a list of heroes to the team dungeon grid. getView inflates a fuben_gridview_item cell
 * only when no recycled one is given, loads the hero's icon into it through the shared ImageLoader
 * and writes the hero's point as the cell's text.
 */
package com.obvetor.dtcq.floatview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.zileng.bean.result_owned;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The team dungeon grid: a cell per hero with its icon and point.
 */
public class FuBen_GridView_Adpter extends MyBaseAdapter {

	private List<result_owned> result3;

	public FuBen_GridView_Adpter(List<result_owned> result3) {
		// The list is held as given, so any change to it shows once the grid redraws.
		this.result3 = result3;
	}

	@Override
	public int getCount() {
		return result3.size();
	}

	@Override
	public Object getItem(int position) {
		return result3.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(MyFloatServes.mContext, R.layout.fuben_gridview_item, null);
		}
		ImageLoader.getInstance().displayImage(result3.get(position).getIcon(),
				(ImageView) convertView.findViewById(R.id.fuben_gridview_image));
		((TextView) convertView.findViewById(R.id.fuben_gridview_text))
				.setText(result3.get(position).getPoint());
		return convertView;
	}
}
