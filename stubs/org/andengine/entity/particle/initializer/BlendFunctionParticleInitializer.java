/* Stand-in for AndEngine: a blend function only matters when drawing, and nothing draws here. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	/**
	 * Ignores both blend values, unlike AndEngine, which sets them on the particle's entity.
	 */
	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
	}
}
