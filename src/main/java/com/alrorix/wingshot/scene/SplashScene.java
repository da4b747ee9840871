/*
 * Splash scene made of one sprite from the resources manager's splash region, centred on the
 * camera. The back key does nothing here, and disposeScene frees the sprite before the scene
 * itself.
 */
package com.alrorix.wingshot.scene;

import com.alrorix.wingshot.base.BaseScene;
import com.alrorix.wingshot.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image centred on the camera while the menu loads.
 */
public class SplashScene extends BaseScene
{
	private Sprite splash;

	@Override
	public void createScene()
	{
		// disposeScene relies on this sprite, so it must only be called after createScene has run.
		splash = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene()
	{
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void createMultiplayerGame()
	{
	}
}
