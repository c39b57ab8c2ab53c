/*
 * Ad provider that KNative.getAds builds from SdkAds meta-data; also a lifecycle listener.
 */
package com.zendalor;

public interface IAds extends IActivityLifeListener {
	void Show(String type);
	void Hide(String type);
	float QueryPoints();
	void SpendPoints(int point);
}
