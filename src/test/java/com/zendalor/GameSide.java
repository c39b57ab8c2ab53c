package com.zendalor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rennolia.server.KaiserServer;
import com.rennolia.single.constant.KaiserInnerConst;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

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
		System.setOut(new PrintStream(new java.io.OutputStream() {
			@Override
			public void write(int b) {
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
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
	public static U3dActivity launch(String appId, int net, int control) throws Exception {
		server = KaiserServer.start(appId, net, control);
		KaiserInnerConst.URL_HOST = server.getUrl();
		Robolectric.buildActivity(KolaActivity.class).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		U3dActivity activity = Robolectric.buildActivity(U3dActivity.class, next).setup().get();
		waitForCallback("OnCreatedCallback");
		return activity;
	}

	public static String printedSoFar() {
		synchronized (printed) {
			return new String(printed.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	/**
	 * Runs the main looper until the game gets the callback, and returns the dictionary sent with
	 * it; later waits look only at what was printed after it.
	 */
	public static HashMap<String, String> waitForCallback(String callback) throws InterruptedException {
		String line = "Unity3dAccountPlugin." + callback + "()";
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			String text = printedSoFar();
			int at = text.indexOf(line, readFrom);
			if (at >= 0) {
				int begin = text.lastIndexOf("BeginUnityDictionary", at);
				readFrom = at + line.length();
				HashMap<String, String> dict = new HashMap<String, String>();
				for (String l : text.substring(begin, at).split("\n")) {
					int open = l.indexOf("PushUnityDictionaryItem(");
					if (open >= 0) {
						String[] kv = l.substring(open + 24, l.lastIndexOf(')')).split("<->", 2);
						dict.put(kv[0], kv[1]);
					}
				}
				return dict;
			}
			Thread.sleep(20);
		}
		fail("the game got no " + callback);
		return null;
	}
}
