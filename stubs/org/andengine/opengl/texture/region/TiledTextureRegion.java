// Stand-in for AndEngine's TiledTextureRegion: a region split into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion
{
	private final int mColumns, mRows;

	public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, int pTextureWidth, int pTextureHeight, int pColumns, int pRows)
	{
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	@Override
	public float getWidth()
	{
		return (float) mTextureWidth / mColumns;
	}

	@Override
	public float getHeight()
	{
		return (float) mTextureHeight / mRows;
	}

	public int getTileCount()
	{
		return mColumns * mRows;
	}
}
