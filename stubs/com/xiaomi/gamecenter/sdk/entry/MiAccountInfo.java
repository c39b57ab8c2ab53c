package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the account that Xiaomi's sign-in answers with.
 */
public class MiAccountInfo {
	private final long uid;

	public MiAccountInfo(long uid) {
		this.uid = uid;
	}

	public long getUid() {
		return uid;
	}
}
