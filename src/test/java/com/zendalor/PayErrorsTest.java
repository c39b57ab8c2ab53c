/*
 * Checks three ways a payment fails. The Telecom stub answers unpaid, giving the "支付失败" tip. An
 * order server that serves another app id refuses the order for 10026. A pay type that KaiserMgr
 * does not support gives PAY_FAIL with that type in its description.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennolia.server.KaiserServer;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.mgr.KaiserMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PayErrorsTest {

	@Test
	public void unpaidRefusedAndUnsupportedPaymentsFail() throws Exception {
		// Telecom (4) bills without a login; its stand-in answers unpaid.
		GameSide.launch("10026", 4, 0);
		GameSide.pay("coin_6", "6");
		HashMap<String, String> unpaid = GameSide.waitForCallback("OnPayCallback");
		assertEquals("false", unpaid.get("success"));
		assertEquals("支付失败", unpaid.get("tip"));

		// The new server serves "other-app", so its /api/order answers code 1 with "unknown appid
		// 10026". The tip then begins with that message after "下单失败,".
		KaiserInnerConst.URL_HOST = KaiserServer.start("other-app", 4, 0).getUrl();
		GameSide.pay("coin_6", "6");
		HashMap<String, String> refused = GameSide.waitForCallback("OnPayCallback");
		assertEquals("false", refused.get("success"));
		assertTrue(refused.get("tip").startsWith("下单失败,unknown appid 10026"));

		// A lambda cannot assign a local variable, so the array carries the return code and
		// description out; answer[0] stays null until the callback runs.
		final Object[] answer = new Object[2];
		// 99 is not a pay type KaiserMgr handles, so it answers PAY_FAIL with "[99]" in the
		// description.
		KaiserMgr.getInstance().pay(99, new UserPayInfo(), (iRet, data, desc) -> {
			answer[0] = iRet;
			answer[1] = desc;
		});
		GameSide.idleUntil("the pay answer", () -> answer[0] != null);
		assertEquals(KaiserConst.PayRet.PAY_FAIL, answer[0]);
		assertEquals("抱歉不支持此种充值方式[99]", answer[1]);
	}
}
