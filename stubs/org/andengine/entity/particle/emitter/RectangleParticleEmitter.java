/* Stand-in for AndEngine: each particle starts at a random point of a rectangle given by its
 * centre and size. */
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

public class RectangleParticleEmitter implements IParticleEmitter {
	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = MathUtils.random(mCenterX - mWidth / 2, mCenterX + mWidth / 2);
		pOffset[1] = MathUtils.random(mCenterY - mHeight / 2, mCenterY + mHeight / 2);
	}
}
