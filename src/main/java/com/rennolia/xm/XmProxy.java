/*
 * Passes KaiserMgr login and pay requests to MiCommplatform. login opens its login flow, stores
 * the returned uid and reports a LoginRet code. pay starts a unified payment for one unit of the
 * fixed product tied to the server order and reports a PayRet code. Both report through listeners
 * after the flow ends; logout and game info submission are declared unsupported.
 */
package com.rennolia.xm;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.GameInfo;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserLogin;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Map;

public class XmProxy extends KaiserSdkBase<XmParam> implements IKaiserPay,IKaiserLogin {

	public XmProxy() {
		super();
	}

	@Override
	public void initBase() {

	}

	@Override
	public void pay(ServerPayInfo serverPayInfo, final IKaiserCallback callback) {
		
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// The server order number is sent as the client order id; getFixPayItem must be non-null,
		// which holds only when getKaiserOrder found an item for the request's custom product id.
		miBuyInfo.setCpOrderId(serverPayInfo.getKaiserOrderNum());
		miBuyInfo.setProductCode(serverPayInfo.getFixPayItem().getProductCode());
		miBuyInfo.setCount(1);
		KsLog.d("cpOrder "+serverPayInfo.getKaiserOrderNum());
		KsLog.d("productCode"+serverPayInfo.getFixPayItem().getProductCode());
		MiCommplatform.getInstance().miUniPay(KaiserMgr.getInstance().getCtx(), miBuyInfo, new OnPayProcessListener() {

		@Override
		public void finishPayProcess(int code) {
			KsLog.d("result code"+code);
			switch (code) {
			  case 0:
				  // 支付成功
				  callback.onCallback(KaiserConst.PayRet.PAY_SUC, null, "支付成功");
				  break;
			  case -18003:
				  // 支付失败
				  callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, "支付失败");
				  break;
			  case -18004:
				  // 支付取消
				  callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, "支付取消");
				  break;
			  case -18006:
				  // 支付操作正在进行中
				  callback.onCallback(KaiserConst.PayRet.PAY_ING, null, "正在支付");
				break;
			  // Any code not listed above reaches callback as PAY_CANCEL with the failure message.
			  default:
				 callback.onCallback(KaiserConst.PayRet.PAY_CANCEL, null, "支付失败");
				  break;
			  }
			}
		});
	}

	/**
	 * Returns null for no extra fields; if this map is passed to getKaiserOrder as otherMap, ext
	 * is posted as an empty string.
	 */
	@Override
	public Map<String, String> prePayOtherParam() {
		return null;
	}

	@Override
	public Class<XmParam> getParamClass() {
		return XmParam.class;
	}

	@Override
	public void login(final IKaiserCallback callback ) {
		MiCommplatform.getInstance().miLogin(KaiserMgr.getInstance().getCtx(), new OnLoginProcessListener() {

				@Override
				public void finishLoginProcess(int code,MiAccountInfo accountInfo) {
					KsLog.i("小米登录结果:"+code);
					switch (code) {
					case 0:
						// 获取用户的登陆后的UID（即用户唯一标识）
						long uid = accountInfo.getUid();
						// The uid is stored as a decimal string, so 123456 becomes "123456",
						// before success is reported; it is therefore already set when
						// KaiserThirdPayMgr goes on to the pay step.
						setUserId(uid+"");
						callback.onCallback(KaiserConst.LoginRet.Login_SUC, null, "登录成功");
						break;
					case -12:
						// 取消登录
						callback.onCallback(KaiserConst.LoginRet.Login_CANCEL, null, "登录取消");
						break;
					case -102:
						// 登录失败
						callback.onCallback(KaiserConst.LoginRet.Login_FAIL, null, "登录失败");
						break;
					case -18006:
						// 登录操作正在进行中
						callback.onCallback(KaiserConst.LoginRet.Login_ING, null, "正在登录");
						break;
					default:
						callback.onCallback(KaiserConst.LoginRet.Login_CANCEL, null, "登录取消");
						break;
					}
				}
			});
	}

	@Override
	public boolean supportLogout() {
		return false;
	}

	@Override
	public void logout() {
	}

	@Override
	public boolean supportSubmitGameInfo() {
		return false;
	}

	@Override
	public void submitGameInfo(GameInfo gameinfo) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onExit() {
		return false;
	}

}
