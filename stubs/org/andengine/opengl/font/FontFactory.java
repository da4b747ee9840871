// Stand-in for AndEngine's FontFactory: opens the font asset (a missing one throws) and makes a Font.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory
{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor)
	{
		String path = sAssetBasePath + pAssetPath;
		try
		{
			pAssetManager.open(path).close();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot open font " + path, e);
		}
		return new Font(pTexture);
	}
}
