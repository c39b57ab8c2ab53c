/*
 * Routes payments through the dcLoader Utils singleton, using the fixed item's product code as the
 * pay code. It turns the SDK's numeric result flag into PayRet values for the caller's callback.
 * initBase does no SDK setup.
 */
package com.rennolia.sdks.lt;

import android.app.Activity;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;
import com.unicom.dcLoader.Utils;

import java.util.Map;

public class LtProxy extends KaiserSdkBase<LtParam> implements IKaiserPay {

	@Override
	public void initBase() {

	}

	@Override
	public void pay(ServerPayInfo payInfo, final IKaiserCallback callback) {
		Activity ctx = KaiserMgr.getInstance().getCtx();
		String payCode = payInfo.getFixPayItem().getProductCode();// 获得计费点
		Utils.getInstances().pay(ctx, payCode, new Utils.UnipayPayResultListener() {
			public void PayResult(String paycode, int flag, int msg_id, String msg_info) {
				// Flag 1 is success, 3 is cancel, and 2 or any other value is failure. For
				// example, flag 2 with msg_info "timeout" reports "timeout 支付失败". Only the success
				// case drops the SDK's message.
				switch (flag) {
				case 1:
					callback.onCallback(KaiserConst.PayRet.PAY_SUC, null, "支付成功");
					break;
				case 2:
					callback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, msg_info + " 支付失败");
					KsLog.i("联通支付失败:" + msg_info);
					break;
				case 3:
					callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, msg_info + " 支付取消");
					KsLog.i("联通支付取消");
					break;
				default:
					callback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, msg_info + " 支付失败");
					KsLog.i("联通支付失败:" + msg_info);
					break;
				}
			}
		});
	}

	@Override
	public Class<LtParam> getParamClass() {
		return LtParam.class;
	}

	@Override
	public Map<String, String> prePayOtherParam() {
		// Returns null, so no extra pre-pay parameters are added.
		return null;
	}
}
