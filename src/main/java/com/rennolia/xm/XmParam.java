/*
 * Parameters for this SDK: the constructor fixes its id, name, version, inner version, supported
 * type 2 and the application and proxy class names. The appId and appKey items start with empty
 * values and are read by XmApp at startup.
 */
package com.rennolia.xm;

import com.rennolia.single.param.SdkParam;
import com.rennolia.single.param.SdkParamItem;

public class XmParam extends SdkParam {

	private SdkParamItem appId = new SdkParamItem("appId", "", "后台获取或商务获取",
			false);
	
	private SdkParamItem appKey = new SdkParamItem("AppSecret", "", "应用秘钥", false);
	
	
	
	
	public XmParam() {
		// Id 26 is above SMS_SDKID, so KaiserThirdPayMgr.getThirdPaySdkId can choose this SDK when
		// it is listed as a pay type.
		super(26,"xm","2.0.8","1");
		addSupportType(2);
		this.setSdkAppliClass(XmApp.class.getName());
		this.setSdkProxyClass(XmProxy.class.getName());
	}

	
	public SdkParamItem getAppKey() {
		return appKey;
	}

	public void setAppKey(SdkParamItem appKey) {
		this.appKey = appKey;
	}

	public SdkParamItem getAppId() {
		return appId;
	}

	public void setAppId(SdkParamItem appId) {
		this.appId = appId;
	}


}
