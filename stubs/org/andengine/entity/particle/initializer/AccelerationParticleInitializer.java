/* Stand-in for AndEngine: gives a new particle a random acceleration within the ranges. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinX, mMaxX, mMinY, mMaxY;

	public AccelerationParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getPhysicsHandler().setAcceleration(mMinX + (float) Math.random() * (mMaxX - mMinX),
				mMinY + (float) Math.random() * (mMaxY - mMinY));
	}
}
