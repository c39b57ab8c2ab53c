package com.rennolia.single.base;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.param.SdkParam;

/**
 * Base of every SDK proxy. KaiserMgr builds it by reflection, hands it its kaiser.json entry and
 * forwards the activity lifecycle, which does nothing unless a proxy overrides it.
 */
public abstract class KaiserSdkBase<T extends SdkParam> {
	private T param;
	private boolean supportLogin;
	private boolean supportPay;
	private IKaiserCallback exitCallback;
	private String userId;

	public abstract Class<T> getParamClass();

	public abstract void initBase();

	/**
	 * Each proxy parses the same entry text into its own param class, so fields beyond SdkParam
	 * are kept.
	 */
	public void setParam(String jsonStr) {
		param = JSON.parseObject(jsonStr, getParamClass());
	}

	public T getParam() {
		return param;
	}

	/**
	 * Builds a new KaiserSdkId on every call. Throws NullPointerException if setParam has not run
	 * yet.
	 */
	public KaiserSdkId getSdkId() {
		return new KaiserSdkId(param.getSdkId());
	}

	public void setSupportLogin(boolean supportLogin) {
		this.supportLogin = supportLogin;
	}

	public void setSupportPay(boolean supportPay) {
		this.supportPay = supportPay;
	}

	/**
	 * True when the SDK shows its own exit and answers through the exit callback.
	 */
	public boolean onExit() {
		return false;
	}

	/**
	 * This is the callback that an SDK whose onExit returns true answers through. It is null until
	 * set.
	 */
	public void setExitCallback(IKaiserCallback exitCallback) {
		this.exitCallback = exitCallback;
	}

	public IKaiserCallback getExitCallback() {
		return exitCallback;
	}

	/**
	 * An SDK-specific call; null when the SDK has none.
	 */
	public Object other(Object param) {
		return null;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onDestroy() {
	}

	public void onRestart() {
	}

	public void onStop() {
	}

	public void onStart() {
	}

	public void onAttachedToWindow() {
	}
}
