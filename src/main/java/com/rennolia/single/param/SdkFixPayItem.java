package com.rennolia.single.param;

/**
 * One fixed pay item: the game's product id (diyId) and the channel's billing code for it.
 */
public class SdkFixPayItem {
	private String diyId;
	private String productCode;

	public String getDiyId() {
		return diyId;
	}

	public void setDiyId(String diyId) {
		this.diyId = diyId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@Override
	public String toString() {
		// Prints as diyId:productCode, e.g. coin_9_9:kart_coin_9_9. A field that was never set
		// prints as null.
		return diyId + ":" + productCode;
	}
}
