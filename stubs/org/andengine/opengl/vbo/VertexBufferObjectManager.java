// Stand-in for AndEngine's VertexBufferObjectManager: only passed around, there are no vertex buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}
