/*
 * Robolectric tests that bring up LiveWallpaperService's engine, feed it touches, surface changes
 * and preference commits, and check the AndEngine scene, camera and particle systems it builds.
 * Simulated time passes only in frames(), and the tests expect the engine's frames to run within
 * that span. Particles are counted through the fields of BatchedSpriteParticleSystem, read by
 * reflection.
 */
package com.brarerio.wallpaper3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.UncoloredSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	/**
	 * Red, green, blue and white as touchColours() prints them: each channel is a float such as
	 * 1.0, and the channels are joined by commas.
	 */
	private static final List<String> PALETTE = Arrays.asList("1.0,0.0,0.0", "0.0,1.0,0.0",
			"0.0,0.0,1.0", "1.0,1.0,1.0");
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("BirdsLiveWallpaper", Context.MODE_PRIVATE);
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	/**
	 * Brings the engine up in order: created, given a surface the size the service measured, then
	 * made visible; start-up preferences are written before calling it.
	 */
	private void start() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, service.screenWidth, service.screenHeight);
		engine.onVisibilityChanged(true);
	}

	/**
	 * idleFor advances the looper's clock and runs every message due in that span, so millis
	 * counts simulated time, not wall time.
	 */
	private static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private SmoothCamera camera() {
		return service.getEngine().getCamera();
	}

	private static List<Particle<UncoloredSprite>> alive(BatchedSpriteParticleSystem system) {
		// Live particles fill only the first mParticlesAlive slots, and the slots after them are
		// empty.
		Particle<UncoloredSprite>[] particles = ReflectionHelpers.getField(system, "mParticles");
		return Arrays.asList(particles).subList(0, ReflectionHelpers.<Integer>getField(system, "mParticlesAlive"));
	}

	private Set<String> touchColours() {
		Set<String> colours = new HashSet<String>();
		for (Particle<UncoloredSprite> particle : alive(service.touchEffect)) {
			UncoloredSprite s = particle.getEntity();
			colours.add(s.getRed() + "," + s.getGreen() + "," + s.getBlue());
		}
		return colours;
	}

	private void assertScene(int width, int height) {
		Entity scene = service.getEngine().getScene();
		assertEquals(4, scene.getChildCount());
		assertEquals(service.spriteSky, scene.getChildByIndex(0));
		assertEquals(service.spriteBkg_back, scene.getChildByIndex(1));
		assertEquals(service.touchEffect, scene.getChildByIndex(2));
		assertEquals(service.particlepetals, scene.getChildByIndex(3));
		assertEquals(1, service.mhud.getChildCount());
		assertEquals(width, service.spriteSky.getWidth(), 0);
		assertEquals(height, service.spriteBkg_back.getHeight(), 0);
	}

	@Test
	public void startsWithChosenSceneAndRunningParticles() {
		// List values are zero-based indexes: "2" selects back3.jpg and "9" selects front10.png,
		// one more in each file name.
		prefs.edit().putString("backPref", "2").putString("forePref", "9").commit();
		start();
		assertScene(service.screenWidth, service.screenHeight);
		assertEquals("gfx/back3.jpg", service.spriteSky.getTextureRegion().getTextureSource());
		assertEquals("gfx/front10.png", service.spriteBkg_back.getTextureRegion().getTextureSource());
		frames(1000);
		assertTrue(alive(service.touchEffect).size() > 30);
		assertTrue(alive(service.particlepetals).size() > 3);
		assertTrue(service.sprite_sett.getRotation() > 20);
	}

	@Test
	public void touchBurstsShineAndPushesPetalsAway() {
		start();
		frames(2000);
		float x = service.screenWidth / 2, y = service.screenHeight / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (Particle<UncoloredSprite> petal : alive(service.particlepetals)) {
			// A positive product means the scatter speed on that axis points away from the touch,
			// for petals on either side of it.
			assertTrue(petal.scater_speed_x * (petal.getEntity().getX() - x) > 0);
			assertTrue(petal.scater_speed_y * (petal.getEntity().getY() - y) > 0);
		}
		frames(100);
		boolean burst = false;
		for (Particle<UncoloredSprite> p : alive(service.touchEffect)) {
			burst |= Math.abs(p.getEntity().getX() - x) < 20 && Math.abs(p.getEntity().getY() - y) < 20;
		}
		assertTrue(burst);
	}

	private float dragX = 100;

	/**
	 * Moves the finger by dx from its last x, allows five seconds for the camera to ease, and
	 * returns where the camera's centre settled.
	 */
	private float dragAndSettle(float dx) {
		dragX += dx;
		touch(MotionEvent.ACTION_MOVE, dragX, 100);
		frames(5000);
		return camera().getCenterX();
	}

	@Test
	public void dragScrollsQuarterScreenPerStepWithinForeground() {
		start();
		float width = service.screenWidth, middle = width / 2;
		touch(MotionEvent.ACTION_DOWN, dragX, 100);
		// A drag of width/60 from the press leaves the centre in the middle, while width/24 in all
		// moves it a quarter screen.
		assertEquals(middle, dragAndSettle(-width / 60), 0);
		assertEquals(middle + width / 4, dragAndSettle(-width / 40), 0);
		dragAndSettle(-width / 10);
		assertEquals(width, dragAndSettle(-width / 10), 0);
		assertEquals(service.screenHeight / 2, camera().getCenterY(), 0);
		for (int i = 0; i < 4; i++) {
			dragAndSettle(width / 10);
		}
		// Four rightward steps and a fifth still end at 0, so the centre is held between 0 and
		// width.
		assertEquals(0, dragAndSettle(width / 10), 0);
	}

	@Test
	public void settingsIconOpensPreferencesInNewTask() {
		start();
		touch(MotionEvent.ACTION_DOWN, service.sprite_sett.getX() + 2, service.sprite_sett.getY() + 2);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperPreference.class.getName(), intent.getComponent().getClassName());
		// A service is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to start an
		// activity from it.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void settingsChangeSwapsSkyAndForegroundInPlace() {
		start();
		// No frames run between the commit and the asserts, so the service must swap the textures
		// while the commit's listeners are being called.
		prefs.edit().putString("backPref", "10").putString("forePref", "3").commit();
		assertEquals("gfx/back11.jpg", service.spriteSky.getTextureRegion().getTextureSource());
		assertEquals("gfx/front4.png", service.spriteBkg_back.getTextureRegion().getTextureSource());
	}

	@Test
	public void touchPrefSelectsColourMode() {
		// "2" gives one palette colour within half a second, "1" gives several palette colours,
		// and "0" gives colours outside the palette.
		prefs.edit().putString("touchPref", "2").commit();
		start();
		frames(500);
		assertEquals(1, touchColours().size());
		assertTrue(PALETTE.containsAll(touchColours()));

		BatchedSpriteParticleSystem before = service.touchEffect;
		prefs.edit().putString("touchPref", "1").commit();
		frames(500);
		// Changing the mode replaces the touch system with a new one rather than recolouring the
		// old one.
		assertNotSame(before, service.touchEffect);
		assertTrue(touchColours().size() > 1);
		assertTrue(PALETTE.containsAll(touchColours()));

		prefs.edit().putString("touchPref", "0").commit();
		frames(500);
		Set<String> colours = touchColours();
		colours.removeAll(PALETTE);
		assertTrue(colours.size() > 1);
	}

	@Test
	public void petalsSwitchOffAndOnAtChosenQuantity() {
		start();
		frames(2000);
		assertTrue(alive(service.particlepetals).size() < 25);
		prefs.edit().putBoolean("Flowerpref", false).commit();
		frames(100);
		assertNull(service.particlepetals);
		assertEquals(3, service.getEngine().getScene().getChildCount());
		prefs.edit().putBoolean("Flowerpref", true).putString("flowersquantity", "4").commit();
		frames(2000);
		assertTrue(alive(service.particlepetals).size() > 30);
	}

	@Test
	public void surfaceSizeChangeRebuildsSceneAndRecentresCamera() {
		start();
		Entity oldIcon = service.sprite_sett;
		int width = service.screenWidth + 160, height = service.screenHeight + 330;
		engine.onSurfaceChanged(null, 0, width, height);
		frames(5000);
		assertScene(width, height);
		// The settings icon's old position no longer opens preferences, so the old icon takes no
		// more touches.
		touch(MotionEvent.ACTION_DOWN, oldIcon.getX() + 1, oldIcon.getY() + 1);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(width / 2, camera().getCenterX(), 0);
		assertEquals(height / 2, camera().getCenterY(), 0);
	}

	@Test
	public void touchFlowParticlesFadeOutBeforeExpiry() {
		start();
		TouchFlow flow = new TouchFlow(service.regionTouchFlow, service.getVertexBufferObjectManager());
		flow.touch(10, 10);
		flow.onUpdate(0.1f);
		flow.onUpdate(4.5f);
		// After 4.6 seconds in all, alpha should be near 0.5; mAlpha is read by reflection because
		// Entity here has no alpha getter.
		assertEquals(0.5f, ReflectionHelpers.<Float>getField(alive(flow).get(0).getEntity(), "mAlpha"), 0.01f);
	}
}
