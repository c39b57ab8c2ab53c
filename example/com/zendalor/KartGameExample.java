package com.zendalor;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine's part of a run: Android (Robolectric) starts the app, and this plays the game's side
 * through KNative's Native_* calls. UnityPlayer's stand-in prints what reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class KartGameExample {

	@Test
	public void play() throws Exception {
		// The Kaiser server serves the app id of kaiser.json and picks Telecom (4) for payments.
		U3dActivity activity = GameSide.launch("10026", 4, 0).get();

		// The login callback is awaited before paying, because each wait only searches the output
		// printed after the previous callback it found.
		KNative.Native_Login();
		GameSide.waitForCallback("OnLoginCallback");

		GameSide.pay("coin_9_9", "9.9");
		GameSide.waitForCallback("OnPayCallback");

		GameSide.dictionary("LevelId", "track-1");
		KNative.Native_LogEvent("LevelStart");
		System.out.println("Game: HasExitAction=" + KNative.Native_HasExitAction());

		// The exit starts from the back key, not from a Native_* call, and its answer reaches the
		// game as OnMethodCallback.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameSide.waitForCallback("OnMethodCallback");
	}
}
