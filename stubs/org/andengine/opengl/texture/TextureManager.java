// Stand-in for AndEngine's TextureManager: only a type the engine creates and the atlases take.
package org.andengine.opengl.texture;

public class TextureManager
{
}
