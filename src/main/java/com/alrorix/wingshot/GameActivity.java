/*
 * Android entry activity on AndEngine's BaseGameActivity. The engine calls its hooks in order:
 * engine options, then resources, then the first scene, then population. The camera built in
 * onCreateEngineOptions and the GameHelper and AdView built in onCreateResources are passed to
 * ResourcesManager, where every scene later reads them. Once the splash is populated, a timer
 * replaces it with the menu. The back key goes to whichever scene SceneManager reports as current.
 */
package com.alrorix.wingshot;

import android.view.KeyEvent;

import com.alrorix.wingshot.base.GameHelper;
import com.alrorix.wingshot.manager.AdviewManager;
import com.alrorix.wingshot.manager.ResourcesManager;
import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.object.CustomCamera;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Entry activity: sets up the engine, hands shared objects to the managers and starts the scenes.
 */
public class GameActivity extends BaseGameActivity
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private CustomCamera camera;
	private GameHelper gameHelper;

	//---------------------------------------------
	// ENGINE LIFECYCLE
	//---------------------------------------------

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// An 800x480 camera at the origin. The ratio policy below gets the same size, so the view
		// is scaled to a 5:3 aspect ratio.
		camera = new CustomCamera(0, 0, 800, 480);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		gameHelper = new GameHelper(this);
		AdviewManager.adview = new AdView(this);
		// This must run before any scene is built, because BaseScene's constructor copies engine,
		// activity, vbom and camera out of ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), gameHelper, getString(R.string.leaderboard_id), AdviewManager.adview);
		// Reporting resources as finished lets the engine go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
	{
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
	{
		// The splash stays up for 2 seconds, then the menu is loaded once.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	//---------------------------------------------
	// INPUT
	//---------------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handled by the scene on screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The key reaches every scene type, including the splash and loading scenes, whose
			// handlers do nothing. Returning true consumes the event, so back never falls through
			// to the default finish of the activity.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		// Other keys keep the platform's default handling.
		return super.onKeyDown(keyCode, event);
	}
}
