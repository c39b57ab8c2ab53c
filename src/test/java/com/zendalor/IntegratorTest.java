/*
 * Checks KaiserMgr's answers about the SDKs built from kaiser.json, SdkParam's pay items and
 * support types, KaiserInnerConst's URL building and PayPlug's preference reading.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavotra.plug.PayPlug;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.entry.GameInfo;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.mgr.KaiserParamMgr;
import com.rennolia.single.param.SdkParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IntegratorTest {

	@Test
	public void kaiserMgrAnswersAboutItsSdks() throws Exception {
		GameSide.launch("10026", 26, 0);
		KaiserMgr mgr = KaiserMgr.getInstance();

		// Pay id 26 from the server is current; id 3 maps to its pay channel name, and an unknown
		// id maps to null.
		assertEquals(26, mgr.getCurrentPay());
		assertEquals("unicom", mgr.getPayChannel(3));
		assertNull(mgr.getPayChannel(99));
		assertNull(mgr.other(26, "anything"));
		assertEquals(4, mgr.getSupportPayTypes().size());

		mgr.submitGameInfo(new GameInfo());
		// That SDK cannot submit game info, so the test waits for the failure text logged under
		// the Kaiser tag.
		GameSide.idleUntil("the submit answer", () -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kaiser")) {
				if (item.msg.equals("数据提交操作失败:暂不支持数据提交")) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void sdkParamsKeepTypesAndFixedPayItemsFromKaiserJson() {
		// Reads the first entry KaiserParamMgr holds; findFpi finds a pay item only for a listed
		// product id, and an unknown or empty id gives null.
		SdkParam xm = KaiserParamMgr.getInstance().getSdkParamList().get(0).getSdkParam();
		assertEquals("kart_coin_9_9", xm.findFpi(990, "coin_9_9").getProductCode());
		assertNull(xm.findFpi(990, "coin_100"));
		assertNull(xm.findFpi(990, ""));
		assertTrue(xm.toJson().contains("\"payChannel\":\"xiaomi\""));

		SdkParam param = new SdkParam();
		assertFalse(param.isSupportType(2));
		// Adding 2, 3 and 2 again stores each type once, in the order first added, as "2,3".
		param.addSupportType(2);
		param.addSupportType(3);
		param.addSupportType(2);
		assertEquals("2,3", param.getSupportType());
		assertTrue(param.isSupportType(3));
	}

	@Test
	public void urlsFollowTheDebugFlagOfTheLastFullCall() {
		// The two-argument call sets the debug flag that the next one-argument call reuses: true
		// and then false move both URLs between the debug host and the normal host.
		assertEquals(KaiserInnerConst.URL_DEBUG_HOST + "/api/init", KaiserInnerConst.getUrl(KaiserInnerConst.URL_INIT, true));
		assertEquals(KaiserInnerConst.URL_DEBUG_HOST + "/api/order", KaiserInnerConst.getUrl(KaiserInnerConst.URL_ORDER));
		assertEquals(KaiserInnerConst.URL_HOST + "/api/init", KaiserInnerConst.getUrl(KaiserInnerConst.URL_INIT, false));
		assertEquals(KaiserInnerConst.URL_HOST + "/api/order", KaiserInnerConst.getUrl(KaiserInnerConst.URL_ORDER));
	}

	@Test
	public void payPlugSettingsComeFromJmsdkPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(PayPlug.getBlur(context));
		assertFalse(PayPlug.getMM(context));

		// Writing blur and charge_type "SDK" to jmsdk.dat turns getSDK on while getMM stays off.
		context.getSharedPreferences("jmsdk.dat", 0).edit().putString("blur", "1").putString("charge_type", "SDK").commit();
		assertEquals("1", PayPlug.getBlur(context));
		assertFalse(PayPlug.getMM(context));
		assertTrue(PayPlug.getSDK(context));
	}
}
