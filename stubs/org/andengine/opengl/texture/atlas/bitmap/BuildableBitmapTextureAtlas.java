// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects regions, a builder places them on build().
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas
{
	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions)
	{
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	<R extends IBitmapTextureAtlasSource> R add(R pSource)
	{
		mSources.add(pSource);
		return pSource;
	}

	public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pBuilder) throws TextureAtlasBuilderException
	{
		// The sources stay listed after building, unlike AndEngine, which clears its list once
		// they are placed.
		pBuilder.build(this, mSources);
	}
}
