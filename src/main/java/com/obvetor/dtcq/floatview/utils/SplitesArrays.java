package com.obvetor.dtcq.floatview.utils;

import java.util.Arrays;

public class SplitesArrays {

	/**
	 * The stored comma-separated values as a readable array, for the log.
	 */
	public static String getArray(String str) {
		return Arrays.toString(str.split(","));
	}
}
