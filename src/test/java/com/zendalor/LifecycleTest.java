/*
 * Checks that the activity's pause, resume and destroy reach the SDK entry added here, and that
 * Umeng's session starts and ends. It also checks that the game's OnPauseGame method reaches that
 * SDK's other(). The entry must be in KaiserParamMgr's list before the first launch, and
 * RecordingSdk.calls is cleared before each test so each one sees only its own calls.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.rennolia.single.mgr.KaiserParamMgr;
import com.rennolia.single.param.SdkParamServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	private static boolean added = false;

	@Before
	public void addTheRecordingSdk() {
		// KaiserMgr builds its SDKs from kaiser.json's entries when the first U3dActivity starts.
		if (!added) {
			KaiserParamMgr.getInstance().getSdkParamList().add(new SdkParamServer(RecordingSdk.ENTRY));
			added = true;
		}
		// calls is a static list shared by every test, so it is emptied here.
		RecordingSdk.calls.clear();
	}

	@Test
	public void activityCallbacksReachEachSdkAndUmeng() throws Exception {
		ActivityController<U3dActivity> controller = GameSide.launch("10026", 26, 0);
		final SharedPreferences umeng = RuntimeEnvironment.getApplication().getSharedPreferences("umeng_general_config", 0);
		// Umeng writes this key later, so the test idles until it appears before pausing;
		// otherwise the pause could come before the session start.
		GameSide.idleUntil("Umeng's session start", () -> umeng.contains("session_start_time"));

		controller.pause();
		GameSide.idleUntil("Umeng's session end", () -> umeng.contains("session_end_time"));
		controller.resume().stop().destroy();

		// The first onResume comes from the launch. RecordingSdk has no onStop, so stop() adds
		// nothing between the second onResume and onDestroy.
		assertEquals(List.of("onResume", "onPause", "onResume", "onDestroy"), RecordingSdk.calls);
	}

	@Test
	public void onPauseGameGoesToSdk25() throws Exception {
		GameSide.launch("10026", 26, 0);
		// Drops the onResume recorded by the launch, so only the native calls below are counted.
		RecordingSdk.calls.clear();

		KNative.Native_CallMethod("OnPauseGame");
		// An unknown method name reaches no SDK, so the list holds only the one entry from
		// OnPauseGame, whose parameter is null.
		KNative.Native_CallMethod("Unknown");

		assertEquals(List.of("other null"), RecordingSdk.calls);
	}
}
