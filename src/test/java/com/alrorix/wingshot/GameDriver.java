package com.alrorix.wingshot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alrorix.wingshot.manager.ResourcesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives the game as a player does: touches through the content view (camera units, 800x480, Y up), the back key,
 * and time on the main looper. One launch per test class (SceneManager keeps the engine it saw first).
 */
public class GameDriver
{
	/**
	 * Set by launch; the touch and key helpers send events to it.
	 */
	public static GameActivity activity;

	// Starts GameActivity and waits past the 2-second splash: the main menu shows
	public static GameActivity launch()
	{
		// setup runs create, start and resume; frames then run on the main looper.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// 2500 ms clears the 2 s splash timer with margin.
		idle(2500);
		return activity;
	}

	public static void idle(long millis)
	{
		// Advances the looper clock and runs everything due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static ResourcesManager rm()
	{
		return ResourcesManager.getInstance();
	}

	// The scene the engine shows
	public static Scene scene()
	{
		return rm().engine.getScene();
	}

	public static void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// The view's y runs down, so camera y 75 becomes 405; x passes unchanged since the
		// qualifiers give an 800x480 px screen.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
		activity.dispatchTouchEvent(event);
		// Each obtain is paired with a recycle.
		event.recycle();
	}

	public static void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	// Taps the item with this ID in the showing scene's child menu
	public static void tapItem(int id)
	{
		// Menus are child scenes; with no child scene this throws NullPointerException.
		Scene menu = scene().getChildScene();
		for (int i = 0; i < menu.getChildCount(); i++)
		{
			IEntity item = menu.getChildByIndex(i);
			if (item instanceof IMenuItem && ((IMenuItem) item).getID() == id)
			{
				tap(item.getX(), item.getY());
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	// Menu Play, then plane 1: the game shows
	public static void playPlane1()
	{
		// Item 0 is Play, item 1 on the select page is plane 1; 300 ms covers each loading step.
		tapItem(0);
		idle(300);
		tapItem(1);
		idle(300);
	}

	// What the Play Games client was sent
	public static List<String> games()
	{
		List<String> logs = new ArrayList<String>();
		// Reads what the shadowed client logged under the "GamesClient" tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamesClient"))
		{
			logs.add(item.msg);
		}
		return logs;
	}

	public static void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(300);
	}

	// The showing scene's children with this user data
	public static List<IEntity> children(String userData)
	{
		List<IEntity> found = new ArrayList<IEntity>();
		// Only direct children are searched.
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			IEntity child = scene().getChildByIndex(i);
			if (userData.equals(child.getUserData()))
			{
				found.add(child);
			}
		}
		return found;
	}
}
