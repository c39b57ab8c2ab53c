package com.rennolia.single.entry;

import com.rennolia.single.param.SdkFixPayItem;

/**
 * The order that the Kaiser server made for a UserPayInfo, with the fixed pay item the channel
 * SDK bills.
 */
public class ServerPayInfo {
	/**
	 * The Kaiser server's order number, separate from the game's orderNum in UserPayInfo.
	 */
	private String kaiserOrderNum;
	private String otherParam;
	private UserPayInfo userPayReq;
	private SdkFixPayItem fixPayItem;

	public String getKaiserOrderNum() {
		return kaiserOrderNum;
	}

	public void setKaiserOrderNum(String kaiserOrderNum) {
		this.kaiserOrderNum = kaiserOrderNum;
	}

	public void setOtherParam(String otherParam) {
		this.otherParam = otherParam;
	}

	public void setUserPayReq(UserPayInfo userPayReq) {
		this.userPayReq = userPayReq;
	}

	/**
	 * Null until setFixPayItem has run.
	 */
	public SdkFixPayItem getFixPayItem() {
		return fixPayItem;
	}

	public void setFixPayItem(SdkFixPayItem fixPayItem) {
		this.fixPayItem = fixPayItem;
	}
}
