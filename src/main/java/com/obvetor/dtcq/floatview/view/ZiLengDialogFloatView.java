package com.obvetor.dtcq.floatview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.adapter.MainListviewAdpter;
import com.obvetor.dtcq.floatview.zileng.bean.ZiNengA;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ZiLengDialogFloatView extends BaseFloatView implements
		View.OnClickListener {

	private static ImageView close;

	private static ListView listview;

	private static MainListviewAdpter adpter;

	private static ZiLengDialogFloatView mDialogFloatViewIntance;

	public RequestParams newParams;

	public static List<ZiNengA> zineng;

	private static View mView;

	private ZiLengDialogFloatView(Context context) {
		super(context);
		this.mContext = context;
		initView();
		setClick();
	}

	private void setClick() {
		close.setOnClickListener(this);
	}

	public static ZiLengDialogFloatView getInstance() {
		if (mDialogFloatViewIntance == null) {
			synchronized (ZiLengDialogFloatView.class) {
				if (mDialogFloatViewIntance == null) {
					mDialogFloatViewIntance = new ZiLengDialogFloatView(
							MyFloatServes.mContext);
				}
			}
		}
		return mDialogFloatViewIntance;
	}

	@Override
	public View getFloatView() {
		if (mView != null) {
			return mView;
		} else {
			initView();
			return mView;
		}

	}

	@Override
	public void initView() {
		mView = LayoutInflater
				.from(mContext)
				.inflate(
						R.layout.tz_dtcq_gamespeed_float_window_zineng_dialog_box,
						null);
		close = (ImageView) mView
				.findViewById(R.id.tz_dtcq_gamespeed_float_window_dialog_box_jineng_imageView1);
		listview = (ListView) mView
				.findViewById(R.id.tz_dtcq_gamespeed_float_window_dialog_box_close_listview);
		if (zineng != null) {
			initData();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tz_dtcq_gamespeed_float_window_dialog_box_jineng_imageView1) {

			if (mView.getParent() != null) {
				remove();
				mDialogFloatViewIntance = null;
			}

		}
	}

	public static void initData() {
		if (listview != null) {
			adpter = new MainListviewAdpter(zineng);
			listview.setAdapter(adpter);
		}
	}

	public static void pull() {
		adpter.notifyDataSetInvalidated();
		if (Will_Qing_Button.bijiao()) {
			Will_Qing_Button.image_xing
					.setBackgroundResource(R.drawable.qiang_one_xin);
		} else {
			Will_Qing_Button.image_xing.setBackgroundColor(Color.TRANSPARENT);
			Will_Qing_Button.anim_2.stop();
		}

	}
}
