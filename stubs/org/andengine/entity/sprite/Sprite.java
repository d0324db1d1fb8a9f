/* Stand-in for AndEngine: a sprite shows a texture region over its bounds, which also make its
 * touch area. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/**
	 * Tests the unscaled, unrotated bounds, unlike AndEngine, whose contains follows the shape's
	 * transformation.
	 */
	public boolean contains(float pX, float pY) {
		return pX >= getX() && pX <= getX() + getWidth() && pY >= getY()
				&& pY <= getY() + getHeight();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
}
