/*
 * Connects the host plugin interface to the KaiserMgr SDK. onCreated initializes the SDK and
 * reports creation through OnCreated, whatever the init result. Pay checks whether the current pay
 * channel is also a login type. If it is and no login has succeeded yet, Pay logs in first and
 * only then calls DoPay, which builds the order and reports the result through OnPay. isLogined is
 * shared by Login and Pay, so one successful login skips later logins. Lifecycle callbacks go
 * straight to the SDK.
 */
import android.widget.Toast;

import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.mgr.KaiserMgr;
import com.zendalor.KAndroidPlugin;
import com.zendalor.KNative;
import com.zendalor.PayInfo;
import com.zendalor.Result;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class KAndroidPlugin_Kaiser_common extends KAndroidPlugin {

    /**
     * Set true only on a login success; nothing in this class sets it back to false.
     */
    private boolean isLogined;

    @Override
    public void onCreated() {
        // 初始化凯撒基地SDK
        KaiserMgr.getInstance().initKaiser(KNative.getContext(), false, new IKaiserCallback() {

            @Override
            public void onCallback(int iRet, Object dataObj, String desc) {
                HashMap<String, String> params = new HashMap<String, String>();
                // A null result object is reported as an empty string.
                String s = dataObj != null ? dataObj.toString() : "";
                params.put("param", s);
                KNative.Log("param:" + s);
                if (KaiserConst.InitRet.INIT_SUC == iRet) {
                    // init suc
                } else if (KaiserConst.InitRet.INIT_FAIL == iRet) {
                    // init fail
                }
                // Creation is reported as successful for INIT_SUC, INIT_FAIL and any other code,
                // with the callback data under the key "param".
                OnCreated(new Result(true, false, "ok", params));
            }
        });
    }

    void DoPay(PayInfo info) {
        // 充值
        UserPayInfo payInfo = new UserPayInfo();
        String uniqueId = System.nanoTime() + "";
        String uuid = KNative.getUUID();
        // Joins 5 characters of the UUID with 11 digits of nanoTime, each ending one character
        // before the end. For example, a UUID "abcdef123456" gives "12345", and nanoTime
        // "1234567890123456" gives "56789012345", so the order id is 16 characters. A UUID shorter
        // than 6 characters or a time string shorter than 12 throws
        // StringIndexOutOfBoundsException.
        String orderId = uuid.substring(uuid.length() - 1 - 5, uuid.length() - 1) + uniqueId.substring(uniqueId.length() - 1 - 11, uniqueId.length() - 1);
        KNative.Log("KAndroidPlugin_Kaiser_coolpad Pay:" + orderId + ", ProductId:" + info.ProductId);
        payInfo.setOrderNum(orderId); // 支付的ID，必须唯一，不能出现相同的 , 支付成功后会回调此ID,请服务器根据此ID监听是否支付成功
        payInfo.setProductName(info.ProductName); // 商品名
        payInfo.setFixProductDiyId(info.ProductId); // 定价商品ID，用于统计
        // The price is rounded to the nearest cent, so 9.9 gives 990 although 9.9f * 100 is 989.99...
        payInfo.setPrice(Math.round(info.ProductPrice * 100)); // 设置商品价格
        KaiserMgr.getInstance().pay(payInfo, new IKaiserCallback() {

            @Override
            public void onCallback(int iRet, Object dataObj, String desc) {
                // Only PAY_SUC and PAY_FAIL call OnPay; any other code leaves the pay request
                // unanswered.
                if (KaiserConst.PayRet.PAY_SUC == iRet) {
                    // pay suc
                    OnPay(true, false, "ok", null);
                } else if (KaiserConst.PayRet.PAY_FAIL == iRet) {
                    // pay fail
                    OnPay(false, false, desc, null);
                }
            }
        });
    }

    @Override
    public void Pay(final PayInfo info) {
        // 判断是否登录
        int currPay = KaiserMgr.getInstance().getCurrentPay();
        // Login is needed only when the current pay id matches the id of a supported login type; a
        // null list means no login.
        boolean isNeedLogin = false;
        List<KaiserSdkId> supportLoginTypes = KaiserMgr.getInstance().getSupportLoginTypes();
        if (supportLoginTypes != null) {
            for (KaiserSdkId sdk : supportLoginTypes) {
                if (sdk.getId() == currPay) {
                    isNeedLogin = true;
                    break;
                }
            }
        }
        KNative.Log("Pay need login:" + isNeedLogin + ", isLogin:" + isLogined);
        // A prior successful login, from Login or an earlier Pay, skips the login and pays at
        // once.
        if (!isLogined && isNeedLogin) {
            KaiserMgr.getInstance().login(new IKaiserCallback() {

                @Override
                public void onCallback(int iRet, Object dataObj, String desc) {
                    // Success records the login and then pays. Cancel reports a cancelled payment.
                    // Failure shows a toast and reports a failed payment. Any other code reports
                    // nothing.
                    if (iRet == KaiserConst.LoginRet.Login_SUC) {
                        // login suc
                        isLogined = true;
                        DoPay(info);
                    } else if (iRet == KaiserConst.LoginRet.Login_CANCEL) {
                        // login cancel
                        OnPay(false, true, desc, null);
                    } else if (iRet == KaiserConst.LoginRet.Login_FAIL) {
                        // login fail
                        Toast.makeText(KNative.getContext(), "login failed!" + desc + " " + dataObj, Toast.LENGTH_SHORT).show();
                        OnPay(false, false, desc, null);
                    }
                    // Logs every login result, including codes that trigger no OnPay.
                    KNative.Log("login iRet:" + iRet + "dataObj:" + dataObj + "desc:" + desc);
                }
            });
        } else {
            DoPay(info);
        }
    }

    @Override
    public void Login(HashMap<String, String> params) {
        // The params map is not used; the result codes map onto OnLogin the same way Pay maps them
        // onto OnPay.
        KaiserMgr.getInstance().login(new IKaiserCallback() {

            @Override
            public void onCallback(int iRet, Object dataObj, String desc) {
                if (iRet == KaiserConst.LoginRet.Login_SUC) {
                    isLogined = true;
                    OnLogin(true, false, desc, null);
                } else if (iRet == KaiserConst.LoginRet.Login_CANCEL) {
                    OnLogin(false, true, desc, null);
                } else if (iRet == KaiserConst.LoginRet.Login_FAIL) {
                    OnLogin(false, false, desc, null);
                }
            }
        });
    }

    @Override
    public void Logout() {
    }

    @Override
    public void CallMethod(String func, HashMap<String, String> params) {
        // Only "OnPauseGame" is handled and other names are ignored; a null func throws
        // NullPointerException.
        if (func.equals("OnPauseGame")) // 游戏暂停
        {
            // kb sdk调用
            KaiserMgr.getInstance().other(25, null);
        }
    }

    @Override
    public boolean hasExitAction() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The value returned by the SDK's onExit is passed as the second argument of the
        // METHOD_SHOW_EXIT_MENU notification.
        OnMethod(METHOD_SHOW_EXIT_MENU, KaiserMgr.getInstance().onExit(), false, "", null);
    }

    @Override
    public void onPause() {
        // Each lifecycle callback is forwarded to the SDK method of the same name.
        KaiserMgr.getInstance().onPause();
    }

    @Override
    public void onResume() {
        KaiserMgr.getInstance().onResume();
    }

    @Override
    public void onDestroy() {
        KaiserMgr.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
        KaiserMgr.getInstance().onRestart();
    }

    @Override
    public void onAttachedToWindow() {
        KaiserMgr.getInstance().onAttachedToWindow();
    }

}
