/* Stand-in for AndEngine (with the app maker's fields valueb1, valuef1 and the scatter speeds): a
 * particle's entity, its motion and its life. */
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime, mExpireTime = -1;
	public boolean valueb1;
	public float valuef1, scater_speed_x, scater_speed_y;

	public Particle(T pEntity) {
		mEntity = pEntity;
		mPhysicsHandler = new PhysicsHandler(pEntity);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime > mExpireTime;
	}

	public void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mPhysicsHandler.onUpdate(pSecondsElapsed);
	}
}
