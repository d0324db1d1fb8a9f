package com.brarerio.wallpaper3d;

import android.os.SystemClock;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;

/**
 * Colours each new touch particle. Mode 0: one of the palette's colours at random; mode 1: the
 * palette colour of the moment, stepping to the next one every second; mode 2: a random colour,
 * each channel drawn on its own.
 */
public class RandomColorInitializer implements IParticleInitializer<UncoloredSprite> {
	/**
	 * Milliseconds between palette steps in mode 1.
	 */
	final long INDEX_CHANGE_TIME = 1000;
	// red, green, blue, white
	float r[] = new float[] { 1, 0, 0, 1 };
	float g[] = new float[] { 0, 1, 0, 1 };
	float b[] = new float[] { 0, 0, 1, 1 };
	/**
	 * Indexes r, g and b together, so the three arrays must keep the same length.
	 */
	int curIndex = 0;
	/**
	 * -1 means mode 1 has not coloured a particle yet.
	 */
	long lasIndexChange = -1;
	int colorMode;

	public RandomColorInitializer(int colorMode) {
		this.colorMode = colorMode;
	}

	@Override
	public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
		UncoloredSprite s = pParticle.getEntity();
		if (colorMode == 0) {
			int i = Utils.RandomFromTo(0, r.length);
			s.setColor(r[i], g[i], b[i]);
		} else if (colorMode == 1) {
			long now = SystemClock.uptimeMillis();
			// The clock starts with the first particle, not at construction.
			if (lasIndexChange < 0) {
				lasIndexChange = now;
			} else if (now - lasIndexChange >= INDEX_CHANGE_TIME) {
				curIndex = (curIndex + 1) % r.length;
				lasIndexChange = now;
			}
			s.setColor(r[curIndex], g[curIndex], b[curIndex]);
		} else {
			s.setColor(Utils.RandomFromToF(0, 1), Utils.RandomFromToF(0, 1),
					Utils.RandomFromToF(0, 1));
		}
	}
}
