package com.alrorix.wingshot.extras;

/**
 * Shared static state.
 */
public class Utils
{
	// Multiplayer room; empty means a single player game
	public static String roomID = "";
}
