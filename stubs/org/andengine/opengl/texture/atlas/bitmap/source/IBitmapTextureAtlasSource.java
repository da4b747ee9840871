// Stand-in for AndEngine's IBitmapTextureAtlasSource: what a builder packs (here the regions themselves).
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource
{
	int getTextureWidth();

	int getTextureHeight();

	void setTexturePosition(float pX, float pY);
}
