package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private static List<String> umengCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(KNative.TAG)) {
			if (item.msg.startsWith("UMGameAgent ") && !item.msg.equals("UMGameAgent onCreated")) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	@Test
	public void gameEventsReachUmengByKind() throws Exception {
		GameSide.launch("10026", 26, 0);

		// One dictionary serves the next three events, so failLevel and finishLevel reuse track-1.
		GameSide.dictionary("LevelId", "track-1");
		KNative.Native_LogEvent("LevelStart");
		KNative.Native_LogEvent("LevelFailed");
		KNative.Native_LogEvent("LevelFinish");
		GameSide.dictionary("Level", "7");
		KNative.Native_LogEvent("PlayerLevel");
		// A non-numeric level is dropped: the expected list holds one setPlayerLevel, for "7"
		// only.
		GameSide.dictionary("Level", "seven");
		KNative.Native_LogEvent("PlayerLevel");
		KNative.Native_LogEvent("Drift");
		KNative.Native_LogValue("Coins", 5);
		// The engine's thread starts a second sequence before the UI thread runs the first.
		Thread engine = new Thread(() -> {
			// Each LevelStart keeps the id pushed just before it, so track-2 and track-3 both
			// appear even though both dictionaries were pushed before the UI thread ran.
			GameSide.dictionary("LevelId", "track-2");
			KNative.Native_LogEvent("LevelStart");
			GameSide.dictionary("LevelId", "track-3");
			KNative.Native_LogEvent("LevelStart");
		});
		engine.start();
		engine.join();
		// Polls for up to ten seconds until all eight calls have been logged.
		GameSide.idleUntil("the engine's events", () -> umengCalls().size() == 8);

		assertEquals(List.of("UMGameAgent startLevel track-1", "UMGameAgent failLevel track-1",
				"UMGameAgent finishLevel track-1", "UMGameAgent setPlayerLevel 7", "UMGameAgent LogEvent Drift",
				"UMGameAgent LogValue Coins value 5", "UMGameAgent startLevel track-2",
				"UMGameAgent startLevel track-3"), umengCalls());
	}

	@Test
	public void aPaymentIsNotRecordedWhenTheGameTurnedAutoAnalyticsOff() throws Exception {
		GameSide.launch("10026", 26, 0);
		// MiCommplatform is set to report the payment as paid, so the pay callback says success.
		MiCommplatform.setPaid(true);
		KNative.Native_SetAutoAnalytic(false);

		GameSide.pay("coin_6", "6");

		assertEquals("true", GameSide.waitForCallback("OnPayCallback").get("success"));
		assertFalse(umengCalls().toString().contains("UMGameAgent pay"));
	}
}
