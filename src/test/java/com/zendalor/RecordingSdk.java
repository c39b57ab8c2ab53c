package com.zendalor;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.param.SdkParam;

import java.util.ArrayList;
import java.util.List;

/**
 * An SDK entry for the tests (id 25, the one that the game's methods go to) that records what
 * KaiserMgr hands it.
 */
public class RecordingSdk extends KaiserSdkBase<SdkParam> {
	/**
	 * sdkId 25 is the SDK the game's methods go to. sdkProxyClass must name this class for the
	 * entry to build a RecordingSdk.
	 */
	public static final String ENTRY = "{\"sdkId\":25,\"sdkProxyClass\":\"com.zendalor.RecordingSdk\"}";
	/**
	 * Static and shared by every instance. LifecycleTest clears it before each test.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Override
	public Class<SdkParam> getParamClass() {
		return SdkParam.class;
	}

	@Override
	public void initBase() {
	}

	@Override
	public Object other(Object param) {
		calls.add("other " + param);
		return "done";
	}

	@Override
	public void onPause() {
		calls.add("onPause");
	}

	@Override
	public void onResume() {
		calls.add("onResume");
	}

	@Override
	public void onDestroy() {
		calls.add("onDestroy");
	}
}
