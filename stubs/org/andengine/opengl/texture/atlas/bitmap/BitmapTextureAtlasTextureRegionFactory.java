// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the PNG header of an asset.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory
{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY)
	{
		int[] size = readSize(pContext, pAssetPath);
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight())
		{
			throw new IllegalArgumentException(pAssetPath + " exceeds the bounds of its atlas");
		}
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath)
	{
		int[] size = readSize(pContext, pAssetPath);
		return pAtlas.add(new TextureRegion(pAtlas, 0, 0, size[0], size[1]));
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pColumns, int pRows)
	{
		int[] size = readSize(pContext, pAssetPath);
		return pAtlas.add(new TiledTextureRegion(pAtlas, 0, 0, size[0], size[1], pColumns, pRows));
	}

	// Width and height from the IHDR chunk: bytes 16..23 of a PNG file.
	private static int[] readSize(Context pContext, String pAssetPath)
	{
		String path = sAssetBasePath + pAssetPath;
		try
		{
			InputStream in = pContext.getAssets().open(path);
			byte[] header = new byte[24];
			try
			{
				new DataInputStream(in).readFully(header);
			}
			finally
			{
				in.close();
			}
			ByteBuffer b = ByteBuffer.wrap(header);
			// Only PNG is read, unlike AndEngine, which decodes any format Android's BitmapFactory
			// reads.
			if (b.getInt(12) != 0x49484452)
			{
				throw new IOException("Not a PNG: " + path);
			}
			return new int[] { b.getInt(16), b.getInt(20) };
		}
		catch (IOException e)
		{
			// An unreadable asset throws here, unlike AndEngine, which logs the failure and goes
			// on.
			throw new IllegalArgumentException("Cannot read asset " + path, e);
		}
	}
}
