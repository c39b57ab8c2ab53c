package com.rennolia.single.entry;

/**
 * Game data that the game submits to the login SDK through KaiserMgr.submitGameInfo.
 */
public class GameInfo {
}
