package com.alrorix.wingshot.scene;

import com.alrorix.wingshot.base.BaseScene;
import com.alrorix.wingshot.manager.SceneManager;

import org.andengine.entity.text.Text;

/**
 * Shown while a scene's resources load: a single centred "Loading..." text.
 */
public class LoadingScene extends BaseScene
{
	@Override
	public void createScene()
	{
		// With the 800x480 camera the text sits at (400, 240).
		attachChild(new Text(camera.getCenterX(), camera.getCenterY(), resourcesManager.font, "Loading...", vbom));
	}

	@Override
	public void onBackKeyPressed()
	{
		// Back does nothing while loading
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_LOADING;
	}

	/**
	 * Left empty; this scene releases nothing.
	 */
	@Override
	public void disposeScene()
	{
	}

	@Override
	public void createMultiplayerGame()
	{
	}
}
