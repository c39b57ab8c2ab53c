/*
 * Calls the native login three times and reads back the game's OnLoginCallback fields each time.
 * The Xiaomi stub's login code decides each outcome: 0 gives success, -12 gives cancel and -102
 * gives a plain failure with both flags false. After the successful login the test also waits for
 * Umeng to store the player's UUID under au_u.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void loginAnswersTheGameWithSuccessCancelOrFailure() throws Exception {
		GameSide.launch("10026", 26, 0);

		KNative.Native_Login();
		// Blocks until the game gets OnLoginCallback and returns its fields by name.
		HashMap<String, String> success = GameSide.waitForCallback("OnLoginCallback");
		assertEquals("true", success.get("success"));
		assertEquals("false", success.get("cancel"));
		// Analytics signs the profile in; Umeng keeps it in its user preferences.
		final SharedPreferences user = RuntimeEnvironment.getApplication()
				.getSharedPreferences("mobclick_agent_user_com.zendalor.kart.hlw.coolpad", 0);
		GameSide.idleUntil("Umeng's profile sign-in", () -> KNative.getUUID().equals(user.getString("au_u", null)));

		// The code stays set in the stub until it is set again, so every later login answers the
		// same way.
		MiCommplatform.setLoginCode(-12);
		KNative.Native_Login();
		HashMap<String, String> cancel = GameSide.waitForCallback("OnLoginCallback");
		assertEquals("false", cancel.get("success"));
		assertEquals("true", cancel.get("cancel"));

		MiCommplatform.setLoginCode(-102);
		KNative.Native_Login();
		HashMap<String, String> failure = GameSide.waitForCallback("OnLoginCallback");
		assertEquals("false", failure.get("success"));
		assertEquals("false", failure.get("cancel"));
	}
}
