/*
 * Top-level settings of kaiser.json; KaiserParamMgr builds it from the file's root object, with
 * fastjson filling each field through its setter by name, so fields missing from the file stay
 * null or 0.
 */
package com.rennolia.single.param;

/**
 * The app's Kaiser settings from kaiser.json.
 */
public class JsonToClient {
	private String ksAppid;
	private String channel;
	private String version;
	private int defaultSdk;

	public String getKsAppid() {
		return ksAppid;
	}

	public void setKsAppid(String ksAppid) {
		this.ksAppid = ksAppid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getDefaultSdk() {
		return defaultSdk;
	}

	public void setDefaultSdk(int defaultSdk) {
		this.defaultSdk = defaultSdk;
	}
}
