/*
 * Describes one pay or login SDK: its id, display name, versions, pay channel, application and
 * proxy class names, the types it supports as a comma-separated string, and its fixed-price items.
 * isSupportType and addSupportType keep that string as distinct ids with no leading comma. findFpi
 * looks up a fixed item by custom product id during order creation, and toJson serializes the
 * whole object with fastjson.
 */
package com.rennolia.single.param;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.utils.KsLog;
import com.rennolia.single.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

public class SdkParam {
	private int sdkId;

	private String version;

	/**
	 * 支持的类型，逗号分隔
	 */
	private String supportType;
	
	private String inVer;
	

	private String payChannel;
	/**
	 * 自定义金额
	 */
	private List<SdkFixPayItem> fixPayInfoList;
	/**
	 * 显示的名称
	 */
	private String showName;
	
	
	/**
	 * sdk 代理类名称
	 */
	private String sdkProxyClass;
	
	/**
	 * sdk application 代理类名称
	 */
	private String sdkAppliClass;

	
	
	
	public SdkParam() {
		super();
	}

	/**
	 * Constructor used by SDK subclasses; supportType, pay channel and the fixed item list stay
	 * unset until their setters are called.
	 */
	public SdkParam(int sdkId, String showName,String version, String inVer) {
		super();
		this.sdkId = sdkId;
		this.showName = showName;
		this.version = version;
		this.inVer = inVer;
	}

	public String getSdkProxyClass() {
		return sdkProxyClass;
	}

	public void setSdkProxyClass(String sdkProxyClass) {
		this.sdkProxyClass = sdkProxyClass;
	}

	public String getSdkAppliClass() {
		return sdkAppliClass;
	}

	public void setSdkAppliClass(String sdkAppliClass) {
		this.sdkAppliClass = sdkAppliClass;
	}

	public int getSdkId() {
		return sdkId;
	}

	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSupportType() {
		return supportType;
	}

	public void setSupportType(String supportType) {
		this.supportType = supportType;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	/**
	 * 判断是否支持指定类型
	 * 
	 * @param iType
	 * @return
	 */
	public boolean isSupportType(int iType) {
		// Turning null into "" here also lets addSupportType append to the field without producing
		// "null,2".
		if (supportType == null) {
			supportType = "";
		}
		if (!StringUtils.isEmpty(supportType)) {
			// Each token must match exactly: "2,5" matches 5, but "2, 5" does not, because the
			// space stays in the token.
			String[] typeList = supportType.split(",");
			for (String tmpType : typeList) {
				if (tmpType.equals("" + iType)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 添加支持的类型
	 * 
	 * @param iType
	 */
	public void addSupportType(int iType) {
		if (isSupportType(iType)) {

		} else {
			// Starting from "" this gives ",2", which is trimmed to "2"; adding 3 to "2" gives
			// "2,3". Adding an id already present leaves the string unchanged.
			supportType += "," + iType;
			if (supportType.startsWith(",")) {
				supportType = supportType.substring(1);
			}
		}
	}

	/**
	 * 设置自定义金额
	 * 
	 * @param fixPayInfoList
	 */
	public void setFixPayInfoList(List<SdkFixPayItem> fixPayInfoList) {
		this.fixPayInfoList = fixPayInfoList;
	}

	public List<SdkFixPayItem> getFixPayInfoList() {
		return fixPayInfoList;
	}
	
	public SdkFixPayItem  findFpi(int priceCent, String diyId) {
		// A null or empty diyId returns null without reading the list, so this is the only path on
		// which the list may still be unset.
		if (StringUtils.isEmpty(diyId)) {
			return null;
		}
		SdkFixPayItem fpi = null;
		// A linear scan that returns the first item whose diyId equals the given id, or null if
		// none matches.
		Iterator<SdkFixPayItem> iterator = fixPayInfoList.iterator();
		while (iterator.hasNext()) {
			SdkFixPayItem tfpi = iterator.next();
			KsLog.d("fpi :"+tfpi);
			if (tfpi.getDiyId().equals(diyId)) {
				fpi = tfpi;
				break;
			}
		}
		return fpi;
	}
	
	
	
	/**
	 * SDK内部版本号
	 * @param inVer
	 */
	public void setInVer(String inVer) {
		this.inVer = inVer;
	}

	public String getInVer() {
		return inVer;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}
	
	/**
	 * fastjson writes the values exposed by getters, so subclass items such as those in XmParam
	 * are included as well.
	 */
	public String toJson() {
		return JSON.toJSONString(this);
	}

}
