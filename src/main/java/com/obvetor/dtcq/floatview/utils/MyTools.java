package com.obvetor.dtcq.floatview.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MyTools {

	/**
	 * The device id, which the app's server knows the player by.
	 */
	public static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
}
