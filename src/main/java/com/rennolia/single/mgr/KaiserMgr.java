/*
 * Loads pluggable login and payment SDK classes by reflection, then routes the game's login, pay,
 * exit, game-info and Activity lifecycle calls to them for one Activity. initKaiser builds the SDK
 * lists and maps from KaiserParamMgr's parameter list and starts a thread that fetches remote
 * config. The public login, pay and submitGameInfo methods only post messages to mHandler, so the
 * real work runs on the thread that owns the handler. Pay takes two hops: MSG_PAY chooses an sdk
 * id and fetches a server order on an AsyncTask worker, then MSG_PRE_PAY_FINISH passes that order
 * to the chosen SDK. Results reach callers through CallbackProxy objects tied to the MSG_*_BACK
 * codes. initKaiser must run first, because the lists and maps stay null until then.
 */
package com.rennolia.single.mgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.quavotra.plug.PayPlug;
import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.entry.GameInfo;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.exp.KaiserException;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserLogin;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.param.JsonToClient;
import com.rennolia.single.param.SdkParamServer;
import com.rennolia.single.utils.ActivityUtil;
import com.rennolia.single.utils.AndroidUtils;
import com.rennolia.single.utils.DeviceUtils;
import com.rennolia.single.utils.HttpUtil;
import com.rennolia.single.utils.KsLog;
import com.rennolia.single.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KaiserMgr {
	
	/**
	 * Codes 1 to 4 and 9 carry work to mHandler. Codes 5 to 8 are given to the CallbackProxy
	 * instances built in init, and the handler answers each of them by calling reSendCallback on
	 * the matching proxy.
	 */
	public static final int MSG_INIT_FINISH = 1;
	public static final int MSG_LOGIN = 2;
	public static final int MSG_PAY = 3;
	public static final int MSG_PRE_PAY_FINISH = 4;
	public static final int MSG_PAY_BACK = 5;
	public static final int MSG_INIT_BACK = 6;
	public static final int MSG_LOGIN_BACK = 7;
	public static final int MSG_EXIT_BACK = 8;
	public static final int MSG_SUBMIT_GAMEINFO = 9; 

	/**
	 * Created on the first getInstance call. The thread that makes that call also constructs
	 * mHandler, and a Handler built with no Looper argument binds to that thread's Looper.
	 */
	private static KaiserMgr instance = null;
	/**
	 * Makes a repeated initKaiser skip rebuilding the SDKs, but the remote config thread and the
	 * init callback still run again.
	 */
	private boolean inited = false;
	
	private Activity ctx;
	private JsonToClient jtc = null;
	
	/**
	 * One loading dialog is shared by init and pay. Each of them dismisses any earlier dialog
	 * before creating its own, and the handler dismisses it when init or the pre-pay step
	 * finishes.
	 */
	private Dialog popLoading = null;

	/**
	 * Every SDK instance that loaded, in parameter-list order. All lifecycle forwarding goes
	 * through this list.
	 */
	private List<KaiserSdkBase<?>> sdkAll = null;
	
	/**
	 * Subsets of sdkAll. Their order matters: login with id 0 and submitGameInfo both use element
	 * 0 of loginList.
	 */
	private List<IKaiserPay> payList = null;
	private List<IKaiserLogin> loginList = null;
	
	private List<KaiserSdkId> supportPayTypes = null;
	private List<KaiserSdkId> supportLoginTypes = null;
	
	/**
	 * Keyed by the sdk id from the parameter list. If two items share an id, the maps keep the
	 * later instance while sdkAll holds both.
	 */
	private Map<Integer, KaiserSdkBase<?>> sdkAllMap = null;
	private Map<Integer, IKaiserPay> payMap = null;
	private Map<Integer, IKaiserLogin> loginMap = null;
	private Map<Integer, String> payChannelMap = null;
	
	/**
	 * One proxy per flow. Before a flow starts, setBackAndReset is called on the proxy with that
	 * request's callback.
	 */
	private CallbackProxy payCallback = null;
	private CallbackProxy initCallback = null;
	private CallbackProxy loginCallback = null;
	private CallbackProxy exitCallback = null;
	
	public static KaiserMgr getInstance() {
		if (null == instance) {
			instance = new KaiserMgr();
		}
		
		return instance;
	}
	
	
	/**
	 * Shows the dialog, runs init on the caller's thread, then fetches remote config in the
	 * background. The success or failure result arrives later through MSG_INIT_FINISH. Only an
	 * exception thrown here leads to an immediate INIT_FAIL.
	 */
	public void initKaiser(Activity mainActivity, final boolean debug, IKaiserCallback callback) {
		try {
			if(popLoading != null) {
				popLoading.dismiss();
				popLoading = null;
			}
		
			popLoading = ActivityUtil.createLoadingDialog(mainActivity, "初始化中...");
			init(mainActivity, debug, callback);
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					initRemoteCfg(debug);
				}
			}).start();
			
		} catch (Exception e) {
			KsLog.i(e.getMessage());
			e.printStackTrace();
			
			initCallback.onCallback(KaiserConst.InitRet.INIT_FAIL, null, "初始化失败");
		}
	}
	
	/**
	 * Builds each SDK through its no-argument constructor, using the proxy class name from its
	 * parameter entry, and hands it the raw parameter string. A class that fails to load is logged
	 * and skipped while the rest continue. inited becomes true even if none loaded.
	 */
	private void init(Activity mainActivity, boolean debug, IKaiserCallback callback) {
		if(!inited) {
			ctx = mainActivity;
			// Debug mode sets log level 3; otherwise the level is 1.
			if(debug) {
				KsLog.setLogLevel(3);
			} else {
				KsLog.setLogLevel(1);
			}
			
			payCallback = new CallbackProxy(mHandler, MSG_PAY_BACK);
			initCallback = new CallbackProxy(mHandler, MSG_INIT_BACK);
			loginCallback = new CallbackProxy(mHandler, MSG_LOGIN_BACK);
			exitCallback = new CallbackProxy(mHandler, MSG_EXIT_BACK);
			
			initCallback.setBackAndReset(callback);
			
			List<SdkParamServer> list = KaiserParamMgr.getInstance().getSdkParamList();
			
			sdkAll = new ArrayList<KaiserSdkBase<?>>();
			
			payList = new ArrayList<IKaiserPay>();
			loginList = new ArrayList<IKaiserLogin>();
			
			sdkAllMap = new HashMap<Integer, KaiserSdkBase<?>>();
			payMap = new HashMap<Integer, IKaiserPay>();
			loginMap = new HashMap<Integer, IKaiserLogin>();
			payChannelMap = new HashMap<Integer, String>();
			
			supportPayTypes = new ArrayList<KaiserSdkId>();
			supportLoginTypes = new ArrayList<KaiserSdkId>();
			
			for (SdkParamServer item : list) {
				// Items with an empty proxy class are skipped entirely, so their ids appear in no
				// map, not even payChannelMap.
				if(!StringUtils.isEmpty(item.getSdkParam().getSdkProxyClass())) {
					try {
						Class<?> cla = Class.forName(item.getSdkParam().getSdkProxyClass());
						
						// Class.newInstance needs an accessible no-argument constructor. A class
						// that is not a KaiserSdkBase raises ClassCastException, which the catch
						// below logs.
						final KaiserSdkBase<?> baseInst = (KaiserSdkBase<?>) cla.newInstance();
						baseInst.setParam(item.getOrgStr());
						
						sdkAll.add(baseInst);
						sdkAllMap.put(item.getSdkParam().getSdkId(), baseInst);
						payChannelMap.put(item.getSdkParam().getSdkId(), item.getSdkParam().getPayChannel());
						
						KsLog.d("Sdk id:" + item.getSdkParam().getSdkId() + " succ");
						
						// A class implementing both interfaces is added to both the login and pay
						// structures.
						if(baseInst instanceof IKaiserLogin) {
							baseInst.setSupportLogin(true);
							loginList.add((IKaiserLogin) baseInst);
							
							// The type lists use the instance's own getSdkId(), whereas the maps
							// are keyed by the id from the parameter entry.
							supportLoginTypes.add(baseInst.getSdkId());
							loginMap.put(item.getSdkParam().getSdkId(), (IKaiserLogin) baseInst);
							
							KsLog.d("Sdk id:" + item.getSdkParam().getSdkId() + " is loginSdk succ");
						}
						
						if(baseInst instanceof IKaiserPay) {
							baseInst.setSupportPay(true);
							payList.add((IKaiserPay) baseInst);
							
							supportPayTypes.add(baseInst.getSdkId());
							payMap.put(item.getSdkParam().getSdkId(), (IKaiserPay) baseInst);
							
							KsLog.d("Sdk id:" +  item.getSdkParam().getSdkId() + " is paySdk succ");
						}
						
						// initBase is queued on the UI thread. When init itself runs there, each
						// SDK's initBase runs after init returns, in load order.
						ctx.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								baseInst.initBase();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						KsLog.d(item.getSdkParam().getSdkAppliClass() + " error"); 
					}
				}
			}
			inited = true;
		}
	}
	
	/**
	 * 初始化, 从服务器获取配置
	 * 	1) 获取游戏网的渠道ID
	 * 	2) 专用支付的sdkId
	 * 	3) 第三方的显示控制的参数
	 */
	private int remoteSdkId = 0;
	/**
	 * Runs on the background thread. Any exception leaves suc false, and result stays "" if the
	 * post itself failed. The message is still sent, so the init callback fires either way.
	 */
	private void initRemoteCfg(boolean isDebug) {
		Message msg = mHandler.obtainMessage();
		
		boolean suc = false;
		
		String result = "";
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("appid", getJtc().getKsAppid());
			paramMap.put("channel", getJtc().getChannel());
			paramMap.put("sim", DeviceUtils.getSimSerialNumber(ctx));
			paramMap.put("phone", DeviceUtils.getPhoneNum(ctx));
			
			paramMap.put("version", getJtc().getVersion());
			
			result = HttpUtil.URLPost(KaiserInnerConst.getUrl(KaiserInnerConst.URL_INIT, isDebug), paramMap);
			KsLog.i("响应字符：" + result);
			
			JSONObject jsonObject = new JSONObject(result);
			
			int status = jsonObject.getInt("code");
			if (status == 0) {
				remoteSdkId = jsonObject.getInt("net");
				
				// getString returns a value's JSON text, so an empty control array reads as "[]"
				// and is skipped. Any other value is read as an object, and its key "1" sets the
				// third-party pay control.
				if(!jsonObject.getString("control").equals("[]")){
					int thirdPayCtr = jsonObject.getJSONObject("control").getInt("1");
					KaiserThirdPayMgr.getInstance().setThirdPayCtr(thirdPayCtr);
				}
				
				suc = true;
			} else {
				// A nonzero code sets remoteSdkId to 0. That makes pay(payInfo, callback) fall
				// back to the default SDK when the SIM is usable.
				remoteSdkId = 0;
				String err = jsonObject.getString("msg");
				KsLog.i(err);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The payload is [Boolean, String], which MSG_INIT_FINISH unpacks in that order.
		msg.obj = new Object[] { suc, result };
		msg.what = KaiserMgr.MSG_INIT_FINISH;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Id 0 tells the handler to use the first login SDK in loginList.
	 */
	public void login(IKaiserCallback callback) {
		KsLog.i("User want login ");
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = new Object[] { 0, callback };
		mHandler.sendMessage(msg);
	}
	
	public void login(final int sdkId, IKaiserCallback callback) {
		KsLog.i("User want login ");
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = new Object[] { sdkId, callback };
		mHandler.sendMessage(msg);
	}
	
	private int paySdkId;
	/**
	 * The handler may replace sdkId with the third-party pay id when that control is open.
	 */
	public void pay(int sdkId, UserPayInfo payInfo, IKaiserCallback callback) {
		KsLog.i("User want pay iSdkId:" + sdkId);
		Message msg = new Message();
		msg.what = MSG_PAY;
		msg.obj = new Object[] { sdkId, payInfo, callback };
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Example with the SIM unusable: if the third-party id 7 is not in payMap and remoteSdkId is
	 * 3, the payment uses 3. With the SIM usable, remoteSdkId is used unless it is 0, in which
	 * case the default SDK from jtc is used.
	 */
	public void pay(UserPayInfo payInfo, IKaiserCallback callback) {
		boolean isUse = AndroidUtils.isCanUseSim(ctx);
		
		if(isUse == false) {
			int thirdSdkId = KaiserThirdPayMgr.getInstance().getThirdPaySdkId();
			if(payMap.containsKey(thirdSdkId)) {
				pay(thirdSdkId, payInfo, callback);
			} else {
				pay(remoteSdkId, payInfo, callback);
			}
		} else {
			if(remoteSdkId != 0) {
				pay(remoteSdkId, payInfo, callback);
			} else {
				pay(getJtc().getDefaultSdk(), payInfo, callback);
			}
		}
	}
	
	/**
	 * Handled by MSG_SUBMIT_GAMEINFO, which passes the data only to the first login SDK. Failures
	 * are logged and reach no callback.
	 */
	public void submitGameInfo(GameInfo gameInfo) {
		KsLog.i("游戏准备向渠道提交游戏信息");
		Message msg = new Message();
		msg.what = MSG_SUBMIT_GAMEINFO;
		msg.obj = new Object[] { gameInfo };
		mHandler.sendMessage(msg);
	} 
	
	/**
	 * Example: if the third-party control is THIRD_PAY_OPEN and the third-party id is 5, the
	 * result is 5. If that id is 0, remoteSdkId is returned instead. Unlike pay(payInfo,
	 * callback), this method never checks payMap or the default SDK, so the two can disagree.
	 */
	public int getCurrentPay() {
		int sdkId = 0;
		
		boolean isUse = AndroidUtils.isCanUseSim(ctx);
		
		if(isUse == false || KaiserInnerConst.ControlType.THIRD_PAY_OPEN == KaiserThirdPayMgr.getInstance().getThirdPayCtr()) {
			sdkId = KaiserThirdPayMgr.getInstance().getThirdPaySdkId();
		}
		
		if(sdkId == 0) {
			sdkId = remoteSdkId;
		}
		
		return sdkId;
	}
	
	/**
	 * Returns the live list, which is null before init.
	 */
	public List<KaiserSdkId> getSupportLoginTypes() {
		return supportLoginTypes;
	}
	
	/**
	 * Maps sdkId 1..4 to the MMGAME, ANDGAME, UNIGAME and EGAME plug types; any other id registers
	 * nothing.
	 */
	private void registerLemiPlug(int sdkId) {
		if(sdkId == 1) {
			PayPlug.registerPayPlug(ctx, PayPlug.SDK_TYPE_OF_MMGAME);
		} else if(sdkId == 2) {
			PayPlug.registerPayPlug(ctx, PayPlug.SDK_TYPE_OF_ANDGAME);
		} else if (sdkId == 3) {
			PayPlug.registerPayPlug(ctx, PayPlug.SDK_TYPE_OF_UNIGAME);
		} else if (sdkId == 4) {
			PayPlug.registerPayPlug(ctx, PayPlug.SDK_TYPE_OF_EGAME);
		}
	}
	
	public void unregisterLemiPlug(int sdkId, String price, int resultCode) {
		if(sdkId == 1) {
			PayPlug.unregisterPayPlug(ctx, PayPlug.SDK_TYPE_OF_MMGAME, price, resultCode);
		} else if(sdkId == 2) {
			PayPlug.unregisterPayPlug(ctx, PayPlug.SDK_TYPE_OF_ANDGAME, price, resultCode);
		} else if(sdkId == 3) {
			PayPlug.unregisterPayPlug(ctx, PayPlug.SDK_TYPE_OF_UNIGAME, price, resultCode);
		} else if (sdkId == 4) {
			PayPlug.unregisterPayPlug(ctx, PayPlug.SDK_TYPE_OF_EGAME, price, resultCode);
		}
		
		// Runs for every sdkId, so for sdkId 3 the Unicom type is unregistered twice.
		PayPlug.unregisterPayPlug(ctx, PayPlug.SDK_TYPE_OF_UNIGAME, price, resultCode);
	}
	
	/**
	 * A Handler with no Looper argument, so every case runs on the thread that created the
	 * instance.
	 */
	final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Object[] paramArray = null;
			// A message without an Object[] leaves paramArray null. Every case except 5 to 8
			// indexes into it.
			if (msg.obj instanceof Object[]) {
				paramArray = (Object[]) msg.obj;
			}

			switch (msg.what) {
			
			case MSG_INIT_FINISH: {
				try {
					// The cast and callback sit inside try, so the dialog below is still dismissed
					// if they throw.
					boolean suc = (Boolean) paramArray[0];
					String result = (String) paramArray[1];
					
					if(suc) {
						initCallback.onCallback(KaiserConst.InitRet.INIT_SUC, result, "初始化成功");
					} else {
						initCallback.onCallback(KaiserConst.InitRet.INIT_FAIL, result, "初始化失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(popLoading != null) {
					popLoading.dismiss();
					popLoading = null;
				}
			}
				break;
			
			case MSG_LOGIN: {
				int sdkId = (Integer) paramArray[0];
				IKaiserCallback callback = (IKaiserCallback) paramArray[1];
				
				loginCallback.setBackAndReset(callback);
				
				try {
					// With loginList empty, get(0) throws. With an id not in loginMap, get returns
					// null and login throws. The generic catch reports both as Login_FAIL with the
					// exception message.
					if(sdkId == 0) {
						loginList.get(0).login(loginCallback);
					} else {
						loginMap.get(sdkId).login(loginCallback);
					}
				} catch (KaiserException e) {
					e.printStackTrace();
					loginCallback.onCallback(KaiserConst.LoginRet.Login_FAIL, null, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					loginCallback.onCallback(KaiserConst.LoginRet.Login_FAIL, null, e.getMessage());
				}
			}
				break;
				
			// Second hop of pay, carrying the worker's [success, message, pay instance, order, sdk
			// id]. A failed order is rethrown as KaiserException, so its message becomes the
			// PAY_FAIL description. The plug is registered before the SDK's pay is called.
			case MSG_PRE_PAY_FINISH: {
				try {
					boolean ret = (Boolean) paramArray[0];
					String msgStr = (String) paramArray[1];
					
					if(ret ==  false) {
						throw new KaiserException(msgStr);
					}
					
					final IKaiserPay payInst = (IKaiserPay) paramArray[2];
					final ServerPayInfo serverPayInfo = (ServerPayInfo)paramArray[3];
					
					final int sdkId = (Integer) paramArray[4];
					
					registerLemiPlug(sdkId);
					
					payInst.pay(serverPayInfo, payCallback);
				} catch (KaiserException e) {
					e.printStackTrace();
					KsLog.i("支付失败:" + e.getMessage());
					payCallback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					KsLog.i("支付失败:" + e.getMessage());
					payCallback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, "支付失败");
				}
				
				// Runs whatever the outcome, because the order request has already finished by
				// this point.
				if(popLoading != null) {
					popLoading.dismiss();
					popLoading = null;
				}
				break;
			}
			// Example: if a request for id 2 arrives while the control is THIRD_PAY_OPEN and the
			// third-party id is 6, id 6 is used. If the third-party id is 0, id 2 is used. The
			// chosen id must be in payMap, or the request fails with PAY_FAIL.
			case MSG_PAY: {
				// paySdkId is an instance field; the background task reads its own copy, so a second
				// pay request before that task runs cannot change which id it sends.
				paySdkId = 0;
				if(KaiserInnerConst.ControlType.THIRD_PAY_OPEN == KaiserThirdPayMgr.getInstance().getThirdPayCtr()){
					paySdkId = KaiserThirdPayMgr.getInstance().getThirdPaySdkId();
				}
				
				if(paySdkId == 0){
					paySdkId = (Integer)paramArray[0];
				}
						
				final UserPayInfo payInfo = (UserPayInfo) paramArray[1];
				final IKaiserCallback callback = (IKaiserCallback) paramArray[2];
				
				// Reset before the payMap check, so even an unsupported id reports through this
				// request's callback.
				payCallback.setBackAndReset(paySdkId, payInfo, callback);
				
				try {
					if(!payMap.containsKey(paySdkId)){
						throw new KaiserException("抱歉不支持此种充值方式[" + paySdkId + "]");
					}
					
					final IKaiserPay payInst = payMap.get(paySdkId);
					final KaiserSdkBase<?> baseInst = (KaiserSdkBase<?>) payInst;
					
					if (popLoading != null) {
						popLoading.dismiss();
						popLoading = null;
					}
					
					popLoading = ActivityUtil.createLoadingDialog(getCtx(), "请求中...");
					
					final int orderSdkId = paySdkId;
					// AsyncTask.execute(Runnable) uses the serial executor, so order requests from
					// back-to-back payments run one after another.
					AsyncTask.execute(new Runnable() {
						
						@Override
						public void run() {
							ServerPayInfo serverPayInfo = null;
							boolean suc = false;
							String msgStr = "";
							
							try {
								// The order request runs off the handler thread. If it throws, the
								// exception's message becomes the failure text carried to
								// MSG_PRE_PAY_FINISH.
								serverPayInfo = KaiserPayHelper.getKaiserOrder(payInfo, orderSdkId, payInst.prePayOtherParam(), baseInst.getParam());
								suc = true;
								
							} catch (Exception e) {
								e.printStackTrace();
								msgStr = e.getMessage();
							}
							
							Message msgNew = new Message();
							msgNew.what = KaiserMgr.MSG_PRE_PAY_FINISH;
							msgNew.obj = new Object[]{suc, msgStr, payInst, serverPayInfo, orderSdkId};
							mHandler.sendMessage(msgNew);
						}
					});
					
				} catch (KaiserException e) {
					e.printStackTrace();
					
					KsLog.i("预下单失败:" + e.getMessage());
					payCallback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					
					KsLog.i("预下单失败:" + e.getMessage());
					payCallback.onCallback(KaiserConst.PayRet.PAY_FAIL, null, "预下单失败");
				}
			}
				break;
			// These codes come from the proxies themselves. Each replays its stored result on the
			// handler thread.
			case MSG_PAY_BACK:
				payCallback.reSendCallback();
				break;
				
			case MSG_INIT_BACK:
				initCallback.reSendCallback();
				break;
				
			case MSG_LOGIN_BACK:
				loginCallback.reSendCallback();
				break;
				
			case MSG_EXIT_BACK:
				exitCallback.reSendCallback();
				break;
				
			case MSG_SUBMIT_GAMEINFO:
				final GameInfo gameInfo = (GameInfo)paramArray[0];
				
				try {
					// Submission needs at least one login SDK whose first entry reports support
					// and a non-null gameInfo. Either failure only logs.
					if(loginList.size() <= 0 || loginList.get(0).supportSubmitGameInfo() != true){
						throw new KaiserException("暂不支持数据提交");
					}
					
					if(gameInfo == null) {
						throw new KaiserException("数据提交传入gameInfo不能为null");
					} else {
						loginList.get(0).submitGameInfo(gameInfo);
					}
				} catch (KaiserException e) {
					KsLog.i("数据提交操作失败:" + e.getMessage());
				} catch (Exception e) {
					KsLog.i("数据提交操作失败:" + e.getMessage());
					e.printStackTrace();
				}
				break;

			}
		}
	};
	
	/**
	 * Points every SDK's exit callback at a new handler and asks every SDK except id 2 to handle
	 * exit. Returns true if any of them did, or if SDK 2 was asked. On EXIT_CONFIRM with null data
	 * and SDK 2 loaded, SDK 2's onExit runs. Otherwise, or when the data is the Integer 2, the
	 * Activity finishes and the process exits.
	 */
	public boolean onExit() {
		//1. 注册exitListener
		//2. 调用Sdk的退出
		boolean isExit = false;
		
		setExitCallback(new IKaiserCallback() {
			@Override
			public void onCallback(int iRet, Object dataObj, String desc) {
				if(KaiserConst.ExitType.EXIT_CONFIRM == iRet) {
					if(sdkAllMap.containsKey(2)
							&& (dataObj == null)) {
						sdkAllMap.get(2).onExit();
					} else {
						KaiserMgr.this.getCtx().finish();
						System.exit(0);
					}
					
					if(null != dataObj){
						int iSdkId = (Integer) dataObj;
						if(iSdkId == 2){
							KaiserMgr.this.getCtx().finish();
							System.exit(0);
						}
					}
				}
			}
		});
		
		for(Map.Entry<Integer, KaiserSdkBase<?>> entry : sdkAllMap.entrySet()) {
			
			// sdk 2 is asked last, only when no other sdk handled the exit
			if(entry.getKey().intValue() == 2) {
				continue;
			}
			
			// Every SDK other than 2 is asked, even after an earlier one returns true.
			if(entry.getValue().onExit()) {
				isExit = true;
			}
		}
		
		if(!isExit && sdkAllMap.containsKey(2)) {
			sdkAllMap.get(2).onExit();
			isExit = true;
		}
		
		return isExit;
	}
	
	/**
	 * Every SDK receives the same exitCallback proxy, so the last callback set here is the one all
	 * of them reach.
	 */
	private void setExitCallback(IKaiserCallback callback) {
		exitCallback.setBackAndReset(callback);
		
		for(KaiserSdkBase<?> base : sdkAll) {
			base.setExitCallback(exitCallback);
		}
	}
	
	/**
	 * Returns null for an unknown id, and fails with a null map before init.
	 */
	public String getPayChannel(int sdkId) {
		return payChannelMap.get(sdkId);
	}
	
	public List<KaiserSdkId> getSupportPayTypes() {
		return supportPayTypes;
	}

	public Activity getCtx() {
		return ctx;
	}

	public JsonToClient getJtc() {
		return jtc;
	}

	public void setJtc(JsonToClient jtc) {
		this.jtc = jtc;
	}
	
	/**
	 * Returns null for an unknown id, and also when the SDK's other throws, since the exception is
	 * only logged.
	 */
	public Object other(int sdkId, Object param) {
		Object o = null;
		try {
			KaiserSdkBase<?> base = sdkAllMap.get(sdkId);
			
			if(null != base) {
				o = base.other(param);
			}
		} catch (Exception e) {
			KsLog.i("other方法异常:" + e.getMessage());
		}
		
		
		return o;
	}

	/**
	 * Forwards the call to each loaded SDK in sdkAll order. Each call has its own try, so one SDK
	 * throwing does not stop the rest; the other lifecycle methods below follow the same pattern.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onResume() {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onResume();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onPause() {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onPause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onNewIntent(Intent intent){
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onNewIntent(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * SDKs stay in sdkAll and inited stays true after this call, so a later initKaiser will not
	 * reload them.
	 */
	public void onDestroy() {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onDestroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onRestart() {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onRestart();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onStop() {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onStop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onStart() {
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onStart();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onAttachedToWindow(){
		for(KaiserSdkBase<?> base : sdkAll) {
			try {
				base.onAttachedToWindow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
