package com.rennolia.single.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	/**
	 * The SIM's serial number, "" when unknown or not allowed.
	 */
	public static String getSimSerialNumber(Context context) {
		try {
			// On a device without telephony the service can be null. The NullPointerException that
			// follows also ends in "".
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String serial = tm.getSimSerialNumber();
			return serial != null ? serial : "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The line's phone number, "" when unknown or not allowed.
	 */
	public static String getPhoneNum(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			return number != null ? number : "";
		} catch (Exception e) {
			return "";
		}
	}
}
