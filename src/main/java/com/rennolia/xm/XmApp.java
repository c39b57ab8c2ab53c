/*
 * Sets up MiCommplatform when the application starts: onCreate reads the app id and app key from
 * XmParam and passes them with the application to MiCommplatform.Init. getParamClass tells the
 * base class which parameter type to use.
 */
package com.rennolia.xm;

import android.app.Application;

import com.rennolia.single.base.ApplicationBase;
import com.rennolia.single.utils.KsLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class XmApp extends ApplicationBase<XmParam> {
	@Override
	public void onCreate(Application app) {
		super.onCreate(app);
		MiAppInfo appInfo = new MiAppInfo();
		KsLog.d("getParam().getAppId().getValue() is " + this.getParam().getAppId().getValue());
		appInfo.setAppId(this.getParam().getAppId().getValue());
		appInfo.setAppKey(this.getParam().getAppKey().getValue());
		MiCommplatform.Init(app, appInfo);
	}

	@Override
	public Class<XmParam> getParamClass() {
		return XmParam.class;
	}

}
