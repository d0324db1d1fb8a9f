/* Stand-in for AndEngine: each particle starts at a random point of a rectangle given by its
 * centre and size. */
package org.andengine.entity.particle.emitter;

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
		pOffset[0] = mCenterX + mWidth * ((float) Math.random() - 0.5f);
		pOffset[1] = mCenterY + mHeight * ((float) Math.random() - 0.5f);
	}
}
