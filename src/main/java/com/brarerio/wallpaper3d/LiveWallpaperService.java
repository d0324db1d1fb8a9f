/*
 * Runs an AndEngine live wallpaper whose scene stacks a sky image, a foreground image, a touch
 * effect, falling petals and a spinning settings icon on the HUD. The base service calls
 * onCreateEngineOptions, then onCreateResources (reads preferences and loads every atlas), then
 * onCreateScene (registers a per-frame hook and builds the sprites), then onPopulateScene.
 * Horizontal drags in _onTouch pan the camera, and touches are also forwarded to the touch effect
 * and petals in scene coordinates. Preference changes swap the sky and foreground textures at
 * once, but only raise flags for the touch effect and petals, which the per-frame hook rebuilds. A
 * change of surface size tears the sprites down and builds them again at the new dimensions.
 */
package com.brarerio.wallpaper3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	
    /**
     * Name of the preferences file read in onCreateResources and watched by this listener.
     */
    public final String SHARED_PREFS_NAME = "BirdsLiveWallpaper";

	private Scene mScene;
	private SmoothCamera mCamera;
	/**
	 * Only the 480:720 (2:3) aspect ratio of these two reaches the engine, through
	 * RatioResolutionPolicy; the camera itself is sized in real screen pixels.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	/**
	 * Created in the constructor so it already exists when onCreateEngineOptions attaches it to
	 * the camera.
	 */
	HUD mhud;
	int i;
	Touch touchEffect;

	/**
	 * Static and set from the Flowerpref value; decides whether petals are built at all.
	 */
	public static boolean petalsOnOff = true;
	/**
	 * Raised by the preference listener when the petal toggle or quantity changes; the per-frame
	 * hook rebuilds the petals and clears it.
	 */
	public static boolean m_pref_petals = false;
	int petals_quantity = 1;
	private static SharedPreferences mPrefs;
	/**
	 * Filled from the display metrics before the camera is made, then replaced by onSurfaceChanged
	 * whenever the surface reports a different size.
	 */
	int screenWidth, screenHeight;

	/**
	 * Last touch x, used as the start of the next drag step in _onTouch.
	 */
	float mTouchX = 0, mTouchY = 0;

	/**
	 * Set by the preference listener when touchPref changes; the per-frame hook rebuilds the touch
	 * effect once and clears it.
	 */
	boolean mtouchHS = false;
	boolean res = false;

	public LiveWallpaperService() {
		i = 1;
		mhud = new HUD();

	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		getScreenWidthHeight();
		// The camera covers the whole screen in pixels; 70 and 70 cap how fast it may move on x
		// and y, and 5 caps its zoom change, when a new center is set.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 70, 70, 5);
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		// Lets the camera follow surface resizes; onSurfaceChanged also sets the surface size and
		// recenters it by hand.
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);

		// true requests full screen; the orientation is fixed to portrait.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);

		// Indexes are stored as strings, so Integer.parseInt throws NumberFormatException on any
		// non-numeric stored value; a missing key falls back to the default shown.
		mback = Integer.parseInt(mPrefs.getString("backPref", "0"));
		mfore = Integer.parseInt(mPrefs.getString("forePref", "0"));
		mtouch = Integer.parseInt(mPrefs.getString("touchPref", "0"));
		petalsOnOff = mPrefs.getBoolean("Flowerpref", true);
		petals_quantity = Integer.parseInt(mPrefs.getString("flowersquantity",
				"1"));
		
		// The fields were just filled from these same preferences, so every comparison in the
		// listener finds equal values: no atlas is touched (none exist yet) and no rebuild flag is
		// raised.
		this.onSharedPreferenceChanged(mPrefs,"");
		// Textures must be loaded before onCreateScene, because LoadResources(false) builds
		// sprites from these regions.
		AtlasesLoad(false);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	Sprite spriteBkg_back, spriteSky, spriteMoon;
	ITextureRegion regionBkg_back, regionSky, regionMoon, regionWater,
			regionSunRay, regionSplash, regionStar;
	ITextureRegion[] regionClouds = new ITextureRegion[3];

	private BitmapTextureAtlas atlasSky, atlas6, atlas7, atlasBkg_back, atlas10, atlas11,
			atlas14, atlas15, atlas16, atlas17;

	private BitmapTextureAtlas atlasTouchFlow, atlasTouchShine;
	ITextureRegion regionTouchFlow, regionTouchShine;
	int mback = 0, mfore = 0, mtouch = 0;
	private BitmapTextureAtlas atlas_sett;
	ITextureRegion region_sett;

	Sprite sprite_sett;

	private BitmapTextureAtlas atlas_leaf;
	ITextureRegion regionTree, regionfire, region_leaf;
	ParticlePetals particlepetals;
	
	/**
	 * Reads the size of the default display, which onCreateEngineOptions needs before the surface
	 * has reported its own.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

	}

	/**
	 * Receives raw MotionEvents from the wallpaper engine, in screen pixels.
	 */
	@Override
	public void _onTouch(MotionEvent event) {
		

		if (event != null) {

			
			// Turns a screen x into a scene x by adding how far the camera center sits from the
			// middle of the screen; with screenWidth 720 and center 540 the offset is 180, so a
			// touch at x 100 goes to x 280.
			float cameraOffset = mCamera.getCenterX() - screenWidth / 2;
			if (touchEffect != null)
				touchEffect.touch(event.getX() + cameraOffset, event.getY());
			if (particlepetals != null)
				particlepetals.touch(event.getX() + cameraOffset, event.getY());

			// The down event only records the start point, so the first move is measured from
			// where the finger landed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				mTouchX = event.getX();
				mTouchY = event.getY();

			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				float touchX = event.getX();
				float touchY = event.getY();

				// Only horizontal motion pans; the stored y is not used in the delta.
				float movementX = touchX - mTouchX;

				mTouchX = touchX;
				mTouchY = touchY;

				// A finger moving left gives a negative delta, passed on as moveLeft with a
				// positive fraction: |dx| / screenWidth * 5, so 36 px on a 720 px screen gives
				// 0.25.
				if (movementX < 0) {
					smoothMoveSprites(true, -1f * (movementX / screenWidth)
							* 5.0f);
				} else {
					smoothMoveSprites(false, (movementX / screenWidth) * 5.0f);
				}
			}
			// Passes the event on to the base service after handling it here.
			super._onTouch(event);

		}

	}

	/**
	 * Moves the camera target by a fixed quarter of the screen width in the chosen direction;
	 * percent only decides whether to move, never how far.
	 */
	void smoothMoveSprites(boolean moveLeft, float percent) {
		// Needs |dx| of at least 2% of the screen width per move event (14.4 px on 720 px);
		// smaller steps are dropped, and the start point has already moved on.
		if (percent < 0.1f)
			return;
		float defx = mCamera.getCenterX();
		float defy = mCamera.getCenterY();
		if (moveLeft) {
			// Moving left shifts the center right by screenWidth / 4 in integer division, 180 px
			// on a 720 px screen.
			defx += screenWidth / 4;
		} else {
			defx -= screenWidth / 4;
		}

		// On a SmoothCamera this sets a target that the camera approaches at the velocity limits
		// from onCreateEngineOptions, clamped by the bounds set in LoadResources.
		mCamera.setCenter(defx, defy);
	}

	/**
	 * With redefine false, builds each atlas, places one image at (0, 0) in it and loads it to the
	 * GPU; with redefine true, detaches the sprites built from them, then unloads and empties the
	 * atlases and nulls their fields.
	 */
	void AtlasesLoad(boolean redefine) {

		// Every asset name below is resolved under the assets gfx folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		if (redefine) {
			
			if (spriteBkg_back != null) {

				spriteBkg_back.detachSelf();
				spriteBkg_back = null;
				
			}

			if (spriteSky != null) {
				
				spriteSky.detachSelf();
				spriteSky = null;
				
			}

			if (spriteMoon != null) {
				
				spriteMoon.detachSelf();
				spriteMoon = null;
				
			}

			if (touchEffect != null) {
				
				touchEffect.detachSelf();
				touchEffect = null;
			}

			if (atlasSky != null) {
				
				atlasSky.unload();
				atlasSky.clearTextureAtlasSources();
				atlasSky = null;
				
			}

			if (atlasSky != null) {
				
				atlasSky.unload();
				atlasSky.clearTextureAtlasSources();
				atlasSky = null;
				
			}
			

			if (atlasBkg_back != null) {

				atlasBkg_back.unload();
				atlasBkg_back.clearTextureAtlasSources();
				atlasBkg_back = null;
				
			}
			if (atlas10 != null) {

				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10 = null;
				
			}
			if (atlas6 != null) {

				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
				
			}
			if (atlas7 != null) {

				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7 = null;
				
			}
			if (atlas11 != null) {

				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
				
			}
			if (atlasTouchFlow != null) {

				atlasTouchFlow.unload();
				atlasTouchFlow.clearTextureAtlasSources();
				atlasTouchFlow = null;
				
			}
			if (atlasTouchShine != null) {

				atlasTouchShine.unload();
				atlasTouchShine.clearTextureAtlasSources();
				atlasTouchShine = null;
				
			}
			if (atlas15 != null) {

				atlas15.unload();
				atlas15.clearTextureAtlasSources();
				atlas15 = null;
				
			}
			
			if (atlas16 != null) {

				atlas16.unload();
				atlas16.clearTextureAtlasSources();
				atlas16 = null;
				
			}
			
			if (atlas17 != null) {

				atlas17.unload();
				atlas17.clearTextureAtlasSources();
				atlas17 = null;
				
			}
			
			if (atlas14 != null) {

				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14 = null;
				
			}
			

		} else {
			// The foreground and sky atlases are 1200 x 1500 and hold a single image each.
			atlasBkg_back = new BitmapTextureAtlas(getTextureManager(), 1200, 1500,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// mfore 0 to 8 picks front1 to front9; any other value, negative ones included, falls
			// to front10. The listener uses the same mapping and has to stay in step with it.
			if (mfore == 0) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front1.png", 0, 0);
			} else if (mfore == 1) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front2.png", 0, 0);
			} else if (mfore == 2) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front3.png", 0, 0);
			} else if (mfore == 3) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front4.png", 0, 0);
			} else if (mfore == 4) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front5.png", 0, 0);
			} else if (mfore == 5) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front6.png", 0, 0);
			} else if (mfore == 6) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front7.png", 0, 0);
			} else if (mfore == 7) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front8.png", 0, 0);
			} else if (mfore == 8) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front9.png", 0, 0);
			} else {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front10.png", 0, 0);
			}

			atlasBkg_back.load();
			atlasSky = new BitmapTextureAtlas(getTextureManager(), 1200, 1500,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// mback 0 to 9 picks back1 to back10; any other value, negative ones included, falls
			// to back11.
			if (mback == 0) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back1.jpg", 0, 0);
			} else if (mback == 1) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back2.jpg", 0, 0);
			} else if (mback == 2) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back3.jpg", 0, 0);
			} else if (mback == 3) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back4.jpg", 0, 0);
			} else if (mback == 4) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back5.jpg", 0, 0);
			} else if (mback == 5) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back6.jpg", 0, 0);

			} else if (mback == 6) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back7.jpg", 0, 0);
			} else if (mback == 7) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back8.jpg", 0, 0);
			} else if (mback == 8) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back9.jpg", 0, 0);
			} else if (mback == 9) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back10.jpg", 0, 0);
			} else {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back11.jpg", 0, 0);
			}

			atlasSky.load();

			atlasTouchFlow = new BitmapTextureAtlas(getTextureManager(), 64, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchFlow = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasTouchFlow, this, "heart.png", 0, 0);
			atlasTouchFlow.load();

			atlasTouchShine = new BitmapTextureAtlas(getTextureManager(), 32, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchShine = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasTouchShine, this, "particle.png", 0, 0);
			atlasTouchShine.load();

			atlas_sett = new BitmapTextureAtlas(getTextureManager(), 64, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_sett = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_sett, this,
							"widget_icon_settings.png", 0, 0);

			atlas_sett.load();

			atlas_leaf = new BitmapTextureAtlas(getTextureManager(), 129, 125,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_leaf = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_leaf, this, "weed.png", 0, 0);
			atlas_leaf.load();

		}

	}

	/**
	 * With redefine true, detaches and nulls every sprite and effect, and removes the settings
	 * icon's HUD touch area; with redefine false, builds them from regions already loaded by
	 * AtlasesLoad into mScene and mhud. Textures are left alone both ways.
	 */
	void LoadResources(boolean redefine) {

		if (redefine) {
			if (spriteBkg_back != null) {

				spriteBkg_back.detachSelf();
				spriteBkg_back = null;
			}

			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}

			if (spriteMoon != null) {
				spriteMoon.detachSelf();
				spriteMoon = null;
			}

			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}

			if (sprite_sett != null) {
				mhud.unregisterTouchArea(sprite_sett);
				sprite_sett.detachSelf();
				sprite_sett = null;
			}

			if (particlepetals != null) {
				particlepetals.detachSelf();
				particlepetals = null;
			}

		} else {

			// Uses the shorter screen side as the foreground width: a 720 x 1280 portrait screen
			// gives 720, and a 1280 x 720 landscape one also gives 720, stretched to the 720 px
			// height.
			int tempBack_WH = screenWidth < screenHeight ? screenWidth
					: screenHeight;

			spriteBkg_back = new Sprite(0, 0, tempBack_WH, screenHeight,
					regionBkg_back, this.getVertexBufferObjectManager());
			// Z indexes run sky 0, foreground 50, touch effect 55, petals 70, the same order in
			// which they are attached.
			spriteBkg_back.setZIndex(50);

			// The sky takes the foreground sprite's size, so the two layers line up.
			spriteSky = new Sprite(0, 0, spriteBkg_back.getWidth(),
					screenHeight, regionSky, this.getVertexBufferObjectManager());

			spriteSky.setZIndex(0);
			this.mScene.attachChild(spriteSky);

			mCamera.setBoundsEnabled(true);
			// The x limits span the foreground sprite's width and both y limits are screenHeight /
			// 2.
			mCamera.setBounds(0, screenHeight / 2, spriteBkg_back.getWidth(),
					screenHeight / 2);

			this.mScene.attachChild(spriteBkg_back);
			
			// touchPref 0 maps to mode 2, 1 to mode 0, and any other value to mode 1; the
			// per-frame hook repeats this mapping.
			if (mtouch == 0) {
				touchEffect = new TouchShine(screenWidth, regionTouchShine,
						this.getVertexBufferObjectManager(), 2);
				touchEffect.setZIndex(55);
				this.mScene.attachChild(touchEffect);
			} else if (mtouch == 1) {
				touchEffect = new TouchShine(screenWidth, regionTouchShine,
						this.getVertexBufferObjectManager(), 0);
				touchEffect.setZIndex(55);
				this.mScene.attachChild(touchEffect);
			} else {
				touchEffect = new TouchShine(screenWidth, regionTouchShine,
						this.getVertexBufferObjectManager(), 1);
				touchEffect.setZIndex(55);
				this.mScene.attachChild(touchEffect);
			}

			// The icon sits at (screenHeight / 80, screenHeight / 25) in integer division, (16,
			// 51) on a 1280 px tall screen, at the texture's own size.
			sprite_sett = new Sprite(screenHeight / 80, screenHeight / 25,
					region_sett.getWidth(), region_sett.getHeight(),
					region_sett, this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Only the down event opens settings; returning true on every event keeps all
					// touches on the icon for itself.
					if (pSceneTouchEvent.isActionDown()) {

						Intent intent = new Intent("android.intent.action.MAIN");
						intent.setClass(getApplicationContext(),
								WallpaperPreference.class);
						// Starting an activity from a non-activity context requires
						// FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);

					}
					return true;
				}

				@Override
				protected void onManagedUpdate(final float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					// Turns one degree per update, so the spin speed follows the frame rate; the
					// modulo keeps the angle in 0 to 359.
					this.setRotation((this.getRotation() + 1) % 360);

				}
			};

			mhud.attachChild(sprite_sett);
			// Registered as a HUD touch area so onAreaTouched gets events; the teardown branch
			// unregisters it before detaching the sprite.
			mhud.registerTouchArea(sprite_sett);

			mCamera.setHUD(mhud);

			// Petals are only built while the Flowerpref toggle is on.
			if (petalsOnOff) {

				particlepetals = new ParticlePetals(screenWidth, screenHeight,
						spriteBkg_back.getWidth(), -10, region_leaf,
						this.getVertexBufferObjectManager(), petals_quantity);
				particlepetals.setZIndex(70);
				this.mScene.attachChild(particlepetals);

			}

		}
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// A per-frame update handler; both overrides replace FPSLogger's own behaviour, so it only
		// acts as a hook that applies the flagged preference changes to the scene.
		mEngine.registerUpdateHandler(new FPSLogger() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// The listener only raises this flag, so the touch effect is swapped in the
				// engine's update pass; the old one is detached first so there is never more than
				// one.
				if (mtouchHS) {

					if (touchEffect != null) {
						touchEffect.detachSelf();
						touchEffect = null;
					}
					if (mtouch == 0) {
						touchEffect = new TouchShine(screenWidth,
								regionTouchShine,
								getVertexBufferObjectManager(), 2);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					} else if (mtouch == 1) {
						touchEffect = new TouchShine(screenWidth,
								regionTouchShine,
								getVertexBufferObjectManager(), 0);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					} else {
						touchEffect = new TouchShine(screenWidth,
								regionTouchShine,
								getVertexBufferObjectManager(), 1);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					}
					mtouchHS = false;
				}

				// Raised by either a toggle change or a quantity change; the old petals are always
				// removed, and new ones come only if the toggle is now on.
				if (m_pref_petals) {
					
					if (particlepetals != null) {
						particlepetals.detachSelf();
						particlepetals = null;
					}
					if (petalsOnOff) {

						// The petals take the foreground sprite width, so spriteBkg_back must
						// already exist. LoadResources(false) in onCreateScene guarantees that
						// before any update runs, and onSurfaceChanged rebuilds it right after
						// releasing it.
						particlepetals = new ParticlePetals(screenWidth,
								screenHeight, spriteBkg_back.getWidth(), -10,
								region_leaf,
								getVertexBufferObjectManager(),
								petals_quantity);
						particlepetals.setZIndex(70);
						mScene.attachChild(particlepetals);

					}
					// Cleared after the rebuild, so each batch of changes rebuilds the petals
					// once.
					m_pref_petals = false;
				}

			}
		});

		// The handler above reads mScene only once a flag is raised, and the scene is assigned
		// here before the callback hands it to the engine.
		this.mScene = new Scene();

		this.LoadResources(false);

		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public void onSurfaceChanged(GLState pGlState, int pWidth, int pHeight) {
		// When the size changes, the scene is released and built again at the new dimensions.
		if (screenWidth != pWidth || screenHeight != pHeight) {
			
			// The stored size is updated first, because LoadResources(false) sizes every sprite
			// and bound from these fields.
			screenWidth = pWidth;
			screenHeight = pHeight;
			// Teardown comes before the rebuild so the scene never holds two copies of any layer
			// or two HUD touch areas.
			LoadResources(true);
			LoadResources(false);

		}

		// Runs on every call, including ones with an unchanged size.
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		// Moves the camera target back to the middle of the screen, discarding any pan.
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGlState, pWidth, pHeight);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// The scene is already filled in onCreateScene, so this only reports completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		int tempB = Integer.parseInt(sharedPreferences.getString(
				"backPref", "0"));
		int tempF = Integer.parseInt(sharedPreferences.getString(
				"forePref", "0"));
		int tempT = Integer.parseInt(sharedPreferences.getString(
				"touchPref", "0"));
		boolean templeaf = sharedPreferences
				.getBoolean("Flowerpref", true);
		int tempFlower = Integer.parseInt(sharedPreferences.getString("flowersquantity", "1"));		

		// This path refills atlasSky in place and reloads it. It relies on atlasSky already existing.
		// If the preference changed before AtlasesLoad(false) ran, createFromAsset would be handed
		// a null atlas.
		if (mback != tempB) {
	    	// The new index is stored before the image is chosen, so a later call with the same
	    	// value does nothing.
	    	mback = tempB;

			if (atlasSky != null)
				atlasSky.clearTextureAtlasSources();

			if (mback == 0) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back1.jpg", 0, 0);
			} else if (mback == 1) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back2.jpg", 0, 0);
			} else if (mback == 2) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back3.jpg", 0, 0);
			} else if (mback == 3) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back4.jpg", 0, 0);
			} else if (mback == 4) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back5.jpg", 0, 0);
			} else if (mback == 5) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back6.jpg", 0, 0);
			} else if (mback == 6) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back7.jpg", 0, 0);
			} else if (mback == 7) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back8.jpg", 0, 0);
			} else if (mback == 8) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back9.jpg", 0, 0);
			} else if (mback == 9) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back10.jpg", 0, 0);
			} else {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back11.jpg", 0, 0);
			}

			// Reloading the emptied atlas sends the newly added image to the GPU; regionSky now
			// points at the new region, which LoadResources(false) uses from here on.
			atlasSky.load();
		}

		// This mirrors the background branch for atlasBkg_back. Any image name added here has to be added
		// in AtlasesLoad too, or the two indexes will map to different files.
		if (mfore != tempF) {
			mfore = tempF;
			if (atlasBkg_back != null)
				atlasBkg_back.clearTextureAtlasSources();

			if (mfore == 0) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front1.png", 0, 0);
			} else if (mfore == 1) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front2.png", 0, 0);
			} else if (mfore == 2) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front3.png", 0, 0);
			} else if (mfore == 3) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front4.png", 0, 0);
			} else if (mfore == 4) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front5.png", 0, 0);
			} else if (mfore == 5) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front6.png", 0, 0);
			} else if (mfore == 6) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front7.png", 0, 0);
			} else if (mfore == 7) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front8.png", 0, 0);
			} else if (mfore == 8) {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front9.png", 0, 0);
			} else {
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBkg_back, this, "front10.png", 0, 0);
			}
			atlasBkg_back.load();
			
		}

		// Only raises the flag; the rebuild happens in the next pass of the per-frame hook.
		if (mtouch != tempT) {
			mtouch = tempT;
			mtouchHS = true;
			Log.e("touch shine:::::::::::::", String.valueOf(mtouch));
		}

		// The static toggle is updated here, so the rebuild in the per-frame hook sees the new
		// value.
		if (petalsOnOff != templeaf) {
			petalsOnOff = templeaf;
			m_pref_petals = true;

		}
		// The new count reaches ParticlePetals only when the hook rebuilds it.
		if (petals_quantity != tempFlower) {
			petals_quantity = tempFlower;
			m_pref_petals = true;

		}
		
		

	}

}
