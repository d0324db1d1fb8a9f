/*
 * Simulates falling petals as a batched particle system: particles spawn above the top of the
 * screen and get a random lifetime, velocity, acceleration, size and spin. Touching the screen
 * pushes petals away. touch() writes a per-particle scatter speed, and a custom modifier adds that
 * speed to the particle's position on every update and decays it toward zero. The scatter speed
 * fields on each particle are the only state shared between the two paths.
 */
package com.brarerio.wallpaper3d;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticlePetals extends BatchedSpriteParticleSystem {
	/**
	 * Limits on each scatter speed axis, in position units per update; touch() clamps to this
	 * range.
	 */
	private final float MAX_SCATTER_SPEED = 3.0f;
	private final float MIN_SCATTER_SPEED = -3.0f;
	/**
	 * force = 1 / (0.1 * distance), so at a normalized distance of 1 the force is 10, clamped to
	 * 3. It stays above 3 out to a distance of about 3.33, well beyond a screen's diagonal of
	 * about 1.41.
	 */
	private final float POWER_KOEF = 0.1f;
	/**
	 * Subtracted from a scatter speed's magnitude on each update, so a full speed of 3 fades to
	 * zero over about 75 updates.
	 */
	private final float SCATER_SPEED_ATENUATION =  0.04f;
	final float INC = 0.02f;
	final float MAX_ALPHA = 0.6f;
	/**
	 * Screen size in scene units, used to scale the petals and to normalize touch distances.
	 */
	float screenWidth;
	float screenHeight;

	public ParticlePetals(float screenW,float screenH,float width, float height, ITextureRegion textureRegion,VertexBufferObjectManager vertexBufferObjectManager, int quantity) {			
		// Particles are spawned from a rectangle above the top edge, 1.25 times the given width
		// wide; the spawn rate runs from 5x to 10x quantity with at most 500 particles alive.
		super(new RectangleParticleEmitter(0, -50, width + width / 4, height ), quantity * 5, quantity * 10 , 500, textureRegion, vertexBufferObjectManager);
		screenWidth = screenW;
		screenHeight = screenH;
		// scale relative to screen size
		float size = screenWidth < screenHeight ? screenWidth : screenHeight; 
		// For a 720 x 1280 screen, size is 720 and scale is 0.72, so petals get a scale between
		// 0.432 and 1.008.
		float scale = size / 1000;
		
		// Each petal lives a random 10 to 60 seconds.
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(10f, 60f ));
		
		// Horizontal drift is between -5 and 5, while vertical speed and acceleration are both
		// positive, so petals fall and speed up as they go.
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-5f, 5f, 10f, 12f));
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-5f, 5f, 15f, 20f));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.6f * scale, 1.4f * scale));
		
		// Over the first 60 seconds each petal turns from 0 to 7200 degrees, that is, 20 full
		// turns.
		addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 60f, 0f, 20 * 360 ));

		addParticleModifier(new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> particle) {
				particle.valueb1 = true; // Particle is visible
				particle.valuef1 = 0; // transparency value

			}
			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> particle) {
				
				UncoloredSprite s = particle.getEntity();
				
				float x=s.getX();
				float y=s.getY();
				// The scatter speed is added on top of the position the particle already has, then
				// moved 0.04 toward zero. For example, 0.05 becomes 0.01, which falls inside the
				// snap band and is set to 0.
				if( particle.scater_speed_x != 0 ){
					x += particle.scater_speed_x;
					
					// atenuation
					if( particle.scater_speed_x > 0 ){
						particle.scater_speed_x  = particle.scater_speed_x - SCATER_SPEED_ATENUATION;
					}
					if( particle.scater_speed_x  < 0 ){
						particle.scater_speed_x  = particle.scater_speed_x + SCATER_SPEED_ATENUATION;
					}
					// snap to zero to stop oscillating around it
					if( particle.scater_speed_x < SCATER_SPEED_ATENUATION 
							&& particle.scater_speed_x > -SCATER_SPEED_ATENUATION) {
						particle.scater_speed_x = 0;
					}					
				}
					
				if( particle.scater_speed_y != 0 ){
					y += particle.scater_speed_y;
					
					// atenuation
					if( particle.scater_speed_y > 0 ){
						particle.scater_speed_y  = particle.scater_speed_y - SCATER_SPEED_ATENUATION;
					}
					if( particle.scater_speed_y < 0 ){
						particle.scater_speed_y  = particle.scater_speed_y + SCATER_SPEED_ATENUATION;
					}
					// snap to zero to stop oscillating around it
					if( particle.scater_speed_y < SCATER_SPEED_ATENUATION 
							&& particle.scater_speed_y > -SCATER_SPEED_ATENUATION ) {
						particle.scater_speed_y = 0;
					}					
				}
				s.setPosition( x, y );
				
			}
		});
		
	}
	
	
	public void touch(float x, float y){
		// Only the first mParticlesAlive entries are live, so the loop stops at that index.
		Particle<UncoloredSprite>[] particles = mParticles;
	
		for(int i = mParticlesAlive - 1; i >= 0; i--)
		{
			// Offsets are divided by the screen size. On a 1080 x 1920 screen, a touch at (540,
			// 960) and a petal at (810, 960) give xx = 0.25, yy = 0 and a force of 40.
			float xx = (particles[i].getEntity().getX() - x) / screenWidth;
			float yy = (particles[i].getEntity().getY() - y) / screenHeight;
			
			float distance = (float)Math.sqrt( xx*xx + yy*yy  );
			
			float force = 1.0f/(POWER_KOEF*distance);
			
			// Both axes get the same magnitude and differ only in sign, so every petal moves away
			// along a diagonal. An offset of exactly zero counts as positive: in the example, y
			// gets +3 after clamping, and a petal right at the touch point gets infinite force,
			// clamped to +3 on both axes.
			if( xx < 0 ) particles[i].scater_speed_x = -1.0f * force;
			else particles[i].scater_speed_x = force;
			
			// Screen y grows downward, as the scene's y does: petals below the touch get a
			// positive speed.
			if( yy < 0 ) particles[i].scater_speed_y = -1.0f * force;
			else particles[i].scater_speed_y = force;		

			// The clamp bounds the infinite or very large forces from nearby petals to ±3.
			if(particles[i].scater_speed_x > MAX_SCATTER_SPEED ) particles[i].scater_speed_x = MAX_SCATTER_SPEED;
			if( particles[i].scater_speed_y > MAX_SCATTER_SPEED ) particles[i].scater_speed_y = MAX_SCATTER_SPEED;
			
			if( particles[i].scater_speed_x < MIN_SCATTER_SPEED ) particles[i].scater_speed_x = MIN_SCATTER_SPEED;
			if( particles[i].scater_speed_y < MIN_SCATTER_SPEED ) particles[i].scater_speed_y = MIN_SCATTER_SPEED;
								
		}
		
	}
	

	
}
