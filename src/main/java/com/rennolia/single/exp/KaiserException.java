package com.rennolia.single.exp;

/**
 * Error of the Kaiser layer; its message is what the caller is told.
 */
public class KaiserException extends RuntimeException {

	/**
	 * Unchecked, so methods that throw it need not declare it.
	 */
	public KaiserException(String msg) {
		super(msg);
	}
}
