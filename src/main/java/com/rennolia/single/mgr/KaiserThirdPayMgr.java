/*
 * Sends pay requests for low-numbered SDK ids to a third-party pay SDK. When the control type
 * allows it, thirdPay picks the first supported pay SDK whose id is above SMS_SDKID and calls
 * KaiserMgr.pay on it. If that SDK is also a login type and no login has yet succeeded, it logs in
 * first. The singleton holds the control type, set through setThirdPayCtr, and the logined flag;
 * the flag stays true after one successful login, so later requests skip the login.
 */
package com.rennolia.single.mgr;

import android.widget.Toast;

import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.utils.KsLog;

import java.util.List;

public class KaiserThirdPayMgr {

	private int thirdPayCtr;
	private static KaiserThirdPayMgr instance;
	private boolean logined = false;
	public static int SMS_SDKID=20;
	
	public static KaiserThirdPayMgr getInstance() {
		if (instance == null) {
			instance = new KaiserThirdPayMgr();
		}
		return instance;
	}

	public int getThirdPayCtr() {
		return thirdPayCtr;
	}

	public void setThirdPayCtr(int payCtrType) {
		this.thirdPayCtr = payCtrType;
	}

	/**
	 * 获取第一第三方支付sdkId
	 * 
	 * @return
	 */
	public int getThirdPaySdkId() {
		// The scan follows the order of getSupportPayTypes: with supported ids 5, 26 and 30 it
		// returns 26. It returns 0 when no id exceeds 20.
		for (KaiserSdkId ksdkId : KaiserMgr.getInstance()
				.getSupportPayTypes()) {
			if (ksdkId.getId() > SMS_SDKID) {
				return ksdkId.getId();
			}
		}
		return 0;
	}

	/**
	 * 第三方支付
	 * 
	 * @param sdkId
	 * @param usrPayInfo
	 * @param callback
	 * @return
	 */
	public boolean thirdPay(final int sdkId, final UserPayInfo usrPayInfo,final IKaiserCallback callback) {
		// true means the request was taken over and its result arrives through callback; false
		// means the caller must handle this sdkId itself.
		boolean pay = false;
		// 大于0小于SMS_SDKID，且支付控制类型为3
		if (sdkId > 0 && sdkId < SMS_SDKID
				&& getThirdPayCtr() == KaiserInnerConst.ControlType.THIRD_PAY_OTHER) {
			final int finalSdkId = getThirdPaySdkId();
			boolean needLogin=false;
			List<KaiserSdkId> list= KaiserMgr.getInstance().getSupportLoginTypes();
			for(KaiserSdkId ksdkId:list){
				if(finalSdkId == ksdkId.getId() && logined==false){
					needLogin=true;
				}
			}
			// 需要登录则先登录，登录成功后再调用支付
			if (needLogin) {
				// The pay call sits inside the login callback so it runs only after login ends.
				// Login results other than success, cancel or fail, such as an in-progress login,
				// neither start the payment nor answer callback.
				KaiserMgr.getInstance().login(finalSdkId, new IKaiserCallback() {
					@Override
					public void onCallback(int ret, Object data, String msg) {
						if (ret == KaiserConst.LoginRet.Login_SUC) {
							KsLog.i("登录成功");
							logined=true;
							// Payment runs only after a successful login; cancel or failure shows a
							// toast and answers the pay callback with a cancel or failure.
							KaiserMgr.getInstance().pay(finalSdkId, usrPayInfo, callback);
						} else if (ret == KaiserConst.LoginRet.Login_CANCEL) {
							KsLog.i("登录取消");
							logined=false;
							Toast.makeText(KaiserMgr.getInstance().getCtx(), "取消登录", Toast.LENGTH_SHORT).show();
							callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, msg);
						}else if(ret == KaiserConst.LoginRet.Login_FAIL){
							logined=false;
							Toast.makeText(KaiserMgr.getInstance().getCtx(), "登录失败", Toast.LENGTH_SHORT).show();
							callback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, msg);
						}
					}
				});
			} else {
				KaiserMgr.getInstance().pay(finalSdkId, usrPayInfo,callback);
			}
			// true is returned as soon as login or pay has been started, before either one
			// finishes.
			pay = true;
		} else {
			pay = false;
		}
		return pay;
	}

}
