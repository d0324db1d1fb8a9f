/* Stand-in for AndEngine: a rectangle of a texture atlas. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** The asset path that the atlas holds at this region now, or null when it holds none. */
	String getTextureSource();
}
