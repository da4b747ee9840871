// Stand-in for AndEngine's Font: holds its texture; no glyphs are drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont
{
	private final ITexture mTexture;

	Font(ITexture pTexture)
	{
		mTexture = pTexture;
	}

	public void load()
	{
		mTexture.load();
	}

	public void prepareLetters(char... pCharacters)
	{
	}
}
