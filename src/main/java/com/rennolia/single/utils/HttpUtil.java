/*
 * Sends a form-encoded POST and reads the whole reply as UTF-8 text.
 */
package com.rennolia.single.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

	/**
	 * Posts the map as a UTF-8 form and returns the reply's body; a failed request or an error
	 * status throws.
	 */
	public static String URLPost(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		// Entries join in the map's iteration order; a null value is sent empty, so
		// {"id":"10026","ext":null} becomes "id=10026&ext=", and a space is encoded as "+".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Ten-second limits on connecting and on each read; a timeout surfaces as an
			// IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// For a status of 400 or above this throws an IOException instead of returning the
			// error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0) {
				reply.write(buf, 0, len);
			}
			in.close();
			return reply.toString("UTF-8");
		} finally {
			// Runs on success and failure alike, releasing the connection.
			conn.disconnect();
		}
	}
}
