package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for Xiaomi's game SDK: no account service and no money behind it. getInstance() is
 * null until Init. Sign-in answers with an account (code 0) unless a test sets another code;
 * billing answers unpaid (-18003) unless a test has called setPaid(true).
 */
public class MiCommplatform {
	private static MiCommplatform instance;
	private static int loginCode = 0;
	private static boolean paid = false;
	private static long nextUid = 1000;

	public static void Init(Context context, MiAppInfo appInfo) {
		Log.i("MiCommplatform", "Init appId=" + appInfo.getAppId());
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void setLoginCode(int code) {
		loginCode = code;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		MiAccountInfo account = null;
		if (loginCode == 0) {
			account = new MiAccountInfo(nextUid++);
		}
		listener.finishLoginProcess(loginCode, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i("MiCommplatform", "miUniPay productCode=" + buyInfo.getProductCode());
		listener.finishPayProcess(paid ? 0 : -18003);
	}
}
