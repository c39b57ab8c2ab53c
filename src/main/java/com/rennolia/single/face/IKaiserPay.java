package com.rennolia.single.face;

import com.rennolia.single.entry.ServerPayInfo;

import java.util.Map;

public interface IKaiserPay {
	/**
	 * The result arrives through the callback, not as a return value, and may come later.
	 */
	void pay(ServerPayInfo payInfo, IKaiserCallback callback);

	/**
	 * Extra order parameters sent to the Kaiser server as "ext"; null for none.
	 */
	Map<String, String> prePayOtherParam();
}
