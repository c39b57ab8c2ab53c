package com.rennolia.single.face;

/**
 * Every answer of the SDK layer: a KaiserConst return code, its data and a description.
 */
public interface IKaiserCallback {
	/**
	 * For payments, CallbackProxy treats every iRet other than KaiserConst.PayRet.PAY_SUC as a
	 * failure.
	 */
	void onCallback(int iRet, Object dataObj, String desc);
}
