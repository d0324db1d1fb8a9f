/*
 * Abstract base for touch-driven particle effects. It hands the emitter, spawn-rate range,
 * particle cap and texture straight to BatchedSpriteParticleSystem. Each subclass decides how
 * touches steer its particles, whether they arrive as a MotionEvent or as plain coordinates.
 */
package com.brarerio.wallpaper3d;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public  abstract class Touch extends BatchedSpriteParticleSystem {

	public  abstract void touch(MotionEvent e);
	public  abstract void touch(float x,float y);
	public Touch(IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pEmittersMaximum,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pEmittersMaximum, pTextureRegion,
				pVertexBufferObjectManager);
	}

	

}
