package com.obvetor.dtcq.floatview.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the floating views' list and grid adapters: an item's id is its position.
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	@Override
	public long getItemId(int position) {
		return position;
	}
}
