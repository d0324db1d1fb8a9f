/*
 * Particle trail that follows the finger. touch(x, y) records the time, the point and a velocity
 * whose sign on each axis follows the direction of movement, and a custom initializer reads these
 * fields as each particle is spawned. Particles spawned within 500 ms of the last touch start at
 * the touch point with that velocity, while later ones are placed at (0, -200). The emitter spawns
 * 75 particles per second, up to 500 live ones. Each is alpha-blended and gets random acceleration
 * and scale, a 5.5 s life and a fade over its last 2 s.
 */
package com.brarerio.wallpaper3d;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchFlow extends Touch {
	final long MAXNOTTOUCHTIME = 500;
	float x, y;
	final float SPEED = 50;
	final float TIME = 3;
	/**
	 * Starting at -1 makes the elapsed time far larger than 500 ms, so no particle goes to a touch
	 * point until the first touch(x, y).
	 */
	long touchWas = -1;

	public TouchFlow(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(new PointParticleEmitter(0, 0), 75, 75, 500, pTextureRegion,
				pVertexBufferObjectManager);

		x = 0;
		y = 0;
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));

		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(
				-40, 40, -50, 50));

		this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(
				-10, 15, -15, 20));

		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(
				5.5f));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(
				0.2f, 1.2f));
		// Alpha fades 1 to 0 between 3.5 s and 5.5 s, ending as the 5.5 s expiry removes the
		// particle.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(
				3.5f, 5.5f, 1.0f, 0.0f));

		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {
				if ((System.currentTimeMillis() - touchWas) > MAXNOTTOUCHTIME) {
					((UncoloredSprite) pParticle.getEntity()).setPosition(0,
							-200);
					return;
				}
				// Replaces the random velocity with the trail direction; for example, a move from
				// (100, 100) to (130, 90) gives a velocity of (50, -50).
				pParticle.getPhysicsHandler().setVelocity(speed_x, speed_y);
				((UncoloredSprite) pParticle.getEntity()).setPosition(x, y);

			}
		});

	}

	/**
	 * MotionEvents are ignored here; only touch(x, y) moves the trail.
	 */
	public void touch(MotionEvent e) {
	}

	float r[] = new float[] { 1, 0, 0, 1 };
	float g[] = new float[] { 0, 1, 0, 1 };
	float b[] = new float[] { 0, 0, 1, 1 };
	int curIndex = 0;
	long lasIndexChange = -1;
	float prev_x = 0;
	float prev_y = 0;
	float speed_x = 0;
	float speed_y = 0;

	@Override
	public void touch(float x, float y) {
		touchWas = (System.currentTimeMillis());
		this.x = x;
		this.y = y;
		// An axis whose coordinate did not change keeps its previous speed, so a move from (100,
		// 100) to (120, 100) sets speed_x to 50 and leaves speed_y as it was.
		if (x > prev_x) {
			speed_x = SPEED;
		}
		if (x < prev_x) {
			speed_x = -SPEED;
		}
		if (y > prev_y) {
			speed_y = SPEED;
		}
		if (y < prev_y) {
			speed_y = -SPEED;
		}
		if (x != prev_x)
			prev_x = x;
		if (y != prev_y)
			prev_y = y;
	}

}
