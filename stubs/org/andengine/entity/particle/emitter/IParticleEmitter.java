/* Stand-in for AndEngine: gives the point where a new particle starts. */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	void getPositionOffset(float[] pOffset);
}
