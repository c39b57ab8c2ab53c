/*
 * Composite lifecycle listener: each callback loops over one list built in the constructor and
 * passes its arguments unchanged to every entry, so the list's contents and order decide who hears
 * what. KNative.GetAccountLifeHandler creates the single instance lazily, so the plugin and
 * analytics present at that first call are the ones kept, and anything configured later is never
 * added. Ads are not in the list.
 */
package com.zendalor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fans each activity callback out to the plugin and then the analytics object, in that order. Both
 * are fetched once at construction; one that is not configured is left out.
 */
public class AccountLifeHandler implements IActivityLifeListener {
	/**
	 * Order matters: index 0 is the plugin and index 1 the analytics object, and every loop walks
	 * the list front to back.
	 */
	private List<IActivityLifeListener> listeners = new ArrayList<>();

	public AccountLifeHandler() {
		listeners.add(KNative.getPlugin());
		listeners.add(KNative.getAnalytics());
		// Drops every null entry, so the loops need no null checks; for example, with empty
		// SdkAnalytics meta-data the list [plugin, null] becomes [plugin].
		listeners.removeAll(Collections.singleton(null));
	}

	@Override
	public void onPause() {
		// An exception from one listener propagates out of the loop, so listeners after it miss
		// this callback; the same holds for every method below.
		for (IActivityLifeListener l : listeners) {
			l.onPause();
		}
	}

	@Override
	public void onResume() {
		for (IActivityLifeListener l : listeners) {
			l.onResume();
		}
	}

	@Override
	public void onDestroy() {
		for (IActivityLifeListener l : listeners) {
			l.onDestroy();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IActivityLifeListener l : listeners) {
			l.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onNewIntent(Intent intent) {
		for (IActivityLifeListener l : listeners) {
			l.onNewIntent(intent);
		}
	}

	@Override
	public void onStop() {
		for (IActivityLifeListener l : listeners) {
			l.onStop();
		}
	}

	@Override
	public void onBackPressed() {
		for (IActivityLifeListener l : listeners) {
			l.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		for (IActivityLifeListener l : listeners) {
			l.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		for (IActivityLifeListener l : listeners) {
			l.onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	public void onStart() {
		for (IActivityLifeListener l : listeners) {
			l.onStart();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		for (IActivityLifeListener l : listeners) {
			l.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onCreated() {
		for (IActivityLifeListener l : listeners) {
			l.onCreated();
		}
	}

	@Override
	public void onRestart() {
		for (IActivityLifeListener l : listeners) {
			l.onRestart();
		}
	}

	@Override
	public void onAttachedToWindow() {
		for (IActivityLifeListener l : listeners) {
			l.onAttachedToWindow();
		}	
	}
	
}
