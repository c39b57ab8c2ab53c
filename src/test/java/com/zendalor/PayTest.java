/*
 * Runs payments through the Xiaomi stub after first making its login answer cancel (-12) and then
 * fail (-102). Each of these ends the pay request with the matching callback, before any billing.
 * With login code 0 and setPaid(true), billing succeeds. The test then checks the order form the
 * order server printed and the product code the stub logged. The second test sends the same flow
 * through KaiserThirdPayMgr, launched with control 3.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.mgr.KaiserThirdPayMgr;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Scans Robolectric's captured log lines for the tag and returns true on the first message
	 * that contains the text; with no lines for the tag it returns false.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void paymentLogsInOrdersTheCentRoundedPriceAndBillsTheFixedItem() throws Exception {
		GameSide.launch("10026", 26, 0);
		// Makes miUniPay answer 0 instead of -18003.
		MiCommplatform.setPaid(true);

		// A cancelled or failed login answers the pay request.
		MiCommplatform.setLoginCode(-12);
		GameSide.pay("coin_9_9", "9.9");
		HashMap<String, String> cancelled = GameSide.waitForCallback("OnPayCallback");
		assertEquals("false", cancelled.get("success"));
		assertEquals("true", cancelled.get("cancel"));
		MiCommplatform.setLoginCode(-102);
		GameSide.pay("coin_9_9", "9.9");
		HashMap<String, String> failed = GameSide.waitForCallback("OnPayCallback");
		assertEquals("false", failed.get("success"));
		assertEquals("false", failed.get("cancel"));
		// The login code is static in the stub, so it must go back to 0 here or the next payment
		// would fail at login too.
		MiCommplatform.setLoginCode(0);

		GameSide.pay("coin_9_9", "9.9");

		HashMap<String, String> result = GameSide.waitForCallback("OnPayCallback");
		assertEquals("true", result.get("success"));
		// The order server prints the request form sorted by key, so the fields appear in this
		// order, with price 9.9 as sent.
		assertTrue(GameSide.printedSoFar().contains("channel=xiaomi, ext=, price=9.9, product_name=coins"));
		// The billed product code is the item id coin_9_9 with a kart_ prefix.
		assertTrue(logged("MiCommplatform", "miUniPay productCode=kart_coin_9_9"));
		assertTrue(logged(KNative.TAG, "UMGameAgent pay"));
	}

	@Test
	public void thirdPayRoutesAnSmsPaymentToXiaomiWhenControlIsThree() throws Exception {
		GameSide.launch("10026", 2, 3);
		MiCommplatform.setPaid(true);
		UserPayInfo order = new UserPayInfo();
		order.setProductName("coins");
		order.setFixProductDiyId("coin_6");
		// The price is in cents: the order server later sees 600 as price=6.0.
		order.setPrice(600);
		// -1 marks "no answer yet"; each idle below waits until the callback replaces it.
		final int[] answer = { -1 };

		// Pay id 26 is not taken by the third-party path, so thirdPay returns false and the
		// callback never runs; pay id 2 below is taken.
		assertFalse(KaiserThirdPayMgr.getInstance().thirdPay(26, order, (iRet, data, desc) -> answer[0] = iRet));
		// A cancelled or failed login answers the pay callback.
		MiCommplatform.setLoginCode(-12);
		assertTrue(KaiserThirdPayMgr.getInstance().thirdPay(2, order, (iRet, data, desc) -> answer[0] = iRet));
		GameSide.idleUntil("the cancel", () -> answer[0] != -1);
		assertEquals(KaiserConst.PayRet.PAY_CANCEL, answer[0]);
		// The sentinel is reset so the next wait sees only the next answer.
		answer[0] = -1;
		MiCommplatform.setLoginCode(-102);
		assertTrue(KaiserThirdPayMgr.getInstance().thirdPay(2, order, (iRet, data, desc) -> answer[0] = iRet));
		GameSide.idleUntil("the failure", () -> answer[0] != -1);
		assertEquals(KaiserConst.PayRet.PAY_FAIL, answer[0]);
		answer[0] = -1;
		MiCommplatform.setLoginCode(0);
		assertTrue(KaiserThirdPayMgr.getInstance().thirdPay(2, order, (iRet, data, desc) -> answer[0] = iRet));

		GameSide.idleUntil("the pay answer", () -> answer[0] != -1);
		assertEquals(KaiserConst.PayRet.PAY_SUC, answer[0]);
		// The 600 cents set above reach the order server as 6.0.
		assertTrue(GameSide.printedSoFar().contains("channel=xiaomi, ext=, price=6.0"));
		assertTrue(logged("MiCommplatform", "miUniPay productCode=kart_coin_6"));
	}
}
