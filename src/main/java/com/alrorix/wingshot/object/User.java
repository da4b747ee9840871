package com.alrorix.wingshot.object;

/**
 * A multiplayer opponent; only used as the value type of GameScene's user map.
 */
public class User
{
}
