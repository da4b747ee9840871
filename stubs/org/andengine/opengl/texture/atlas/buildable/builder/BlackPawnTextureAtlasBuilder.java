// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: a simple shelf packing (tallest first) instead of Black Pawn's tree.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<T extends IBitmapTextureAtlasSource, S extends BitmapTextureAtlas> implements ITextureAtlasBuilder<T, S>
{
	private final int mSpacing, mPadding, mBorder;

	public BlackPawnTextureAtlasBuilder(int pSourceSpacing, int pSourcePadding, int pAtlasBorder)
	{
		mSpacing = pSourceSpacing;
		mPadding = pSourcePadding;
		mBorder = pAtlasBorder;
	}

	public void build(S pTextureAtlas, List<T> pSources) throws TextureAtlasBuilderException
	{
		List<T> sorted = new ArrayList<T>(pSources);
		Collections.sort(sorted, new Comparator<T>()
		{
			public int compare(T a, T b)
			{
				return b.getTextureHeight() - a.getTextureHeight();
			}
		});
		int maxX = pTextureAtlas.getWidth() - mBorder, maxY = pTextureAtlas.getHeight() - mBorder;
		int x = mBorder, y = mBorder, shelf = 0;
		for (T s : sorted)
		{
			// Each source takes its size plus padding on every side; shelves are filled left to right.
			int w = s.getTextureWidth() + 2 * mPadding, h = s.getTextureHeight() + 2 * mPadding;
			if (x > mBorder && x + w > maxX)
			{
				x = mBorder;
				y += shelf + mSpacing;
				shelf = 0;
			}
			if (x + w > maxX || y + h > maxY)
			{
				throw new TextureAtlasBuilderException("Sources do not fit in the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas");
			}
			s.setTexturePosition(x + mPadding, y + mPadding);
			x += w + mSpacing;
			shelf = Math.max(shelf, h);
		}
	}
}
