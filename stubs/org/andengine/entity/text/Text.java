// Stand-in for AndEngine's Text (no glyphs drawn, so no size): an entity holding its string.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity
{
	private CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		this(pX, pY, pFont, pText, pText.length(), null, pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY);
		mText = pText;
	}

	public CharSequence getText()
	{
		return mText;
	}

	/**
	 * Any length is accepted, unlike AndEngine, which throws OutOfCharactersException beyond the
	 * constructor's character maximum.
	 */
	public void setText(CharSequence pText)
	{
		mText = pText;
	}
}
