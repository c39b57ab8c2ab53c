/*
 * Connects the shared pay interface to EgamePay. initBase initializes the SDK with the manager's
 * context. pay sends the fixed item's product code and passes the SDK's result to the caller's
 * callback.
 */
package com.rennolia.sdks.dx;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;

import java.util.HashMap;
import java.util.Map;

public class DxProxy extends KaiserSdkBase<DxParam> implements IKaiserPay {

	@Override
	public void initBase() {
		EgamePay.init(KaiserMgr.getInstance().getCtx());
	}

	@Override
	public void pay(ServerPayInfo payInfo, final IKaiserCallback callback) {
		// The request map holds two entries: toolsAlias carries the item's product code, and
		// priority is always sms.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", payInfo.getFixPayItem().getProductCode());
		payParams.put("priority", "sms");

		// Each of the three listener outcomes maps to one PayRet value, with a null second
		// argument. The failure code is only logged, so callers get the same message for every
		// failure.
		EgamePay.pay(KaiserMgr.getInstance().getCtx(), payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				KsLog.i("电信支付成功");
				callback.onCallback(KaiserConst.PayRet.PAY_SUC, null, "支付成功");
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				KsLog.i("电信支付失败 错误代码:" + errorInt);
				callback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, "支付失败");
			}

			@Override
			public void payCancel(Map<String, String> params) {
				KsLog.i("电信支付关闭");
				callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, "支付关闭");
			}
		});
	}

	@Override
	public Map<String, String> prePayOtherParam() {
		// Adds no extra pre-pay parameters and returns null rather than an empty map.
		return null;
	}

	@Override
	public Class<DxParam> getParamClass() {
		return DxParam.class;
	}
}
