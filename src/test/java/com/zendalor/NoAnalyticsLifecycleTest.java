/*
 * Removes the SdkAnalytics meta-data from the app's package info before launch, then runs the full
 * activity lifecycle; the test passes if no call throws.
 */
package com.zendalor;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoAnalyticsLifecycleTest {

	@Test
	public void activityCallbacksGoOnWithoutAnAnalyticsSetting() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.zendalor.kart.hlw.coolpad").applicationInfo.metaData.remove("SdkAnalytics");

		GameSide.launch("10026", 26, 0).pause().resume().stop().destroy();
	}
}
