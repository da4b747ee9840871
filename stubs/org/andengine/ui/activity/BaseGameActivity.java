// Stand-in for AndEngine's BaseGameActivity: builds the engine, runs the start-up steps and feeds touches and the frame loop.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IGameInterface.OnCreateResourcesCallback,
		IGameInterface.OnCreateSceneCallback, IGameInterface.OnPopulateSceneCallback
{
	protected Engine mEngine;

	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new EngineView(this, mEngine));
		// Start-up runs at once here, inside onCreate, unlike AndEngine, which begins it only once
		// the GL surface is created.
		onCreateResources(this);
	}

	@Override
	public void onCreateResourcesFinished()
	{
		onCreateScene(this);
	}

	@Override
	public void onCreateSceneFinished(Scene pScene)
	{
		mEngine.setScene(pScene);
		onPopulateScene(pScene, this);
	}

	@Override
	public void onPopulateSceneFinished()
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager()
	{
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager()
	{
		return mEngine.getFontManager();
	}

	// The content view: draws nothing, hands its touches to the engine
	private static class EngineView extends View
	{
		private final Engine mEngine;

		EngineView(Context pContext, Engine pEngine)
		{
			super(pContext);
			mEngine = pEngine;
		}

		@Override
		public boolean onTouchEvent(MotionEvent pMotionEvent)
		{
			mEngine.onTouchEvent(pMotionEvent, getWidth(), getHeight());
			return true;
		}
	}
}
