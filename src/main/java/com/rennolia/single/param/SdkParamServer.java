package com.rennolia.single.param;

import com.alibaba.fastjson.JSON;

/**
 * One SDK entry of kaiser.json. The entry's own text is kept, so each SDK parses it into its own
 * param class.
 */
public class SdkParamServer {
	private final String orgStr;
	private final SdkParam sdkParam;

	public SdkParamServer(String orgStr) {
		this.orgStr = orgStr;
		// Parsed once as the base SdkParam, so SDK-specific fields exist only in orgStr.
		this.sdkParam = JSON.parseObject(orgStr, SdkParam.class);
	}

	public SdkParam getSdkParam() {
		return sdkParam;
	}

	public String getOrgStr() {
		return orgStr;
	}
}
