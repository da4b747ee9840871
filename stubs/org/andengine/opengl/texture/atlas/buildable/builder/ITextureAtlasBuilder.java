// Stand-in for AndEngine's ITextureAtlasBuilder: places the collected sources inside an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface ITextureAtlasBuilder<T extends IBitmapTextureAtlasSource, S extends BitmapTextureAtlas>
{
	void build(S pTextureAtlas, List<T> pSources) throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception
	{
		public TextureAtlasBuilderException(String pMessage)
		{
			super(pMessage);
		}
	}
}
