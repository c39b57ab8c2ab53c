/*
 * Carries one game order through the payment path: ServerPayInfo holds it as the request behind a
 * server order, and CallbackProxy reads its price to report the result back to KaiserMgr.
 */
package com.rennolia.single.entry;

/**
 * The game's order; the price is in cents.
 */
public class UserPayInfo {
	private String orderNum;
	private String productName;
	private String fixProductDiyId;
	private int price;

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getFixProductDiyId() {
		return fixProductDiyId;
	}

	public void setFixProductDiyId(String fixProductDiyId) {
		this.fixProductDiyId = fixProductDiyId;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
