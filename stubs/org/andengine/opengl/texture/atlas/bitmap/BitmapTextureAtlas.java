/* Stand-in for AndEngine: an atlas keeps which asset sits at which place; no texture is made. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final Map<String, String> mTextureAtlasSources = new HashMap<String, String>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addTextureAtlasSource(String pAssetPath, int pX, int pY, int pWidth, int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight
					+ ") does not fit the " + mWidth + "x" + mHeight + " atlas at " + pX + "," + pY);
		}
		// A second source at the same place replaces the first here, while AndEngine's atlas keeps
		// every source it is given.
		mTextureAtlasSources.put(pX + "," + pY, pAssetPath);
	}

	public String getTextureAtlasSource(int pX, int pY) {
		return mTextureAtlasSources.get(pX + "," + pY);
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}

	/** There is no GPU here to load the atlas to. */
	public void load() {
	}

	public void unload() {
	}
}
