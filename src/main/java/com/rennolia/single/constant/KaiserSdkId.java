package com.rennolia.single.constant;

/**
 * An SDK's id as kaiser.json and the Kaiser server name it.
 */
public class KaiserSdkId {
	private final int id;

	/**
	 * No range check is done, so any int, 0 included, is kept as given.
	 */
	public KaiserSdkId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
