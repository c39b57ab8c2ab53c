package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.rennolia.server.KaiserServer;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.mgr.KaiserThirdPayMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Joins every logged message of the tag, one per line, for substring checks.
	 */
	private static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	/**
	 * Touching GameSide first installs its capture of System.out, so callback lines printed during
	 * this test's launch are seen.
	 */
	@Before
	public void listenAsTheGame() {
		// GameSide starts reading what reaches the game when it is first used.
		GameSide.printedSoFar();
	}

	@Test
	public void launchStartsTheSdksAndTellsTheGameOnceTheServerAnswered() throws Exception {
		// MiCommplatform is already initialized when the test starts, before any activity exists.
		assertTrue(logs("MiCommplatform").contains("Init appId=2882303761517000000"));

		KaiserServer server = KaiserServer.start("10026", 26, 5);
		KaiserInnerConst.URL_HOST = server.getUrl();
		KolaActivity kola = Robolectric.buildActivity(KolaActivity.class).setup().get();
		// KolaActivity finishes itself after starting U3dActivity, whose intent is read next.
		assertTrue(kola.isFinishing());
		assertTrue(logs("CrashReport").contains("kart0bugly"));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(U3dActivity.class.getName(), next.getComponent().getClassName());

		Robolectric.buildActivity(U3dActivity.class, next).setup();
		// The loading dialog shown during setup; it must be closed once OnCreatedCallback arrives.
		Dialog loading = ShadowDialog.getLatestDialog();
		HashMap<String, String> created = GameSide.waitForCallback("OnCreatedCallback");
		assertEquals("true", created.get("success"));
		// The server's settings reach the game as JSON text, and its net value 26 and control
		// value 5 also land in KaiserMgr and KaiserThirdPayMgr.
		assertTrue(created.get("param").contains("\"net\":26"));
		assertFalse(loading.isShowing());
		assertEquals(26, KaiserMgr.getInstance().getCurrentPay());
		assertEquals(5, KaiserThirdPayMgr.getInstance().getThirdPayCtr());

		// A second U3dActivity tells the game again and keeps the SDKs built by the first.
		Object sdks = KaiserMgr.getInstance().getSupportLoginTypes();
		Robolectric.buildActivity(U3dActivity.class, next).setup();
		assertEquals("true", GameSide.waitForCallback("OnCreatedCallback").get("success"));
		// The same list object shows that the SDKs were not rebuilt.
		assertSame(sdks, KaiserMgr.getInstance().getSupportLoginTypes());
	}

	@Test
	public void anUnreachableServerStillLetsTheGameStart() throws Exception {
		// Nothing serves this address, so the request fails; the game still gets success with an
		// empty param, and the dialog is closed.
		KaiserInnerConst.URL_HOST = "http://127.0.0.1:1";
		Robolectric.buildActivity(KolaActivity.class).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(U3dActivity.class, next).setup();

		HashMap<String, String> created = GameSide.waitForCallback("OnCreatedCallback");
		assertEquals("true", created.get("success"));
		assertEquals("", created.get("param"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
