/*
 * Checks the start of a game. The physics debug outlines are hidden, and the player waits at x 400
 * until the first tap. After that it flies at about 160 per second with the camera centred on it.
 * New stars, mines and enemies appear together in batches more than 290 units ahead of the camera
 * centre. The first batch comes after the camera passes 600 and the next more than 600 further on.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.object.Player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RunTest
{
	@Test
	public void firstTapStartsRunCameraFollowsObjectsAppearAhead()
	{
		launch();
		playPlane1();
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
		// The physics debug outlines are not shown to the player
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			IEntity child = scene().getChildByIndex(i);
			assertFalse(child instanceof DebugRenderer && ((DebugRenderer) child).isVisible());
		}
		Player p = (Player) children("player").get(0);
		idle(1000);
		assertEquals(400, p.getX(), 0.1);
		assertEquals(400, rm().camera.getCenterX(), 0.1);

		tap(400, 300);
		idle(1000);
		assertEquals(560, p.getX(), 10);
		assertEquals(p.getX(), rm().camera.getCenterX(), 1);

		// Stars already present when the run starts are marked as seen, so only objects added
		// later count as a batch.
		Set<IEntity> seen = new HashSet<IEntity>(children("star_gold"));
		List<Float> batches = new ArrayList<Float>();
		for (int i = 0; i < 600 && batches.size() < 2; i++)
		{
			idle(16);
			float c = rm().camera.getCenterX();
			Set<String> kinds = new HashSet<String>();
			for (String kind : new String[] { "star_gold", "mine", "enemy" })
			{
				for (IEntity e : children(kind))
				{
					if (seen.add(e))
					{
						kinds.add(kind);
						assertTrue(kind + " at " + e.getX() + ", camera " + c, e.getX() > c + 290);
					}
				}
			}
			if (!kinds.isEmpty())
			{
				// Every batch must bring all three kinds in the same frame.
				assertEquals(3, kinds.size());
				batches.add(c);
			}
		}
		assertEquals(2, batches.size());
		assertTrue(batches.get(0) > 600);
		assertTrue(batches.get(1) - batches.get(0) > 600);
	}
}
