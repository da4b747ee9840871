/*
 * Builds the main menu: a dithered background, the title text and a MenuScene child with four
 * labelled buttons. Clicks come back to onMenuItemClicked by item ID, which loads the level select
 * scene, opens the leaderboard or achievements screen (signing in first if needed) or starts the
 * settings activity. createScene also loads the shared preferences once, stops the game music and
 * starts the menu music when sound is on.
 */
package com.alrorix.wingshot.scene;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.alrorix.wingshot.PreferencesActivity;
import com.alrorix.wingshot.R;
import com.alrorix.wingshot.base.BaseScene;
import com.alrorix.wingshot.extras.Utils;
import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.object.TextSpriteMenuItem;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private MenuScene menuChildScene;
	/**
	 * Each item is given one of these IDs, and onMenuItemClicked switches on them, so they must
	 * stay distinct.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_OPTIONS = 1;
	private final int MENU_MEDALS = 3;
	private final int MENU_FACEBOOK = 4;
	private final int MENU_SETTINGS = 7;
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	private ProgressDialog progressDialog;
	@SuppressWarnings("unused")
	private boolean isConnected = false;
	@SuppressWarnings("unused")
	private WarpClient theClient;

	//---------------------------------------------
	// UI elements
	//---------------------------------------------

	private IMenuItem facebookMenuItem;
	private Text gameTitle;

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public MainMenuScene()
	{

	}

	//---------------------------------------------
	// INHERITED METHODS
	//---------------------------------------------

	@Override
	public void createScene()
	{

		createBackground();
		createMenuChildScene();

		// Preferences are loaded only once and kept on resourcesManager, which later scenes reuse;
		// the "sound" check below relies on this having run.
		if (resourcesManager.sharedpreferences == null)
		{
			resourcesManager.sharedpreferences = activity.getSharedPreferences("waterpolo", Context.MODE_PRIVATE);
			resourcesManager.defaultsharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		}

		// Game title
		gameTitle = new Text(0, 0, resourcesManager.fonttitle, activity.getString(R.string.app_name), activity.getString(R.string.app_name).length(),
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// Absolute scene coordinates; the background sprite below is centred at 400,240.
		gameTitle.setPosition(400, 400);
		attachChild(gameTitle);

		// Stop game sound
		try
		{
			// Any exception is swallowed, so the menu still builds when the game music cannot be
			// stopped.
			resourcesManager.gameSound.stop();
		}
		catch (Exception e)
		{
		}

		// Menu music plays unless the "sound" preference is false; when it is unset, it counts as
		// true.
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
		{
			resourcesManager.menuSound.play();
		}

	}

	@Override
	public void onBackKeyPressed()
	{
		// The back key ends the whole process instead of going back to another scene.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		switch (pMenuItem.getID())
		{

			case MENU_PLAY:

				// One player game type, reset roomid
				Utils.roomID = "";

				// The level select scene is loaded on the Android UI thread, not on the engine's
				// update thread that delivers the click.
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						SceneManager.getInstance().loadLevelSelectScene(engine);
					}
				});
				return true;

			case MENU_OPTIONS:

				// The sign-in check and activity launch both run on the UI thread; a user who is
				// not signed in gets the sign-in flow and must click again to see the leaderboard.
				resourcesManager.activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// If user is signed in, show the leaderboard
						if (resourcesManager.getmGameHelper().isSignedIn())
						{
							String leaderboardid = activity.getString(R.string.leaderboard_id);
							resourcesManager.activity.startActivityForResult(resourcesManager.getmGameHelper().getGamesClient().getLeaderboardIntent(leaderboardid), RC_UNUSED);
						}
						// Else sign in
						else if (!resourcesManager.getmGameHelper().isSignedIn())
						{
							// Start sign in
							resourcesManager.getmGameHelper().beginUserInitiatedSignIn(activity);
						}
					}
				});

				return true;

			case MENU_MEDALS:

				resourcesManager.activity.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						// If user is signed in, show achivements
						if (resourcesManager.getmGameHelper().isSignedIn())
						{
							// Display achievements
							resourcesManager.activity.startActivityForResult(resourcesManager.getmGameHelper().getGamesClient().getAchievementsIntent(), 159);
						}
						// Else sign in
						else if (!resourcesManager.getmGameHelper().isSignedIn())
						{
							// Start sign in
							resourcesManager.getmGameHelper().beginUserInitiatedSignIn(activity);
						}
					}
				});

				return true;

			// Returning false reports the click as not handled.
			case MENU_FACEBOOK:
				return false;

			case MENU_SETTINGS:

				// Create intent and start preferences activity
				Intent i = new Intent(activity, PreferencesActivity.class);
				activity.startActivity(i);

				return true;
			// Unknown IDs are not handled either.
			default:
				return false;
		}
	}

	//---------------------------------------------
	// METHODS
	//---------------------------------------------

	// Create background
	private void createBackground()
	{
		// Dithering is turned on in preDraw, so it is set again each time the background is drawn.
		attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		});
	}

	// Multiplayer hook, unused in the menu
	@Override
	public void createMultiplayerGame()
	{
	}

	// Create main menu
	private void createMenuChildScene()
	{
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		final TextSpriteMenuItem playMenuItem = new TextSpriteMenuItem(MENU_PLAY, resourcesManager.play_region, resourcesManager.fontsmall, activity.getString(R.string.menu_single), vbom);
		final TextSpriteMenuItem optionsMenuItem = new TextSpriteMenuItem(MENU_OPTIONS, resourcesManager.options_region, resourcesManager.fontsmall, activity.getString(R.string.menu_leaderboard), vbom);
		final TextSpriteMenuItem medalMenuItem = new TextSpriteMenuItem(MENU_MEDALS, resourcesManager.medal_region, resourcesManager.fontsmall, activity.getString(R.string.menu_achievements), vbom);
		final TextSpriteMenuItem settingsMenuItem = new TextSpriteMenuItem(MENU_SETTINGS, resourcesManager.settings_region, resourcesManager.fontsmall, activity.getString(R.string.menu_settings), vbom);
		facebookMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_FACEBOOK, resourcesManager.facebook_region, vbom), 1.2f, 1f);

		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(optionsMenuItem);
		menuChildScene.addMenuItem(medalMenuItem);
		menuChildScene.addMenuItem(settingsMenuItem);
		// buildAnimations places the items in the menu's default layout; the offsets below are
		// measured from where it put the play item, so they must come after this call.
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		float itemx = playMenuItem.getX();
		float itemy = playMenuItem.getY();

		// The items keep a 70-unit vertical spacing from the play item's laid-out point: if it sat
		// at (400,300), play goes to (600,290), medals (600,220), leaderboard (600,150) and
		// settings (600,80).
		playMenuItem.setPosition(itemx + 200, itemy - 10);
		medalMenuItem.setPosition(itemx + 200, itemy - 80);
		optionsMenuItem.setPosition(itemx + 200, itemy - 150);
		settingsMenuItem.setPosition(itemx + 200, itemy - 220);
		facebookMenuItem.setPosition(itemx - 120, itemy - 40);

		// This scene handles the clicks, so onMenuItemClicked gets each item's ID.
		menuChildScene.setOnMenuItemClickListener(this);

		// The menu is shown as a child scene over the background and title, which stay drawn
		// beneath it.
		setChildScene(menuChildScene);
	}
}
