/*
 * Spray of colored particles at the last touch. touch(x, y) stores the point and the time, and a
 * custom initializer moves each new particle there only when that touch was less than 300 ms ago;
 * otherwise the particle stays at the emitter point (-1000, -1000). Particles spawn at 60 to 100
 * per second, up to 800 at once. Each takes a color from RandomColorInitializer, a random velocity
 * within ±60 per axis, a random scale and a 3 s life.
 */
package com.brarerio.wallpaper3d;

import android.view.MotionEvent;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchShine extends Touch {
	final long MAXNOTTOUCH = 300;
	final float SPEED = 50;

	public TouchShine(float sizeFactor, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int colorMode) {
		super(new PointParticleEmitter(-1000, -1000), 60, 100, 800,
				pTextureRegion, pVertexBufferObjectManager);
		// Any nonzero finite argument divides to 1, so after halving the factor is 0.5 and
		// particles scale between 0.25 and 2.5.
		sizeFactor = sizeFactor / sizeFactor;
		sizeFactor /= 2f;
		addParticleInitializer(new RandomColorInitializer(colorMode));
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(
				3));
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(
				-60, 60, -60, 60));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(
				0.5f * sizeFactor, 5 * sizeFactor));

		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {

				if (((System.currentTimeMillis() - wasTouch) < MAXNOTTOUCH)) {
					((UncoloredSprite) pParticle.getEntity()).setPosition(x, y);
				}
			}
		});

	}

	public void touch(MotionEvent e) {
	}

	float x, y;
	Random r = new Random();
	/**
	 * Stays 0 until the first touch, so the elapsed time is huge and particles remain at the
	 * emitter point.
	 */
	long wasTouch;

	@Override
	public void touch(float x, float y) {
		wasTouch = System.currentTimeMillis();
		this.x = x;
		this.y = y;
	}

}
