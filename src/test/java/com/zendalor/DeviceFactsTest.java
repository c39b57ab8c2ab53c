/*
 * Checks the device, channel and manifest facts that the game reads through KNative after a launch
 * with net value 26, using Robolectric shadows for the network state.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {

	/**
	 * Installs a connected active network of the given type and subtype, which getNetworkType then
	 * reads.
	 */
	private static void network(ConnectivityManager connectivity, int type, int subtype) {
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void theGameReadsChannelDeviceAndManifestFacts() throws Exception {
		U3dActivity activity = GameSide.launch("10026", 26, 0).get();

		// With net value 26, both the channel id and the family id come out as 1026.
		assertEquals(1026, KNative.Native_GetChannelId());
		assertEquals(1026, KNative.Native_GetFamilyId());
		assertEquals(26, KNative.getInt("UMENG_PAY_CHANNEL"));
		assertEquals("xiaomi", KNative.getString("UMENG_CHANNEL"));
		assertEquals("", KNative.getString("SdkChannelId"));
		// Unknown keys read as "" for strings and false for booleans rather than failing.
		assertEquals("", KNative.getString("Missing"));
		assertFalse(KNative.getBool("Missing"));

		// Robolectric has no device id, SIM serial or Android id: each hashes as "null".
		assertEquals("00000000-0033-c587-0033-c5870033c587", KNative.getUUID());
		// A lowercase 32-digit hex digest.
		assertEquals("601dbc13db8119d7f1f4b6117a013f53", KNative.md5("kart"));
		// Under Robolectric the APK path points at the packaged resources file.
		assertTrue(KNative.getApkPath().endsWith("resources.ap_"));
		((AssetManager) KNative.getAssetManager()).open("kaiser/kaiser.json").close();

		// The activity's ConnectivityManager is the one whose shadow the following steps change.
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		network(connectivity, ConnectivityManager.TYPE_WIFI, 0);
		assertEquals("Wifi", KNative.getNetworkType());
		network(connectivity, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
		// Mobile subtypes are bucketed: EDGE gives "2G", and LTE gives "3G".
		assertEquals("2G", KNative.getNetworkType());
		network(connectivity, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("3G", KNative.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("Unknown", KNative.getNetworkType());
	}
}
