/* Stand-in for AndEngine: sets up a new particle and changes it on each frame. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {
	void onUpdateParticle(Particle<T> pParticle);
}
