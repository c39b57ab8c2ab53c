package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * Stand-in for China Mobile's billing: no money moves. Billing answers unpaid (code 2) unless a
 * test has called setPaid(true), and the exit dialog answers cancel.
 */
public class GameInterface {
	private static boolean paid = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean isUseSim, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		if (paid) {
			callback.onResult(1, billingIndex, "0");
		} else {
			callback.onResult(2, billingIndex, "unpaid");
		}
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		callback.onCancelExit();
	}
}
