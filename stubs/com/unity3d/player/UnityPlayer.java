package com.unity3d.player;

/**
 * Stand-in for Unity's player: each message sent to the game is printed on a line, so a run
 * shows what reached it.
 */
public class UnityPlayer {

	/**
	 * Unlike Unity, which delivers the message to the named game object, this only prints it.
	 */
	public static void UnitySendMessage(String gameObject, String method, String argument) {
		System.out.println("Unity <- " + gameObject + "." + method + "(" + argument + ")");
	}
}
