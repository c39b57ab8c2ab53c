package com.rennolia.single.utils;

import android.util.Log;

/**
 * Log of the Kaiser layer: i is written from level 1, d from level 3 (debug).
 */
public class KsLog {
	private static final String TAG = "Kaiser";
	/**
	 * The default of 1 writes i but not d. A level of 0 or below silences both.
	 */
	private static int logLevel = 1;

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void i(String msg) {
		if (logLevel >= 1) {
			Log.i(TAG, msg);
		}
	}

	public static void d(String msg) {
		if (logLevel >= 3) {
			Log.d(TAG, msg);
		}
	}
}
