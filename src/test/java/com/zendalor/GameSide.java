package com.zendalor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rennolia.server.KaiserServer;
import com.rennolia.single.constant.KaiserInnerConst;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The game's side of a run: starts the Kaiser server stand-in, launches the app as Android does
 * and reads what UnityPlayer's stand-in printed for the game.
 */
public final class GameSide {
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static int readFrom = 0;
	public static KaiserServer server;

	static {
		final PrintStream console = System.out;
		// Every print goes both to the console and to the buffer that waitForCallback searches.
		// This is set up once, when GameSide is first used.
		System.setOut(new PrintStream(new java.io.OutputStream() {
			@Override
			public void write(int b) {
				// A single byte goes through the array form so that both copies stay in step.
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				// Synchronized because the engine thread and the UI thread can both print.
				synchronized (printed) {
					printed.write(b, off, len);
				}
			}
		}, true));
	}

	/**
	 * Starts the server with these settings, launches KolaActivity, follows it into U3dActivity
	 * and waits for OnCreatedCallback.
	 */
	public static ActivityController<U3dActivity> launch(String appId, int net, int control) throws Exception {
		server = KaiserServer.start(appId, net, control);
		// Points the app at this server before the activities start and read it.
		KaiserInnerConst.URL_HOST = server.getUrl();
		Robolectric.buildActivity(KolaActivity.class).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<U3dActivity> controller = Robolectric.buildActivity(U3dActivity.class, next).setup();
		waitForCallback("OnCreatedCallback");
		return controller;
	}

	public static String printedSoFar() {
		synchronized (printed) {
			return new String(printed.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Runs the main looper, where the SDK answers arrive, until the condition holds.
	 */
	public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
		// Allows ten seconds in all with 20 ms between tries. On timeout, fail ends the test.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * Waits until the game gets the callback and returns the dictionary sent with it; later waits
	 * look only at what was printed after it.
	 */
	public static HashMap<String, String> waitForCallback(String callback) throws Exception {
		final String line = "Unity3dAccountPlugin." + callback + "()";
		idleUntil(callback, () -> printedSoFar().indexOf(line, readFrom) >= 0);
		String text = printedSoFar();
		int at = text.indexOf(line, readFrom);
		// The dictionary is the text from the last BeginUnityDictionary before the callback up to
		// the callback line. With none before it, begin is -1 and substring throws.
		int begin = text.lastIndexOf("BeginUnityDictionary", at);
		// Moved past this callback so that the same line is never matched twice.
		readFrom = at + line.length();
		HashMap<String, String> dict = new HashMap<String, String>();
		for (String l : text.substring(begin, at).split("\n")) {
			int open = l.indexOf("PushUnityDictionaryItem(");
			if (open >= 0) {
				// 24 is the length of "PushUnityDictionaryItem(". The split is at the first "<->",
				// so a value may contain it, but an item without one throws on kv[1].
				String[] kv = l.substring(open + 24, l.lastIndexOf(')')).split("<->", 2);
				dict.put(kv[0], kv[1]);
			}
		}
		return dict;
	}

	/**
	 * The game's next step: the dictionary, then the Native_* call.
	 */
	public static void dictionary(String... keysAndValues) {
		KNative.BeginNativeDictionary();
		// Arguments come in key, value pairs. With an odd count, the last key has no value and i +
		// 1 runs past the array.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			KNative.PushNativeDictionaryItem(keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	public static void pay(String productId, String price) {
		// The price goes as the game's text, e.g. "9.9", not in cents.
		dictionary("orderId", "game-order", "productId", productId, "productName", "coins", "productPrice", price);
		KNative.Native_Pay();
	}
}
