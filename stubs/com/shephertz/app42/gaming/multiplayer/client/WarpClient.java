// Stand-in for App42's WarpClient: only a type the menu declares.
package com.shephertz.app42.gaming.multiplayer.client;

public class WarpClient
{
}
