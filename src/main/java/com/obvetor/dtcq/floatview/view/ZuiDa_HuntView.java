package com.obvetor.dtcq.floatview.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.bean.GaoShang;
import com.obvetor.dtcq.floatview.bean.result;
import com.obvetor.dtcq.floatview.manager.BaseWindowManager;
import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.obvetor.dtcq.floatview.utils.MyTools;
import com.obvetor.dtcq.floatview.utils.SplitesArrays;
import com.obvetor.dtcq.floatview.view.custom.zuiDa_hunt_TitleView;
import com.obvetor.dtcq.hookApi.ADBCommandUtil;
import com.obvetor.dtcq.hookApi.Util_Plug_dao;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("NewApi")
public class ZuiDa_HuntView extends BaseFloatView {
	private ImageView image_start4, image_start3, image_start2, image_start1,
			image_start, image_bg4, image_bg3, image_bg2, image_bg1, image_bg,
			image4, image3, image2, image1, image;
	private LinearLayout linear_look_zuigao;

	private ImageView image_hunt_tujian;

	private Button hunt_exitbutton;

	public static ZuiDa_HuntView zuida_static_view = null;
	private TextView gao_hunt_text;

	private RelativeLayout hunt_enemy_one;
	public Button but;

	public zuiDa_hunt_TitleView titleView;

	public LinearLayout rightView;
	public LinearLayout rightView_kid;
	public TextView alertView;
	public View mView;

	private boolean titleHidden = true;

	public RequestParams newParams;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, Util_Plug_dao.PUSHTEAM,
						newParams, new RequestCallBack<String>() {
							public void onStart() {
							}

							public void onLoading(long total, long current,
									boolean isUploading) {
							}

							public void onSuccess(ResponseInfo<String> responseInfo) {

								Gson gson = new Gson();
								GaoShang gaoShang = gson.fromJson(responseInfo.result,
										GaoShang.class);
								if (gaoShang.getGuild_group() != null
										&& gaoShang.getResult() != null
										&& gaoShang.getResult().size() > 0) {
									rightView_kid.setVisibility(View.VISIBLE);
									linear_look_zuigao
											.setVisibility(View.VISIBLE);
									if (alertView != null) {
										if (alertView.getParent() != null) {
											rightView.removeView(alertView);
										}
									}
									changeWithImage(gaoShang.getResult());
									gao_hunt_text.setText("\u93c8\ufffd\u6942\u6a39\u6fc0\u7039\ufffd:"
											+ gaoShang.getGuild_group()
													.getMaxdps_str());
									titleView.changeWithDataSource(gaoShang
											.getGuild_group().getCards());
									titleView.changeStle(gaoShang
											.getGuild_group());
									rightView.setVisibility(View.VISIBLE);
								} else {
									alertView.setText("\u93b6\u8fa8\u74d1\u93c8\ue100\u53e7\u9357\u2103\u6b8f\u6d93\u5d86\u5f41\u6e1a\u6da2\u73ee\u6d7c\u3089\u6a00\u7039\u89c4\u5e39\u947d\u6129\ufffd\ufffd");
								}

							}

							public void onFailure(HttpException error,
									String msg) {
								rightView.setVisibility(View.GONE);
								alertView.setText("\u7f03\u6220\u7cb6\u7487\u950b\u7730\u95bf\u6b12\ue1e4..\u7487\u98ce\u5063\u9351\u5a5a\u5678\u7487\ufffd..");
								alertView
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												alertView.setText("\u7487\u950b\u7730\u6d93\ufffd..\u7487\u98ce\u25e2\u7edb\ufffd..");
												alertView
														.setOnClickListener(null);
												requestenemyCard();
											}
										});
							}
						});
				break;
			case 2:
				alertView.setText("\u93b6\u8fa8\u74d1\u93c8\ue100\u53e7\u9357\u2103\u6b8f\u6d93\u5d86\u5f41\u6e1a\u6da2\u73ee\u6d7c\u3089\u6a00\u7039\u89c4\u5e39\u947d\u6129\ufffd\ufffd");
				break;

			}
		};
	};

	public ZuiDa_HuntView(Context context) {
		super(context);
		mContext = context;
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

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView() {
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.tz_dtcq_highest_hunt, null);
		titleView = (zuiDa_hunt_TitleView) mView
				.findViewById(R.id.hunt_enemy_one);
		image_hunt_tujian = (ImageView) mView
				.findViewById(R.id.image_hunt_tujian);
		initHeroViews(mView);
		rightView = (LinearLayout) mView.findViewById(R.id.hunt_rightView);
		rightView_kid = (LinearLayout) mView
				.findViewById(R.id.hunt_rightView_kid);
		linear_look_zuigao = (LinearLayout) mView
				.findViewById(R.id.linear_look_zuigao);
		linear_look_zuigao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (titleHidden) {
					titleView.setVisibility(View.VISIBLE);
					image_hunt_tujian.setVisibility(View.VISIBLE);
					hunt_exitbutton.setVisibility(View.VISIBLE);
					titleHidden = false;
				} else {
					titleView.setVisibility(View.GONE);
					image_hunt_tujian.setVisibility(View.GONE);
					hunt_exitbutton.setVisibility(View.GONE);
					titleHidden = true;
				}

			}
		});
		hunt_exitbutton = (Button) mView.findViewById(R.id.hunt_exitbutton);
		hunt_exitbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidden();

			}
		});
		but = (Button) mView.findViewById(R.id.hunt_changeStaticView);
		but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightView.getVisibility() == View.VISIBLE) {
					hidden();
				} else {
					show();
				}
			}
		});
		if (alertView != null) {
			if (alertView.getParent() != null) {
				rightView.removeView(alertView);
			}
			alertView = null;
		}
		rightView_kid.setVisibility(View.GONE);
		linear_look_zuigao.setVisibility(View.GONE);

		ActionBar.LayoutParams par = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		alertView = new TextView(MyFloatServes.mContext);
		alertView.setText("\u7487\u950b\u7730\u6d93\ufffd..\u7487\u98ce\u25e2\u7edb\ufffd..");
		alertView.setTextSize(20);
		alertView.setGravity(Gravity.CENTER);
		alertView.setPadding(0, 20, 0, 0);
		alertView.setLayoutParams(par);
		alertView.setTextColor(Color.WHITE);
		alertView.setBackgroundColor(Color.BLACK);
		rightView.addView(alertView, par);

	}

	private void initHeroViews(View view) {
		image_bg = (ImageView) view.findViewById(R.id.hunt_enemy_oneimage_bg);
		image_start = (ImageView) view
				.findViewById(R.id.hunt_enemy_oneimage_start);
		image = (ImageView) view.findViewById(R.id.hunt_enemy_oneimage);

		image_bg1 = (ImageView) view.findViewById(R.id.hunt_enemy_twoimage_bg);
		image_start1 = (ImageView) view
				.findViewById(R.id.hunt_enemy_twoimage_start);
		image1 = (ImageView) view.findViewById(R.id.hunt_enemy_twoimage);

		image_bg2 = (ImageView) view
				.findViewById(R.id.hunt_enemy_threeimage_bg);
		image_start2 = (ImageView) view
				.findViewById(R.id.hunt_enemy_threeimage_start);
		image2 = (ImageView) view.findViewById(R.id.hunt_enemy_threeimage);

		image_bg3 = (ImageView) view.findViewById(R.id.hunt_enemy_fourimage_bg);
		image_start3 = (ImageView) view
				.findViewById(R.id.hunt_enemy_fourimage_start);
		image3 = (ImageView) view.findViewById(R.id.hunt_enemy_fourimage);

		image_bg4 = (ImageView) view.findViewById(R.id.jjc_enemy_fiveimage_bg);
		image_start4 = (ImageView) view
				.findViewById(R.id.hunt_enemy_fiveimage_start);
		image4 = (ImageView) view.findViewById(R.id.hunt_enemy_fiveimage);

		gao_hunt_text = (TextView) view.findViewById(R.id.gao_hunt_text);
	}

	private void changeWithImage(List<result> re) {
		// a team of fewer than five leaves the other slots empty
		while (re.size() < 5) {
			re.add(new result());
		}
		imageLoader.displayImage(re.get(0).getIcon_rank(), image_bg);
		imageLoader.displayImage(re.get(0).getIcon_star(), image);
		imageLoader.displayImage(re.get(0).getIcon(), image_start);
		imageLoader.displayImage(re.get(1).getIcon_rank(), image_bg1);
		imageLoader.displayImage(re.get(1).getIcon_star(), image1);
		imageLoader.displayImage(re.get(1).getIcon(), image_start1);
		imageLoader.displayImage(re.get(2).getIcon_rank(), image_bg2);
		imageLoader.displayImage(re.get(2).getIcon_star(), image2);
		imageLoader.displayImage(re.get(2).getIcon(), image_start2);
		imageLoader.displayImage(re.get(3).getIcon_rank(), image_bg3);
		imageLoader.displayImage(re.get(3).getIcon_star(), image3);
		imageLoader.displayImage(re.get(3).getIcon(), image_start3);
		imageLoader.displayImage(re.get(4).getIcon_rank(), image_bg4);
		imageLoader.displayImage(re.get(4).getIcon_star(), image4);
		imageLoader.displayImage(re.get(4).getIcon(), image_start4);

	}

	public void show() {
		rightView.setVisibility(View.VISIBLE);

		View view = BaseWindowManager.mhunt_view;
		if (view != null && view.getParent() != null) {
			BaseWindowManager.mLayoutParams_hunt_view.height = (int) (MyFloatServes.display
					.getHeight() * 0.5);
			BaseWindowManager.mLayoutParams_hunt_view.width = (int) (MyFloatServes.display
					.getWidth() * 0.8);
			BaseWindowManager.mLayoutParams_hunt_view.y = 0;
			BaseWindowManager.mLayoutParams_hunt_view.x = (0 - (int) (MyFloatServes.display
					.getHeight() * 0.334 - MyFloatServes.display.getWidth() * 0.1434));
			MyWindowManager.mWindowManager.updateViewLayout(getFloatView(),
					BaseWindowManager.mLayoutParams_hunt_view);

		}
	}

	public void hidden() {
		rightView.setVisibility(View.INVISIBLE);
		View view = BaseWindowManager.mhunt_view;
		if (view != null && view.getParent() != null) {
			BaseWindowManager.mLayoutParams_hunt_view.height = (int) (MyFloatServes.display
					.getHeight() * 0.2);
			BaseWindowManager.mLayoutParams_hunt_view.width = (int) (MyFloatServes.display
					.getWidth() * 0.07);
			BaseWindowManager.mLayoutParams_hunt_view.y = (int) (MyFloatServes.display
					.getHeight() * 0.135);
			BaseWindowManager.mLayoutParams_hunt_view.x = (0
					- (int) (MyFloatServes.display.getHeight() * 0.334) - (int) (MyFloatServes.display
					.getWidth() * 0.43) / 2);
			MyWindowManager.mWindowManager.updateViewLayout(getFloatView(),
					BaseWindowManager.mLayoutParams_hunt_view);
		}
	}

	public void requestenemyCard() {
		new Thread() {
			public void run() {
				// make the game's prefs file accessible before reading it
				String command = " chown shell:shell /data/data/"
						+ MyFloatServes.gamePackageName
						+ "/shared_prefs/Cocos2dxPrefsFile.xml ; chmod 777 /data/data/"
						+ MyFloatServes.gamePackageName
						+ "/shared_prefs/Cocos2dxPrefsFile.xml";

				ADBCommandUtil.adbCommandExec("su", new String[] { command }, false);
				RequestParams params = new RequestParams();

				params.addBodyParameter("unique",
						MyTools.getImei(MyFloatServes.mContext));
				params.addBodyParameter("device", "android");
				Context pkContext = null;
				try {
					pkContext = MyFloatServes.mContext.createPackageContext(
							MyFloatServes.gamePackageName,
							Context.CONTEXT_IGNORE_SECURITY);
					Log.i("requestmessage", MyFloatServes.gamePackageName);
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
					handler.sendEmptyMessage(2);
					return;
				}

				SharedPreferences mySharedPreferences = pkContext
						.getSharedPreferences(
								"Cocos2dxPrefsFile",
								Context.MODE_WORLD_WRITEABLE);
				String servername = mySharedPreferences.getString(
						"lastservername", "0");
				params.addBodyParameter("server", servername);
				String nickname = mySharedPreferences.getString(
						"current_user_pvp_info", "");
				if (!nickname.equals("")) {
					String[] arr = nickname.split("\\|");
					if (arr.length > 1) {
						params.addBodyParameter("username",
								arr[arr.length - 1]);
						String name = "|" + arr[arr.length - 1];
						name = nickname.replace(name, "");
						params.addBodyParameter("nickname", name);
					}
				}
				String fuben_id = mySharedPreferences.getString(
						"current_stage_enemy_info", "");
				String str = SplitesArrays.getArray(fuben_id);
				Log.i("One", str);
				if (!fuben_id.equals("")) {
					params.addBodyParameter("pass_id", fuben_id);
					params.addBodyParameter("alldata", "");
					newParams = params;
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
				super.run();
			}
		}.start();
	}

	public static void setInstance(ZuiDa_HuntView view) {
		zuida_static_view = view;
	}

	public static ZuiDa_HuntView getInstance() {
		if (zuida_static_view == null) {
			synchronized (ZuiDa_HuntView.class) {
				if (zuida_static_view == null) {
					zuida_static_view = new ZuiDa_HuntView(
							MyFloatServes.mContext);
				}
			}
		}
		return zuida_static_view;
	}

}
