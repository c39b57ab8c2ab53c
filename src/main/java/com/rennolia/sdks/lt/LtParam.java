/*
 * Fixes this SDK's parameters by passing constant values to SdkParam's constructor.
 */
package com.rennolia.sdks.lt;

import com.rennolia.single.param.SdkParam;

public class LtParam extends SdkParam {
	public LtParam() {
		super(3, "联通", "1.0", "1");
	}
}
