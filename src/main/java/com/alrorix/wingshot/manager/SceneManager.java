/*
 * Acts as a singleton that owns one instance of each game scene and sets the engine's active
 * scene. On each transition it loads and unloads textures through ResourcesManager.
 * createSplashScene runs first, and then createMenuScene, which also builds the loading scene that
 * later transitions use and disposes the splash. The load methods first switch to the loading
 * scene. They then register a 0.1-second timer that removes itself on its first tick and does the
 * heavy loading and scene building there. currentScene and currentSceneType track the last scene
 * set through setScene(BaseScene).
 */
package com.alrorix.wingshot.manager;

import com.alrorix.wingshot.base.BaseScene;
import com.alrorix.wingshot.scene.GameScene;
import com.alrorix.wingshot.scene.LoadingScene;
import com.alrorix.wingshot.scene.MainMenuScene;
import com.alrorix.wingshot.scene.PlayerSelectScene;
import com.alrorix.wingshot.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager{
	//---------------------------------------------
	// SCENES
	//---------------------------------------------

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	private BaseScene playerSelectScene;
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Starts as splash, so a query made before any setScene call reports the splash scene.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	private BaseScene currentScene;

	/**
	 * Read when INSTANCE is built during class initialization, so ResourcesManager's engine must
	 * be set before SceneManager is first used.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public void setScene(BaseScene scene){
		// A null scene is ignored, so asking for a disposed or never-built scene type changes
		// nothing.
		if (scene!= null){
			engine.setScene(scene);
			currentScene= scene;
			currentSceneType=scene.getSceneType();
		}
	}


	public void setScene(SceneType sceneType){
		switch(sceneType){
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);	
			break;           
		case SCENE_GAME:
			setScene(gameScene);
			break; 
		case SCENE_LOADING:
			setScene(loadingScene);
			break; 
		case SCENE_PLAYER:
			setScene(playerSelectScene);
			break; 
		default:
			break;
		}
	}

	public void createMenuScene(){			
		ResourcesManager.getInstance().loadMenuResources();
		
		menuScene = new MainMenuScene();
		loadingScene = new LoadingScene();
		// The menu is set before the splash is disposed, so the engine is no longer showing the
		// splash when it is torn down.
		SceneManager.getInstance().setScene(menuScene);
		disposeSplashScene();
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback){			
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// The splash reaches the engine through the callback rather than setScene, so
		// currentSceneType keeps its initial splash value.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);	
	}

	private void disposeSplashScene(){			
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}


	/**
	 * Remembered so recreateGameScene reloads resources for the same plane; it is 1 until
	 * loadGameScene is called.
	 */
	int selectedPlane =1;

	public void loadGameScene(final Engine mEngine,int plane){			
		selectedPlane=plane;
		setScene(loadingScene);
		//unload the menu textures
		ResourcesManager.getInstance().unloadMenuTextures();
		
		// Deferring the work to a 0.1-second timer lets the loading scene render before the
		// blocking resource load. Unregistering first makes the callback run only once.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources(selectedPlane);
				gameScene = new GameScene();
				gameScene.setTouchAreaBindingOnActionDownEnabled(true);
				setScene(gameScene);
			}
		}));
	}
	
	public void loadLevelSelectScene(final Engine mEngine){			
		setScene(loadingScene);
		ResourcesManager.getInstance().loadMenuTextures();
		ResourcesManager.getInstance().unloadGameTextures();	

		if(gameScene!=null){
			gameScene.disposeScene();
		}
		
		// An existing player-select scene is disposed and rebuilt at once; a missing one is built
		// later in the timer.
		if(playerSelectScene!=null){
			playerSelectScene.disposeScene();
			playerSelectScene = new PlayerSelectScene();
		}
		
				
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadLevelMenuGraphics(1);
				
				if(playerSelectScene==null){
					playerSelectScene = new PlayerSelectScene();
				}
				setScene(playerSelectScene);
			}
		}));
	}
		
	
	public void recreateGameScene(final Engine mEngine){		
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources(selectedPlane);
				gameScene=null;
				gameScene = new GameScene();
				// This sets the engine scene directly, so currentScene and currentSceneType are
				// not updated here.
				engine.setScene(gameScene);
			}
		}));
	
	}
	
	public void loadMenuScene(final Engine mEngine){				
		setScene(loadingScene);
		// Each dispose has its own try, so an exception from one, such as a scene that was never
		// built, stops neither the other dispose nor the texture unload.
		try{	
		gameScene.disposeScene();
		}catch(Exception e){}
		try{
		playerSelectScene.disposeScene();
		}catch(Exception e){}
		ResourcesManager.getInstance().unloadGameTextures();

		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadMenuTextures();
				setScene(menuScene);
			}
		}));
	}

	public void recreateMenuScene(final Engine mEngine){				
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadMenuResources();
				menuScene=null;
				menuScene = new MainMenuScene();
				// As in recreateGameScene, the tracked current scene and type are left unchanged.
				engine.setScene(menuScene);
			}
		}));
	  
	}
	//---------------------------------------------
	// GETTERS
	//---------------------------------------------

	public static SceneManager getInstance(){
		return INSTANCE;
	}

	public SceneType getCurrentSceneType(){
		return currentSceneType;
	}

	public BaseScene getCurrentScene(){
		return currentScene;
	}
	/**
	 * One value per scene field, which setScene(SceneType) maps to that field.
	 */
	public enum SceneType{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_PLAYER,
	}
}
