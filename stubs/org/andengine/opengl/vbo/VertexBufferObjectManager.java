/* Stand-in for AndEngine: handed to sprites; there are no vertex buffers here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
