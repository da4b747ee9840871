// Stand-in for AndEngine's BitmapTextureAtlas: a sized texture with a loaded state, nothing uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture
{
	private final int mWidth, mHeight;
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	/**
	 * Only sets a flag; AndEngine's load() hands the texture to its TextureManager instead.
	 */
	public void load()
	{
		mLoaded = true;
	}

	public void unload()
	{
		mLoaded = false;
	}
}
