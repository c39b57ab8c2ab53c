/*
 * Checks the back-key path: with the exit action on, pressing back sends the game a successful
 * ShowExitMenu method callback, and after Native_EnableExitAction(false) it sends none.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Feeds a back-key release straight to onKeyUp.
	 */
	private static void pressBack(U3dActivity activity) {
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backKeyHandsTheExitToChinaMobileUnlessTheGameTurnedItOff() throws Exception {
		U3dActivity activity = GameSide.launch("10026", 26, 0).get();
		assertTrue(KNative.Native_HasExitAction());

		pressBack(activity);
		HashMap<String, String> exit = GameSide.waitForCallback("OnMethodCallback");
		assertEquals("ShowExitMenu", exit.get("method"));
		assertEquals("true", exit.get("success"));

		KNative.Native_EnableExitAction(false);
		// The output is captured here, so only text printed after the second press is searched.
		String before = GameSide.printedSoFar();
		pressBack(activity);
		// Idling first lets any callback posted to the main looper print before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(GameSide.printedSoFar().substring(before.length()).contains("OnMethodCallback"));
	}
}
