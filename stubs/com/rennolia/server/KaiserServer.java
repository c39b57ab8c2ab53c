package com.rennolia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Kaiser server on 127.0.0.1. /api/init answers with the pay sdk id ("net") and
 * the third-party pay control ("control", [] for none) that it was started with; /api/order makes
 * a fresh order for the app id that it serves and refuses any other. Each answer is printed.
 */
public class KaiserServer {
	private final HttpServer server;
	private final String appId;
	private final int net;
	private final int control;
	private int orderCount = 0;

	private KaiserServer(String appId, int net, int control) throws IOException {
		this.appId = appId;
		this.net = net;
		this.control = control;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/init", this::init);
		server.createContext("/api/order", this::order);
	}

	public static KaiserServer start(String appId, int net, int control) throws IOException {
		KaiserServer kaiserServer = new KaiserServer(appId, net, control);
		kaiserServer.server.start();
		return kaiserServer;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void init(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		JSONObject reply = new JSONObject();
		try {
			reply.put("code", 0);
			reply.put("net", net);
			reply.put("control", control == 0 ? new JSONArray() : new JSONObject().put("1", control));
		} catch (Exception e) {
			throw new IOException(e);
		}
		answer(exchange, form, reply);
	}

	private void order(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		JSONObject reply = new JSONObject();
		try {
			if (appId.equals(form.get("appid"))) {
				int number;
				synchronized (this) {
					number = ++orderCount;
				}
				reply.put("code", 0);
				reply.put("msg", "ok");
				reply.put("order_no", appId + "-" + System.currentTimeMillis() + "-" + number);
				reply.put("ret", form.get("ext") == null ? "" : form.get("ext"));
			} else {
				reply.put("code", 1);
				reply.put("msg", "unknown appid " + form.get("appid"));
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		answer(exchange, form, reply);
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) > 0) {
			body.write(buf, 0, len);
		}
		Map<String, String> form = new TreeMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, Map<String, String> form, JSONObject reply) throws IOException {
		System.out.println("Kaiser server " + exchange.getRequestURI().getPath() + " " + form + " -> " + reply);
		byte[] bytes = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
