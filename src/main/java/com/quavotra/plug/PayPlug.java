package com.quavotra.plug;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class PayPlug {

	public static final int SDK_TYPE_OF_ANDGAME = 0;
	public static final int SDK_TYPE_OF_UNIGAME = 1;
	public static final int SDK_TYPE_OF_EGAME = 2;
	public static final int SDK_TYPE_OF_MMGAME = 3;
	public static String payid = null;

	/**
	 * 初始化，通过反射调用 com.pay.sdk.register.PayPlug 必须有Context
	 */
	public static void PayPlugInit(Context mContext) {
		Class<?> cls;
		try {
			// The class is looked up by name at runtime. If it is absent, the exception is caught
			// and printed, and the call does nothing. The same applies to the other reflective
			// methods.
			cls = Class.forName("com.pay.sdk.register.PayPlug");
			Method method = cls.getMethod("PayPlugInit", Context.class);
			// The Class object is passed as the receiver, which is ignored when the target method
			// is static.
			method.invoke(cls,mContext);
			Log.e("Util", "init finish!");
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}

	/**
	 * SDK初始化时注册渠道方法 
	 * 必须有Context及SDK类型（SDK_TYPE_OF_ANDGAME、SDK_TYPE_OF_UNIGAME、
	 * SDK_TYPE_OF_EGAME、SDK_TYPE_OF_MMGAME）
	 */
	public static void registerPayPlug(Context context, int type) {
		
		Class<?> cls;
		try {
			cls = Class.forName("com.pay.sdk.register.PayPlug");
			Method method = cls.getMethod("registerPayPlug", Context.class,
					int.class);
			// type should be one of the SDK_TYPE_OF_ constants. A method signature that does not
			// match makes getMethod throw, and that is caught the same way.
			method.invoke(cls,context, type);
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}

	/**
	 * 付费时调用方法
	 * 必须类型、价格及成功与否
	 */
	public static void unregisterPayPlug(Context context, int type,
			String price, int ifsuccess) {
		Class<?> cls;
		try {
			cls = Class.forName("com.pay.sdk.register.PayPlug");
			Method method = cls.getMethod("unregisterPayPlug", Context.class,
					int.class, String.class, int.class);
			method.invoke(cls,context, type, price, ifsuccess);			
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}
	
	/**
	 * 获得是否开启模糊屏蔽
	 * 
	 * @param mContext
	 * @return blur
	 */
	public static String getBlur(Context mContext) {
		return getValue(mContext, "blur");
	}
	
	/**
	 * 获得计费类型是否为MM
	 * 
	 * @param mContext
	 * @return charge_type 为 "MM" 时返回 true
	 */
	public static boolean getMM(Context mContext) {
		return "MM".equals(getValue(mContext, "charge_type"));
	}
	
	/**
	 * 获得是否在使用SDK
	 * 
	 * @param mContext
	 * @return charge_type 为 "SDK" 时返回 true
	 */
	public static boolean getSDK(Context mContext) {
		return "SDK".equals(getValue(mContext, "charge_type"));
	}
	
	private static String getValue(Context mContext, String keyValue) {
		final String PREFS_NAME = "jmsdk.dat";
		// getString returns null when the key is absent, so getBlur returns null and getMM and
		// getSDK return false.
		return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(keyValue, null);
	}

}
