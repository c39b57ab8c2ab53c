package com.rennolia.single.mgr;

import android.os.Handler;

import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.face.IKaiserCallback;

/**
 * Stands between an SDK and the caller: the SDK's answer is kept and its MSG_*_BACK code posted
 * to KaiserMgr's handler, whose reSendCallback() hands the answer on.
 */
public class CallbackProxy implements IKaiserCallback {
	private final Handler handler;
	private final int backCode;

	private IKaiserCallback callback;
	private int sdkId;
	private UserPayInfo userPayInfo;

	private int iRet;
	private Object dataObj;
	private String desc;

	public CallbackProxy(Handler handler, int backCode) {
		this.handler = handler;
		this.backCode = backCode;
	}

	/**
	 * Clears any earlier answer. An sdkId of 0 with a null order means no pay plug is told.
	 */
	public void setBackAndReset(IKaiserCallback callback) {
		setBackAndReset(0, null, callback);
	}

	/**
	 * For a payment: the SDK and the order whose result goes to the pay plug.
	 */
	public void setBackAndReset(int sdkId, UserPayInfo userPayInfo, IKaiserCallback callback) {
		this.sdkId = sdkId;
		this.userPayInfo = userPayInfo;
		this.callback = callback;
		this.iRet = 0;
		this.dataObj = null;
		this.desc = null;
	}

	@Override
	public void onCallback(int iRet, Object dataObj, String desc) {
		this.iRet = iRet;
		this.dataObj = dataObj;
		this.desc = desc;
		// Only the code is posted while the answer stays in the fields, so a second onCallback
		// before the handler runs overwrites the first.
		handler.sendEmptyMessage(backCode);
	}

	public void reSendCallback() {
		if (userPayInfo != null) {
			// Any code other than PAY_SUC counts as a failed payment. The price goes as a string
			// in cents, e.g. "990".
			int lemiRet = iRet == KaiserConst.PayRet.PAY_SUC ? KaiserConst.LemiRet.LEMI_SUC : KaiserConst.LemiRet.LEMI_FAIL;
			KaiserMgr.getInstance().unregisterLemiPlug(sdkId, userPayInfo.getPrice() + "", lemiRet);
		}
		if (callback != null) {
			callback.onCallback(iRet, dataObj, desc);
		}
	}
}
