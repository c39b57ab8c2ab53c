/*
 * Creates a server-side order before the SDK pay step. getKaiserOrder posts the app id, pay
 * channel, product name, price in yuan and extra fields to the order URL, then parses the JSON
 * reply. It packs the returned order number, the "ret" string, the original request and the
 * matching fixed pay item into a ServerPayInfo. Network errors and non-zero reply codes are raised
 * as KaiserException.
 */
package com.rennolia.single.mgr;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.exp.KaiserException;
import com.rennolia.single.param.SdkFixPayItem;
import com.rennolia.single.param.SdkParam;
import com.rennolia.single.utils.HttpUtil;
import com.rennolia.single.utils.KsLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaiserPayHelper {

	/**
	 * 向服务器下单
	 */
	public static ServerPayInfo getKaiserOrder(UserPayInfo upi, int iSdkId,
			Map<String, String> otherMap, SdkParam sdkParam)
			throws JSONException {
		// ext is posted as an empty string when no extra map is given, otherwise as the map's JSON
		// object text.
		String others = "";
		if (otherMap != null) {
			others = JSON.toJSONString(otherMap);
		}
		String appId = KaiserMgr.getInstance().getJtc().getKsAppid();
		String payChannel = KaiserMgr.getInstance().getPayChannel(iSdkId);

		String productName = upi.getProductName();
		// The price is held in cents, and dividing as a double gives yuan: 600 becomes 6.0 and is
		// posted as "6.0", while 1 is posted as "0.01".
		double price = (double) upi.getPrice() / 100;
		String url = KaiserInnerConst.getUrl(KaiserInnerConst.URL_ORDER);
		Map<String, String> param = new HashMap<String, String>();
		param.put("appid", appId);
		param.put("channel", payChannel);
		param.put("product_name", productName);
		param.put("price", price + "");
		param.put("ext", others);
		// 结果
		String result = "";
		try {
			result = HttpUtil.URLPost(url, param);
		} catch (Exception e) {
			throw new KaiserException("您的网络不太好");
		}
		// The JSONObject getters throw JSONException when code, msg, order_no or ret is missing
		// from the reply, and the method passes that on to its caller.
		JSONObject jsonObject = new JSONObject(result);
		int code = jsonObject.getInt("code");
		String msg = jsonObject.getString("msg");
		if (code != 0) {
			throw new KaiserException("下单失败," + msg);
		}
		String ksOrderNum = jsonObject.getString("order_no");
		String otherParam = jsonObject.getString("ret");

		ServerPayInfo spi = new ServerPayInfo();
		spi.setOtherParam(otherParam);
		spi.setKaiserOrderNum(ksOrderNum);
		spi.setUserPayReq(upi);
		// sfpi is null when the request has no custom product id or no list item matches it;
		// sdkParam itself must be non-null here.
		SdkFixPayItem sfpi = sdkParam.findFpi(upi.getPrice(),
				upi.getFixProductDiyId());
		KsLog.i("SdkFixPayItem :  自定义产品id:" + upi.getFixProductDiyId() + " 金额为："
				+ sfpi);
		spi.setFixPayItem(sfpi);
		return spi;
	}

}
