/*
 * Two device checks built on Android system services: whether a process with a given name is
 * running, and whether the SIM card is ready for use.
 */
package com.rennolia.single.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

public class AndroidUtils {

	public static boolean isRunning(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Each running process name is compared to packageName exactly, so a process whose name
		// adds a suffix to the package does not count.
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
			String pkgName = appProcess.processName;
			if (pkgName != null && pkgName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isCanUseSim(Context context) {
		boolean flag = false;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Only SIM_STATE_READY gives true; absent, locked or unknown SIM states, and any
			// exception thrown here, give false.
			switch (tm.getSimState()) {
			case TelephonyManager.SIM_STATE_READY:
				flag = true;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

}
