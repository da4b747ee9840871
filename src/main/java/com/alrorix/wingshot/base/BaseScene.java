/*
 * Abstract base for the game's scenes. Its constructor copies the engine, activity, vertex buffer
 * manager and camera from the ResourcesManager singleton, then calls createScene, so subclasses
 * build their content with those fields already set. Subclasses also answer the back key, report
 * their SceneType to SceneManager and tear themselves down in disposeScene.
 */
package com.alrorix.wingshot.base;

import com.alrorix.wingshot.GameActivity;
import com.alrorix.wingshot.manager.ResourcesManager;
import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.object.CustomCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Common base of all game scenes: shared objects from the resources manager and the scene hooks.
 */
public abstract class BaseScene extends Scene
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected CustomCamera camera;

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------

	public BaseScene()
	{
		// Fields are set before createScene, which every subclass builds on.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// createScene runs inside this constructor, before any subclass field initialisers or
		// constructor body. A subclass must therefore not rely on its own initialised fields
		// there.
		createScene();
	}

	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();

	public abstract void createMultiplayerGame();
}
