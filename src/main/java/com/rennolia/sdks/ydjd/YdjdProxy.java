/*
 * Adapts the GameInterface billing SDK to the shared pay interface. initBase initializes it with
 * the manager's context. pay starts billing for the item's product code, tagged with the Kaiser
 * order number. onExit hands exit handling to the SDK, and results reach callers through the pay
 * callback or the base class's exit callback.
 */
package com.rennolia.sdks.ydjd;

import cn.cmgame.billing.api.GameInterface;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;

import java.util.Map;

public class YdjdProxy extends KaiserSdkBase<YdjdParam> implements IKaiserPay {

	@Override
	public void initBase() {
		GameInterface.initializeApp(KaiserMgr.getInstance().getCtx());
	}

	@Override
	public void pay(ServerPayInfo payInfo, final IKaiserCallback callback) {
		GameInterface.doBilling(KaiserMgr.getInstance().getCtx(), true, true,
				payInfo.getFixPayItem().getProductCode(), payInfo.getKaiserOrderNum(), new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex, Object obj) {
						KsLog.i("resultCode:" + resultCode + " billingIndex:" + billingIndex + "obj:" + obj);
						// Code 1 is success unless obj reads "10", which is reported as an SMS
						// timeout failure; obj must be non-null here. Code 2 is failure, and any
						// other code counts as cancel.
						switch (resultCode) {
						case 1:
							if ("10".equals(obj.toString())) {
								callback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, "短信计费超时");
								KsLog.i("移动基地支付失败:短信计费超时");
							} else {
								callback.onCallback(KaiserConst.PayRet.PAY_SUC, null, "支付成功");
								KsLog.i("移动基地支付成功");
							}
							break;
						case 2:
							callback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, "支付失败");
							KsLog.i("移动基地支付失败:" + resultCode);
							break;
						default:
							callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, "支付取消");
							KsLog.i("移动基地支付取消");
							break;
						}
					}
				});
	}

	@Override
	public boolean onExit() {
		// Only a confirmed exit reaches the exit callback, with EXIT_CONFIRM and 2. Cancelling
		// does nothing, and the method returns true whether or not the user confirms.
		GameInterface.exit(KaiserMgr.getInstance().getCtx(), new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				getExitCallback().onCallback(KaiserConst.ExitType.EXIT_CONFIRM, 2, "确认退出");
			}

			@Override
			public void onCancelExit() {
			}
		});
		return true;
	}

	@Override
	public Map<String, String> prePayOtherParam() {
		return null;
	}

	@Override
	public Class<YdjdParam> getParamClass() {
		return YdjdParam.class;
	}
}
