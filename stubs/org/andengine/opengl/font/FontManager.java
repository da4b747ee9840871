// Stand-in for AndEngine's FontManager: only a type the engine creates and fonts take.
package org.andengine.opengl.font;

public class FontManager
{
}
