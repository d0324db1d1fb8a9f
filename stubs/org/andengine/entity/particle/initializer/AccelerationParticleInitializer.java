/* Stand-in for AndEngine: gives a new particle a random acceleration within the ranges. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends Entity> extends BaseDoubleValueParticleInitializer<T> {
	public AccelerationParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}

	@Override
	protected void onInitializeParticle(Particle<T> pParticle, float pX, float pY) {
		pParticle.getPhysicsHandler().setAcceleration(pX, pY);
	}
}
