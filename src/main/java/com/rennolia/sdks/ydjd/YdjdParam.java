/*
 * Supplies fixed constructor arguments to SdkParam; YdjdProxy.getParamClass returns this class.
 */
package com.rennolia.sdks.ydjd;

import com.rennolia.single.param.SdkParam;

public class YdjdParam extends SdkParam {
	public YdjdParam() {
		super(2, "移动基地", "v26003_1015", "1");
	}
}
