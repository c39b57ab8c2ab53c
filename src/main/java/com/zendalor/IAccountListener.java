/*
 * Receives login and payment outcomes; KAndroidPlugin forwards both to analytics.
 */
package com.zendalor;

public interface IAccountListener {
	void OnLogin(Result result);
	void OnPay(Result result, PayInfo paymentInfo);
}
