package com.obvetor.dtcq.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obvetor.dtcq.floatview.MyFloatServes;
import com.obvetor.dtcq.floatview.R;
import com.obvetor.dtcq.floatview.manager.MyWindowManager;
import com.obvetor.dtcq.hookApi.ADBCommandUtil;

import java.io.FileWriter;
import java.io.IOException;

public class Zi_Dong_Xi_Lian extends BaseFloatView {
	@SuppressLint("ResourceAsColor")
	public View mView;

	public static int num = 0;
	
	public  static Zi_Dong_Xi_Lian zidong_static_view = null;

	public static ImageView zidong_iamge ;

	public Zi_Dong_Xi_Lian(Context context) {
		super(context);
		this.mContext = context;
		initView();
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

	@SuppressLint({ "NewApi" })
	@Override
	public void initView() {
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.tz_dtcq_xilian_button, null);
		zidong_iamge = (ImageView) mView.findViewById(R.id.zidong_iamge);
		zidong_iamge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (num ==1) {
					writeSwitch("0");
					num = 0;

					MyWindowManager.removexilianview();
					
					Log.i("One", System.currentTimeMillis()+"sssss");
					MyWindowManager.removexilian_tishi();
					MyWindowManager.removeZiDong_xiview();

				}else {
					MyWindowManager.addxilianview();
					
				}
			}
		});
	}

	/**
	 * Writes the switch file, then copies it into the game's files directory as root.
	 */
	public void writeSwitch(String value) {
		String path = mContext.getFilesDir()+"/"+"cc_awake_switch.txt";

		writeText(value, path);
		String command = "cp -f "+path+" /data/data/" + MyFloatServes.gamePackageName + "/files/cc_awake_switch.txt; chown shell:shell /data/data/" + MyFloatServes.gamePackageName + "/files/cc_awake_switch.txt;chmod 777 /data/data/" + MyFloatServes.gamePackageName + "/files/cc_awake_switch.txt";
	
		ADBCommandUtil.adbCommandExec("su", new String[]{command}, false);
	}

	public static void setInstance(Zi_Dong_Xi_Lian view) {
		zidong_static_view = view;
	}

	public static Zi_Dong_Xi_Lian getInstance() {
		if (zidong_static_view == null) {
			synchronized (Zi_Dong_Xi_Lian.class) {
				if (zidong_static_view == null) {
					zidong_static_view = new Zi_Dong_Xi_Lian(MyFloatServes.mContext);
				}
			}
		}
		return zidong_static_view;
	}
	public void writeText(String text, String path) {  
        try (FileWriter fw = new FileWriter(path)) {  
            fw.write(text);  
        } catch (IOException e) { 
        	Log.i("One", e.toString());
            e.printStackTrace();  
        }  
  
    }
}
