/*
 * Static hub between native callers and the Android side. It holds the current activity, lazily
 * builds the plugin, bridge, analytics and ads objects from class names in manifest meta-data, and
 * caches them in static fields. Native callers pass parameters by starting and filling a shared
 * dictionary, then calling a Native_* method. That method captures the map and posts the real work
 * to the UI thread, where exceptions are printed and swallowed. setContext must run before
 * anything that reaches getContext or runInUI.
 */
package com.zendalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

public class KNative {

	/**
	 * Created on the first getAnalytics call; it stays null while SdkAnalytics meta-data is empty,
	 * so each call retries the lookup.
	 */
	private static IAnalytics mAnalytics;
	
	private static IAds mAds;
	private static IPlatformBridge mBridge;
	private static AccountLifeHandler mAccountLifeHandler;
	private static KAndroidPlugin mPlugin;
	private static boolean isDebug = true;
	private static boolean isAutoAnalytic=true;
	/**
	 * Set by Native_EnableExitAction and read through isEnableExitAction.
	 */
	private static boolean isEnableExitAction = true; 

	public static boolean isAutoAnalytic() {
		return isAutoAnalytic;
	}

	public static void setAutoAnalytic(boolean isAutoAnalytic) {
		KNative.isAutoAnalytic = isAutoAnalytic;
	}

	public static boolean isEnableExitAction() {
		return isEnableExitAction;
	}

	public static boolean isDebug() {
		return isDebug;
	}

	public static void setDebug(boolean isDebug) {
		KNative.isDebug = isDebug;
	}

	/**
	 * Last PayInfo built by Native_Pay, set just before the plugin's Pay so its OnPay callback can
	 * report it.
	 */
	private static PayInfo mCurPayInfo;
	public static final String TAG = "Kola";
	/**
	 * Source for runInUI, dialogs and every lookup called without a context; null until
	 * setContext.
	 */
	private static Activity mContext;

	public static void setContext(Activity context) {
		mContext = context;
	}

	/**
	 * Lazy single instance, so the plugin and analytics are resolved on the first call here only.
	 */
	public static AccountLifeHandler GetAccountLifeHandler() {
		if (mAccountLifeHandler == null) {
			mAccountLifeHandler = new AccountLifeHandler();
		}
		return mAccountLifeHandler;
	}
	public static PayInfo getCurPayInfo() {
		return mCurPayInfo;
	}

	public static void Log(String message) {
		Log.i(TAG, message);
	}

	public static void debug(String info) {
		Log.i(TAG, info);
	}

	public static void Error(String message) {
		Log.e(TAG, message);
	}

	/**
	 * Null runnables are ignored; requires setContext first, since a null activity throws here.
	 */
	public static void runInUI(Runnable runnable) {
		if (runnable != null) {
			mContext.runOnUiThread(runnable);
		}
	}

	public static Activity getContext() {
		return mContext;
	}

	/**
	 * Returns the lowercase hex MD5 of the UTF-8 bytes; both checked exceptions become
	 * RuntimeExceptions, since the Java platform is required to support MD5 and UTF-8.
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Pads single-digit bytes so every byte yields two characters and the result is 32
			// long; e.g. 0x0A gives "0a", not "a", and the mask turns byte -1 into 255, giving
			// "ff".
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}


	/**
	 * Needs a public no-argument constructor; any failure, including a missing class, is printed
	 * and returns null.
	 */
	public static  Object createObject(String className) {
		try {
			Log("createObject:" + className);
			Class<?> clasz = Class.forName(className);
			return clasz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void showDialog(final String title, final String tips, final String btn, final Runnable runnable) {
		runInUI(new Runnable() {
			
			@Override
			public void run() {
				 AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			     // Not cancelable, so only the button closes it; the callback runs before dismiss.
			     builder.setCancelable(false);
			     builder.setMessage(tips);
			     builder.setTitle(title);
			     builder.setPositiveButton(btn, new DialogInterface.OnClickListener() {
			         @Override
			         public void onClick(DialogInterface dialog, int which) {
			        	 if(runnable!=null){
			        		 runnable.run();
			        	 }
			        	 dialog.dismiss();
			         }
			     });
			     builder.create().show();
				
			}
		});
	}

	public static boolean getBool(String name) {
		return getBool(getContext(), name);
	}

	public static boolean getBool(Context context, String name) {
		boolean result = false;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing key yields false, and a missing metaData bundle throws into the catch, so
			// false is also the result then.
			result = info.metaData.getBoolean(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int getInt(String name) {
		return getInt(getContext(), name);
	}

	public static int getInt(Context context, String name) {
		int result = 0;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			result = info.metaData.getInt(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getString(String name) {
		return getString(getContext(), name);
	}

	public static String getString(Context context, String name) {
		// Unlike getBool and getInt, a null context is handled up front; the result is never null,
		// because absent keys and failures both give an empty string.
		if (context == null)
			return "";
		String result = "";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String value = info.metaData.getString(name);
			result = value != null ? value : "";
		} catch (Exception e) {
			e.printStackTrace();
			Log("getString failed! " + name);
		}
		return result;
	}
	public static KAndroidPlugin getPlugin() {
		if(mPlugin==null){
			String str = KNative.getString("SdkClassName");
			// createObject returns null on failure, leaving mPlugin null so the next call retries;
			// a class that is not a KAndroidPlugin fails the cast with an uncaught
			// ClassCastException.
			if(str!=null&&str.length()>0){
				mPlugin = (KAndroidPlugin) KNative.createObject(str);
			}
		}
		return mPlugin;
	}
	
	private static String getPlatform(Context context) {
		return getString(context,"SdkPlatform");
	}

	private static  IPlatformBridge createBridge(Context context) {
		String platform = getPlatform(context);
		Log("createBridge:"+platform);
		// Only "Unity3d" is recognised; any other platform, including missing meta-data, throws
		// NullPointerException with the platform in the message.
		if(platform.equals("Unity3d")){
			return (IPlatformBridge) createObject("com.zendalor.Unity3dBridge");
		}
	    throw new NullPointerException("createBridge: "+platform);
		
	}

	public static IPlatformBridge getBridge(Context context) {
		// The context is used only while the bridge is still uncreated; once it is cached, every
		// caller gets the same bridge regardless of the argument.
		if(context==null){
			context = getContext();
		}
		if (mBridge == null) {
			mBridge = createBridge(context);
		}
		return mBridge;
	}

	private static  IAnalytics createAnalytics(Context context) {
		String analyticsPath = getString(context,"SdkAnalytics");
		Log("createAnalytics:"+analyticsPath);
		// Empty meta-data means no analytics, and getAnalytics then returns null.
		if(analyticsPath==null||analyticsPath.length()==0){
			return null;
		}
		return (IAnalytics) KNative.createObject(analyticsPath);
	}
	
	public static IAnalytics getAnalytics() {
		if(mAnalytics==null){
			mAnalytics = createAnalytics(getContext());
		}
		return mAnalytics;
	}


	private static  IAds createAds(Context context) {
		String adsPath = getString(context,"SdkAds");
			Log("createAds:"+adsPath);
		if(adsPath==null||adsPath.length()==0){
			return null;
		}
		return (IAds) KNative.createObject(adsPath);
	}
	
	public static IAds getAds() {
		if(mAds==null){
			mAds = createAds(getContext());
		}
		return mAds;
	}
	
	/**
	 * Shared parameter map filled between BeginNativeDictionary and a Native_* call; it is null
	 * until the first Begin, so Push before it throws.
	 */
	private static HashMap<String, String> dictionary; 
	/**
	 * Native calls follow this sequence: Begin, then Push for each item, then the method. Each
	 * Begin starts a new map, and the method keeps the map it was called with.
	 */
	public static void BeginNativeDictionary() {
		dictionary = new HashMap<>();
	}

	public static void PushNativeDictionaryItem(String key, String value) {
		// Items pushed after a Native_* call but before the next Begin land in the map that call's
		// queued task still holds.
		dictionary.put(key, value);
	}

	/**
	 * Does nothing; Native_* methods read the dictionary directly, so ending is optional.
	 */
	public static void EndNativeDictionary() {
	}
	
	public static void Native_CallMethod(final String method){
		// Captures the current map now, so a Begin made before the task runs does not change this
		// call's parameters.
		final HashMap<String, String> params = dictionary;
		Log("Native_CallMethod:"+ method);
		runInUI(new Runnable() {
			public void run() {
				try {
					// Runs later on the UI thread, with the dictionary of this call.
					getPlugin().CallMethod(method,params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static int Native_GetChannelId() {
		// Read from SdkChannelId meta-data; 0 when missing.
		return getInt("SdkChannelId");
	}
	
	public static int Native_GetFamilyId() {
		// Returns the channel id unchanged.
		return Native_GetChannelId();
	}

	public static boolean Native_HasExitAction() {
		// Throws NullPointerException if no plugin is configured, since this runs without a null
		// check or catch.
		return getPlugin().hasExitAction();
	}
	
	public static void Native_EnableExitAction(boolean isEnable) {
		isEnableExitAction = isEnable;
	}
	
	public static void Native_SetAutoAnalytic(boolean isAutoAnalytic) {
		KNative.setAutoAnalytic(isAutoAnalytic);
	}
	
	public static void Native_Login(){
		final HashMap<String, String> params = dictionary;
		runInUI(new Runnable() {
			public void run() {
				try {
					getPlugin().Login(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void Native_Logout(){
		// Uses no dictionary, so no Begin is needed first.
		runInUI(new Runnable() {
			public void run() {
				try {
					getPlugin().Logout();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Returns defaultValue when the key is absent or unparsable; e.g. "1.5" under coinRate throws
	 * NumberFormatException, which is printed, and 10 is returned.
	 */
	private static int GetInt(HashMap<String, String> dictionary, String key, int defaultValue) {
		int ret = defaultValue;
		String strValue = dictionary.get(key);
		if (strValue != null) {
			try {
				ret = Integer.parseInt(strValue);
			} catch (NumberFormatException  e) {
				e.printStackTrace();
			}
		}
		return ret;

	}

	private static float GetFloat(HashMap<String, String> dictionary, String key, float defaultValue) {
		float ret = defaultValue;
		String strValue = dictionary.get(key);
		if (strValue != null) {
			try {
				ret = Float.parseFloat(strValue);
			} catch (NumberFormatException  e) {
				e.printStackTrace();
			}
		}
		return ret;

	}

	/**
	 * Builds the PayInfo on the UI thread from the captured map: string fields are null when their
	 * key is absent, while price, count and coin rate default to 0, 1 and 10.
	 */
	public static void Native_Pay(){
		final HashMap<String, String> params = dictionary;
		runInUI(new Runnable() {
			public void run() {
				try {
					PayInfo paymentInfo = new PayInfo();
					paymentInfo.OrderId = params.get("orderId");
					paymentInfo.ProductId = params.get("productId");
					paymentInfo.ProductName = params.get("productName");
					paymentInfo.ProductDesc = params.get("productDesc");
					paymentInfo.CoinName = params.get("coinName");
					paymentInfo.RoleId = params.get("roleId");
					paymentInfo.RoleName = params.get("roleName");
					paymentInfo.RoleLevel = params.get("roleLevel");
					paymentInfo.ServerId = params.get("serverId");
					paymentInfo.ServerName = params.get("serverName");
					paymentInfo.EXT = params.get("ext");
					paymentInfo.ProductPrice = GetFloat(params, "productPrice", 0);
					paymentInfo.ProductCount = GetInt(params, "productCount", 1);
					paymentInfo.CoinRate = GetInt(params, "coinRate", 10);
					// Stored before Pay so that OnPay, even if called inside Pay, finds this order
					// through getCurPayInfo.
					mCurPayInfo = paymentInfo;
					getPlugin().Pay(paymentInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void Native_LogEvent(final String eventId) {
		final HashMap<String, String> params = dictionary;
		runInUI(new Runnable() {
			public void run() {
				try {
					// Analytics is optional; with none configured the event is dropped.
					IAnalytics analytics = getAnalytics();
					if (analytics != null) {
						analytics.LogEvent(eventId, params);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void Native_LogValue(final String eventId,final int value) {
		final HashMap<String, String> params = dictionary;
		runInUI(new Runnable() {
			public void run() {
				try {
					IAnalytics analytics = getAnalytics();
					if (analytics != null) {
						analytics.LogValue(eventId, value, params);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static boolean is2GOn(Context context) {
		boolean result = false;
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo info = conMan.getActiveNetworkInfo();
			// True only for GPRS, EDGE or CDMA subtypes of the active network; no active network
			// gives false.
			if (info != null && ((info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS)
					|| (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE)
					|| (info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA)))
				result = true;
		}
		return result;
	}
	
	public static boolean is3GOn(Context context) {
		boolean result = false;
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo info = conMan.getActiveNetworkInfo();
			// Any active mobile network counts, including 2G ones.
			if (info != null && (info.getType() == ConnectivityManager.TYPE_MOBILE))
				result = true;
		}
		return result;
	}

	public static boolean isWifiOn(Activity context) {
		boolean result = false;
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
				result = true;
		}
		return result;
	}

	public static String getNetworkType(){
		// Checks 2G before 3G because is3GOn is true for every mobile connection, so an EDGE link
		// would otherwise read as "3G".
		return isWifiOn(getContext()) ? "Wifi": 
			(is2GOn(getContext()) ? "2G":
				(is3GOn(getContext()) ? "3G":"Unknown"));
	}

	public static String getApkPath() {
		String path = "";
		PackageManager packMgr = getContext().getApplication().getPackageManager();  
		ApplicationInfo appInfo = null;  
		try {  
			appInfo = packMgr.getApplicationInfo(getContext().getApplication().getPackageName(), 0);  
		} catch (PackageManager.NameNotFoundException e) {  
			KNative.Log("Failed to get apk path:" + e.toString());
			e.printStackTrace();
		}
		// Stays empty when the package lookup fails.
		if (appInfo != null) {  
			path = appInfo.sourceDir;
		}
		KNative.Log("getApkPath:" + path);
		return path;
	}

	public static Object getAssetManager() {
		return getContext().getAssets();
	}

	public static String getUUID() {
		final TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// String concatenation turns a null value into "null", so a missing id hashes that text
		// instead of throwing.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(getContext().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android id hash. The low 64 bits hold the device-id hash
		// shifted up 32, ORed with the SIM-serial hash taken as unsigned.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		String uniqueId = deviceUuid.toString();
		Log("uuid="+uniqueId);
		return uniqueId;
	}

}
