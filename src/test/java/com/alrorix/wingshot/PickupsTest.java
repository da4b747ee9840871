/*
 * Plays one run and checks the rules for stars, enemies and mines by placing the player's physics
 * body directly. HUD child 0 is a hearts tile whose index counts hits taken, and child 1 is the
 * score text. The ahead helper waits for an object in front, moveTo teleports the player, and over
 * spots the game-over window. The test expects a star to add 1 and a laser kill to add 2 and
 * remove the enemy's physics connector. Each mine hit raises the hearts index, and the third hit
 * ends the run and hides the HUD.
 */
package com.alrorix.wingshot;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import com.alrorix.wingshot.extras.LevelCompleteWindow;
import com.alrorix.wingshot.object.Player;
import com.alrorix.wingshot.scene.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PickupsTest
{
	private Player p;

	private int score()
	{
		return Integer.parseInt(((Text) rm().camera.getHUD().getChildByIndex(1)).getText().toString());
	}

	private int hearts()
	{
		return ((TiledSprite) rm().camera.getHUD().getChildByIndex(0)).getCurrentTileIndex();
	}

	// Waits for the first entity of this kind ahead of the player by more than dx
	private IEntity ahead(String kind, float dx)
	{
		// Waits up to 600 frames of 16 ms, about 9.6 seconds, before failing.
		for (int i = 0; i < 600; i++)
		{
			for (IEntity e : children(kind))
			{
				if (e.getX() > p.getX() + dx)
				{
					return e;
				}
			}
			idle(16);
		}
		throw new AssertionError("no " + kind);
	}

	private void moveTo(float x, float y)
	{
		// Pixels are divided by 32 to get physics units. The 50 ms idle lets the engine step, so
		// any contact is handled before the caller checks.
		p.body.setTransform(x / 32f, y / 32f, 0);
		idle(50);
	}

	private boolean over()
	{
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			if (scene().getChildByIndex(i) instanceof LevelCompleteWindow)
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void starsLaserHitsAndThreeHitsEndTheRun() throws Exception
	{
		launch();
		playPlane1();
		p = (Player) children("player").get(0);
		tap(400, 300);
		// Holding up for 224 ms brings the player to y about 190, where a gold star is picked up
		// within the next 1.5 seconds.
		touch(ACTION_DOWN, 75, 75);
		idle(224);
		touch(ACTION_UP, 75, 75);
		assertEquals(190, p.getY(), 5);
		idle(1500);
		assertEquals(1, score());

		IEntity enemy = ahead("enemy", 200);
		for (int i = 0; i < 300 && enemy.getX() > p.getX() + 350; i++)
		{
			idle(16);
		}
		// Level with the enemy for half a second: it keeps heading for the player
		for (int i = 0; i < 30; i++)
		{
			p.body.setTransform(p.getX() / 32f, enemy.getY() / 32f, 0);
			idle(16);
		}
		// Being exactly level with the enemy for half a second must still leave it a valid y.
		assertFalse(Float.isNaN(enemy.getY()));
		int before = score();
		tap(725, 75);
		for (int i = 0; i < 100 && enemy.getParent() != null; i++)
		{
			idle(16);
		}
		assertNull(enemy.getParent());
		// The dead enemy's connector is gone with its body
		Field world = GameScene.class.getDeclaredField("physicsWorld");
		world.setAccessible(true);
		assertNull(((PhysicsWorld) world.get(scene())).getPhysicsConnectorManager().findPhysicsConnectorByShape(enemy));
		// A kill is worth 2 points.
		assertEquals(before + 2, score());

		assertEquals(0, hearts());
		IEntity mine = ahead("mine", 200);
		moveTo(mine.getX(), mine.getY() + 10);
		assertEquals(1, hearts());
		idle(500);
		// Returning to the same mine's spot half a second later leaves the index at 1, so one mine
		// counts only once.
		moveTo(mine.getX(), mine.getY() + 10);
		assertEquals(1, hearts());
		List<Integer> tiles = new ArrayList<Integer>(Arrays.asList(1));
		// Each frame, steers into the first mine more than 200 units ahead until the window
		// appears, recording every change of the hearts index. The expected list of 1 then 2 means
		// the third hit ends the run without a third tile showing.
		for (int i = 0; i < 2000 && !over(); i++)
		{
			for (IEntity e : children("mine"))
			{
				if (e.getX() > p.getX() + 200)
				{
					moveTo(e.getX(), e.getY() + 10);
					break;
				}
			}
			idle(16);
			if (hearts() != tiles.get(tiles.size() - 1))
			{
				tiles.add(hearts());
			}
		}
		assertTrue(over());
		assertEquals(Arrays.asList(1, 2), tiles);
		// The HUD is hidden once the run is over.
		assertFalse(rm().camera.getHUD().isVisible());
	}
}
