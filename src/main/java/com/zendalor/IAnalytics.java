package com.zendalor;

import java.util.Map;

/**
 * Event names used as keys for analytics calls.
 */
public interface IAnalytics extends IActivityLifeListener, IAccountListener {
	public static String Buy = "Buy";
	public static String UseItem = "UseItem";
	public static String PlayerLevel = "PlayerLevel";
	public static String LevelStart = "LevelStart";
	public static String LevelFinish = "LevelFinish";
	public static String LevelFailed = "LevelFailed";
	public static String Login = "Login";
	public static String Pay = "Pay";

	/**
	 * The map is the native dictionary of this call; the next Begin call starts a new one.
	 */
	void LogEvent(String eventId, Map<String, String> map);
	void LogValue(String eventId, int value, Map<String, String> map);
}
