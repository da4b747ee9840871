/*
 * Checks plane selection. Play first shows the loading scene, then one plane per page followed by
 * PREV (5001) and NEXT (5000). NEXT pages through 2, 3 and wraps back to 1, and PREV from 1 wraps
 * to 3.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import com.alrorix.wingshot.scene.LoadingScene;
import com.alrorix.wingshot.scene.PlayerSelectScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayerSelectTest
{
	@Test
	public void playShowsPlanesThatPageRound()
	{
		launch();
		tapItem(0);
		// The loading scene shows until the idle lets the selection scene finish loading.
		assertTrue(scene() instanceof LoadingScene);
		idle(300);
		assertTrue(scene() instanceof PlayerSelectScene);
		assertEquals(items(1), ids());
		for (int plane : new int[] { 2, 3, 1 })
		{
			tapItem(5000);
			assertEquals(items(plane), ids());
		}
		tapItem(5001);
		assertEquals(items(3), ids());
	}

	// One plane per page, then PREV and NEXT
	private static List<Integer> items(int plane)
	{
		return Arrays.asList(plane, 5001, 5000);
	}

	private static List<Integer> ids()
	{
		List<Integer> ids = new ArrayList<Integer>();
		Scene menu = scene().getChildScene();
		// Only IMenuItem children are collected, in child order, so the expected lists also fix
		// the order in which items are attached.
		for (int i = 0; i < menu.getChildCount(); i++)
		{
			if (menu.getChildByIndex(i) instanceof IMenuItem)
			{
				ids.add(((IMenuItem) menu.getChildByIndex(i)).getID());
			}
		}
		return ids;
	}
}
