/* Stand-in for AndEngine: a rectangle of a texture atlas, showing what the atlas holds there. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final int mX, mY, mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture, int pX, int pY, int pWidth, int pHeight) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public String getTextureSource() {
		return mTexture.getTextureAtlasSource(mX, mY);
	}
}
