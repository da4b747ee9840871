// Stand-in for AndEngine's Engine (no rendering): the scene, camera, managers and a 60 fps update loop on the main looper.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine
{
	private static final long FRAME_MILLIS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * Frames run on the main looper, so Robolectric's scheduler drives them; AndEngine runs its
	 * updates on a separate update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMillis;

	private final Runnable mFrame = new Runnable()
	{
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastFrameMillis) / 1000f;
			mLastFrameMillis = now;
			onUpdate(seconds);
			if (mRunning)
			{
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera()
	{
		return mCamera;
	}

	public Scene getScene()
	{
		return mScene;
	}

	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public FontManager getFontManager()
	{
		return mFontManager;
	}

	public MusicManager getMusicManager()
	{
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.remove(pUpdateHandler);
	}

	//---------------------------------------------
	// FRAME LOOP
	//---------------------------------------------

	public void start()
	{
		if (!mRunning)
		{
			mRunning = true;
			mLastFrameMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	public void stop()
	{
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	// One frame: engine handlers, the scene, the camera, then the camera's HUD
	public void onUpdate(float pSecondsElapsed)
	{
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
		{
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null)
		{
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		HUD hud = mCamera.getHUD();
		if (hud != null)
		{
			hud.onUpdate(pSecondsElapsed);
		}
	}

	//---------------------------------------------
	// TOUCH
	//---------------------------------------------

	// View pixels to camera units (Y flipped); a view not laid out yet counts as camera-sized
	public boolean onTouchEvent(MotionEvent pMotionEvent, int pViewWidth, int pViewHeight)
	{
		float width = pViewWidth > 0 ? pViewWidth : mCamera.getWidth();
		float height = pViewHeight > 0 ? pViewHeight : mCamera.getHeight();
		return onTouch(pMotionEvent.getX() * mCamera.getWidth() / width, (height - pMotionEvent.getY()) * mCamera.getHeight() / height,
				pMotionEvent.getActionMasked());
	}

	// A touch in camera units: the HUD gets it first, then the scene; both get scene units (camera minimum + camera units),
	// and camera scenes (the HUD, menus) turn them back into camera units for their own listeners and items
	public boolean onTouch(float pCameraX, float pCameraY, int pAction)
	{
		TouchEvent event = new TouchEvent(mCamera.getXMin() + pCameraX, mCamera.getYMin() + pCameraY, pAction);
		HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(event))
		{
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(event);
	}
}
