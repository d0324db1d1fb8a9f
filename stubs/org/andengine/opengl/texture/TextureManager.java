/* Stand-in for AndEngine: handed to texture atlases; there is no GPU memory here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
