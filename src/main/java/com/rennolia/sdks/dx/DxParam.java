/*
 * Supplies fixed constructor arguments to SdkParam; DxProxy.getParamClass returns this class.
 */
package com.rennolia.sdks.dx;

import com.rennolia.single.param.SdkParam;

public class DxParam extends SdkParam {
	public DxParam() {
		super(4, "电信", "4.2", "1");
	}
}
