/* Stand-in for AndEngine: turns a particle's rotation from one value to another over a span of
 * its life. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class RotationParticleModifier<T extends Entity> extends BaseSingleValueSpanParticleModifier<T> {
	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		super(pFromTime, pToTime, pFromRotation, pToRotation);
	}

	@Override
	protected void onSetValue(Particle<T> pParticle, float pValue) {
		pParticle.getEntity().setRotation(pValue);
	}
}
