/*
 * One setting of an SDK's parameters, filled from kaiser.json; the empty constructor lets fastjson
 * create it and fill it through the setters, while the four-argument one builds an item in code.
 */
package com.rennolia.single.param;

/**
 * A named SDK setting with its value and a description; the value comes from kaiser.json.
 */
public class SdkParamItem {
	private String name;
	private String value;
	private String desc;
	/**
	 * Only stored and reported by isRequired; nothing in this class enforces it.
	 */
	private boolean required;

	public SdkParamItem() {
	}

	public SdkParamItem(String name, String value, String desc, boolean required) {
		this.name = name;
		this.value = value;
		this.desc = desc;
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
