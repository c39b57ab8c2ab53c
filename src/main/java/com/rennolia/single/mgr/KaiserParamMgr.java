/*
 * Loads kaiser.json from the assets at most once per process: the root object becomes KaiserMgr's
 * JsonToClient settings, and every element of its sdkParamList array becomes an SdkParamServer in
 * a list that getSdkParamList returns as is.
 */
package com.rennolia.single.mgr;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.param.JsonToClient;
import com.rennolia.single.param.SdkParamServer;
import com.rennolia.single.utils.KsLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads kaiser.json from the assets once: the app's settings go to KaiserMgr, and each SDK entry
 * becomes an SdkParamServer.
 */
public class KaiserParamMgr {
	private static KaiserParamMgr instance = null;
	private List<SdkParamServer> sdkParamList = new ArrayList<SdkParamServer>();
	private boolean inited = false;

	public static KaiserParamMgr getInstance() {
		if (instance == null) {
			instance = new KaiserParamMgr();
		}
		return instance;
	}

	/**
	 * A missing or broken file is logged and leaves the list empty.
	 */
	public void initKaiserJson(Application app) {
		// The flag is set before reading, so a file that failed to load is not read again on a
		// later call, and the list stays as the failure left it.
		if (inited) {
			return;
		}
		inited = true;
		try {
			InputStream in = app.getAssets().open(KaiserInnerConst.PARAM_CONFIG_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			JSONObject root = JSON.parseObject(out.toString("UTF-8"));

			// fastjson maps the root's fields onto JsonToClient by name.
			KaiserMgr.getInstance().setJtc(root.toJavaObject(JsonToClient.class));
			// A missing sdkParamList array yields null here and lands in the catch; entries added
			// before a failing element stay in the list.
			JSONArray sdks = root.getJSONArray("sdkParamList");
			for (int i = 0; i < sdks.size(); i++) {
				JSONObject item = sdks.getJSONObject(i);
				sdkParamList.add(new SdkParamServer(item.toJSONString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			KsLog.i(KaiserInnerConst.PARAM_CONFIG_FILE + " error:" + e.getMessage());
		}
	}

	public List<SdkParamServer> getSdkParamList() {
		return sdkParamList;
	}
}
