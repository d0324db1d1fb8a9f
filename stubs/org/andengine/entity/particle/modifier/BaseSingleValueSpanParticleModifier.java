/* Stand-in for AndEngine: moves one value of a particle linearly from its start to its end value
 * over a span of the particle's life. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	public BaseSingleValueSpanParticleModifier(float pFromTime, float pToTime, float pFromValue,
			float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(Particle<T> pParticle, float pValue);

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		onSetValue(pParticle, mFromValue);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float time = pParticle.getLifeTime();
		// Past the span's end this keeps setting the end value, while AndEngine updates only
		// inside the span.
		if (time >= mFromTime) {
			float progress = Math.min(1, (time - mFromTime) / (mToTime - mFromTime));
			onSetValue(pParticle, mFromValue + (mToValue - mFromValue) * progress);
		}
	}
}
