// Stand-in for AndEngine's TextOptions: holds the alignment.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions
{
	private final HorizontalAlign mHorizontalAlign;

	public TextOptions(HorizontalAlign pHorizontalAlign)
	{
		mHorizontalAlign = pHorizontalAlign;
	}
}
