package com.rennolia.single.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.param.SdkParam;

/**
 * Base of an SDK's application object; KaiserAppMgr builds it from kaiser.json and forwards the
 * application lifecycle, which does nothing unless the SDK overrides it.
 */
public abstract class ApplicationBase<T extends SdkParam> {
	private T param;

	/**
	 * This is the class setParam parses into, so it has to accept the SDK's kaiser.json entry.
	 */
	public abstract Class<T> getParamClass();

	/**
	 * getParam returns null until this has run. Each call replaces the earlier param.
	 */
	public void setParam(String jsonStr) {
		param = JSON.parseObject(jsonStr, getParamClass());
	}

	public T getParam() {
		return param;
	}

	public void onCreate(Application app) {
	}

	public void attachBaseContext(Application app, Context base) {
	}

	public void onTerminate(Application app) {
	}

	public void onConfigurationChanged(Application app, Configuration newConfig) {
	}

	public void onLowMemory(Application app) {
	}
}
