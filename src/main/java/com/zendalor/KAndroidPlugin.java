/*
 * Base class for the SDK plugin that KNative.getPlugin instantiates by reflection from
 * SdkClassName meta-data, so subclasses need a public no-argument constructor. KNative's Native_*
 * entry points call Login, Logout, Pay and CallMethod on the UI thread. The subclass reports each
 * outcome through the matching On* overload, which wraps the flags in a Result and sends it to the
 * bridge, and for login and pay also to analytics when one is configured.
 */
package com.zendalor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

public abstract class KAndroidPlugin implements IActivityLifeListener {
	public static final String METHOD_SHOW_EXIT_MENU = "ShowExitMenu";
	public static final String METHOD_HIDE_EXIT_MENU = "HideExitMenu";
	
	public abstract void Login(HashMap<String, String> user);

	public abstract void Logout();

	public abstract void Pay(PayInfo paymentInfo);

	public abstract void CallMethod(String method, HashMap<String, String> values);

	/**
	 * This default of false is what KNative.Native_HasExitAction returns unless a subclass
	 * overrides it.
	 */
	public boolean hasExitAction() {
		return false;
	}

	public void OnCreated(Result result) {
		// Passing null makes getBridge use the activity from KNative.setContext if the bridge has
		// not been created yet.
		KNative.getBridge(null).OnCreated(result);
	}

	public void OnPay(Result result) {
		KNative.getBridge(null).OnPay(result);
		if (KNative.getAnalytics() != null) {
			// Pairs the result with the PayInfo stored by the latest Native_Pay, or null if Pay
			// was never reached through it.
			KNative.getAnalytics().OnPay(result, KNative.getCurPayInfo());
		}
	}

	public void OnLogin(Result result) {
		KNative.getBridge(null).OnLogin(result);
		if (KNative.getAnalytics() != null) {
			KNative.getAnalytics().OnLogin(result);
		}
	}

	public void OnLogout(Result result) {
		KNative.getBridge(null).OnLogout(result);
	}

	public void OnMethod(String method, Result result) {
		// IPlatformBridge.OnMethod takes only a Result, so the method name travels inside it under
		// the key "method".
		result.Put("method", method);
		KNative.getBridge(null).OnMethod(result);
	}

	public void OnCreated(boolean success, String data) {
		// A creation result is never cancelled and carries no user map.
		OnCreated(new Result(success, false, data, null));
	}

	public void OnPay(boolean success, boolean cancel, String data, HashMap<String, String> user) {
		OnPay(new Result(success, cancel, data, user));
	}

	public void OnLogin(boolean success, boolean cancel, String data, HashMap<String, String> user) {
		OnLogin(new Result(success, cancel, data, user));
	}

	public void OnLogout(boolean success, boolean cancel, String data, HashMap<String, String> user) {
		OnLogout(new Result(success, cancel, data, user));
	}

	public void OnMethod(String method, boolean success, boolean cancel, String data, HashMap<String, String> user) {
		OnMethod(method, new Result(success, cancel, data, user));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public abstract void onPause();

	@Override
	public abstract void onResume();

	@Override
	public abstract void onDestroy();

	public void onCreate() {
		// Reports a successful creation with empty data; distinct from the lifecycle onCreated.
		OnCreated(true, "");
	}
}
