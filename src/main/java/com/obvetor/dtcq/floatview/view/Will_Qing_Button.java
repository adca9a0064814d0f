/*
 * Builds the main floating button, one instance per process made on the service's context.
 * Inflating the layout starts the button's frame animation and stores the star image and the
 * animation in static fields. A tap puts the advice panel up and posts the device id to the
 * server's zineng address. On success the reply is parsed into ZiLengDialogFloatView.zineng, and
 * that view rebuilds its data and refreshes. bijiao reports whether the loaded list has any
 * entries.
 */
package com.obvetor.dtcq.floatview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.obvetor.dtcq.floatview.utils.MyTools;
import com.obvetor.dtcq.floatview.zileng.bean.ZiNengA;
import com.obvetor.dtcq.hookApi.Util_Plug_dao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * The main floating button: it shows the advice list, and a star on it when there is advice.
 */
public class Will_Qing_Button extends BaseFloatView {

	/**
	 * Static, and reset by each initView, so it refers to the star of the most recently inflated
	 * layout.
	 */
	public static ImageView image_xing;

	public static AnimationDrawable anim_2;

	private static Will_Qing_Button will_qing;

	private View mView;

	public Will_Qing_Button(Context context) {
		super(context);
		// The layout is inflated here, so getFloatView inflates again only if mView is null.
		initView();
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
		mView = LayoutInflater.from(mContext).inflate(R.layout.tz_dtcq_will_qing_button, null);
		image_xing = (ImageView) mView.findViewById(R.id.will_qing_xing);
		View button = mView.findViewById(R.id.will_qing_button);
		// The button's background must be an AnimationDrawable, or this cast throws.
		anim_2 = (AnimationDrawable) button.getBackground();
		anim_2.start();
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panel goes up before the request is sent, so it is showing while the list
				// loads; addPanel skips it if it is already up.
				MyWindowManager.addPanel(ZiLengDialogFloatView.getInstance());
				requestZiNeng();
			}
		});
	}

	/**
	 * Whether the loaded advice list holds any advice.
	 */
	public static boolean bijiao() {
		// False both before the first reply arrives and when the reply is an empty list.
		return ZiLengDialogFloatView.zineng != null && !ZiLengDialogFloatView.zineng.isEmpty();
	}

	private void requestZiNeng() {
		RequestParams params = new RequestParams();
		// The player is identified by the device id that MyTools.getImei returns.
		params.addBodyParameter("unique", MyTools.getImei(mContext));
		params.addBodyParameter("device", "android");
		new HttpUtils().send(HttpRequest.HttpMethod.POST, Util_Plug_dao.ZINENG, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Gson builds a List<ZiNengA> from the JSON array. The anonymous TypeToken
						// keeps the element type, which erasure would otherwise lose.
						ZiLengDialogFloatView.zineng = new Gson().fromJson(responseInfo.result,
								new TypeToken<List<ZiNengA>>() {
								}.getType());
						ZiLengDialogFloatView.initData();
						ZiLengDialogFloatView.pull();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failure is only logged, and zineng keeps its previous value.
						Log.i("One", msg + "");
					}
				});
	}

	public static void setInstance(Will_Qing_Button button) {
		will_qing = button;
	}

	public static Will_Qing_Button getInstance() {
		// Built on first use with MyFloatServes.mContext, which must already be set.
		if (will_qing == null) {
			synchronized (Will_Qing_Button.class) {
				if (will_qing == null) {
					will_qing = new Will_Qing_Button(MyFloatServes.mContext);
				}
			}
		}
		return will_qing;
	}
}
