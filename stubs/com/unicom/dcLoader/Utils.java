package com.unicom.dcLoader;

import android.app.Activity;

/**
 * Stand-in for Unicom's billing: no money moves. It answers unpaid (flag 2) unless a test has
 * called setPaid(true).
 */
public class Utils {
	private static final Utils instance = new Utils();
	private static boolean paid = false;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int msg_id, String msg_info);
	}

	public static Utils getInstances() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		if (paid) {
			listener.PayResult(payCode, 1, 0, "paid");
		} else {
			listener.PayResult(payCode, 2, 0, "unpaid");
		}
	}
}
