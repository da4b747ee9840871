// Stand-in for AndEngine's TextureRegion: an image's size and its position in an atlas (also what the builder packs).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource
{
	protected final ITexture mTexture;
	protected float mTextureX, mTextureY;
	protected final int mTextureWidth, mTextureHeight;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, int pTextureWidth, int pTextureHeight)
	{
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public float getWidth()
	{
		return mTextureWidth;
	}

	public float getHeight()
	{
		return mTextureHeight;
	}

	public int getTextureWidth()
	{
		return mTextureWidth;
	}

	public int getTextureHeight()
	{
		return mTextureHeight;
	}

	public void setTexturePosition(float pX, float pY)
	{
		mTextureX = pX;
		mTextureY = pY;
	}
}
