/*
 * Shows a floating panel with a grid for one team. getInstance returns the single instance, built
 * with the service's context. requestenemyCard fills the grid with that team's result3 data from
 * ZiLengDialogFloatView.zineng through a FuBen_GridView_Adpter. The close button removes the panel
 * when it is attached and clears the instance, so the next getInstance inflates a new layout.
 */
package com.obvetor.dtcq.floatview.mian.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.adapter.FuBen_GridView_Adpter;
import com.obvetor.dtcq.floatview.view.BaseFloatView;
import com.obvetor.dtcq.floatview.view.ZiLengDialogFloatView;
import com.lidroid.xutils.http.RequestParams;

public class TeamFuBen extends BaseFloatView implements View.OnClickListener {

	private View mView;

	private static TeamFuBen mDialogFloatViewIntance;

	private static ImageView close;

	public RequestParams newParams;

	private GridView gridview;

	/**
	 * initView runs first because setClick needs the close view it finds.
	 */
	private TeamFuBen(Context context) {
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

	public static TeamFuBen getInstance() {
		if (mDialogFloatViewIntance == null) {
			synchronized (TiLiFenPei.class) {
				if (mDialogFloatViewIntance == null) {
					mDialogFloatViewIntance = new TeamFuBen(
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
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.tz_dtcq_gamespeed_float_window_teamfuben, null);

		close = (ImageView) mView
				.findViewById(R.id.tz_dtcq_gamespeed_float_window_fuben_close);
		
		gridview=(GridView) mView.findViewById(R.id.tz_dtcq_gamespeed_float_window_gridview);

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.tz_dtcq_gamespeed_float_window_fuben_close) {
			if (mView.getParent() != null) {
				// 移除自己
				remove();
				mDialogFloatViewIntance = null;
			}
		}

	}

	public void requestenemyCard(int team) {

		// A new adapter is built on each call, replacing whatever the grid showed for an earlier
		// team.
		FuBen_GridView_Adpter adapter = new FuBen_GridView_Adpter(
				ZiLengDialogFloatView.zineng.get(team).getResult3());
		gridview.setAdapter(adapter);
	}

}
