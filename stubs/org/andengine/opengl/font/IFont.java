// Stand-in for AndEngine's IFont: the type texts take.
package org.andengine.opengl.font;

public interface IFont
{
}
