/* Stand-in for AndEngine's live wallpaper extension (with the app maker's _onTouch): a
 * WallpaperService whose engine starts the game, hands on surface changes and touches, and runs
 * about 30 frames a second on the main looper while visible. It draws nothing. */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLIS = 33;
	protected org.andengine.engine.Engine mEngine;

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void _onTouch(MotionEvent pEvent) {
		mEngine.onTouch(new TouchEvent(pEvent.getX(), pEvent.getY(), pEvent.getAction()));
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new GameEngine();
	}

	private void onCreateGame() {
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
		step(() -> onCreateResources(() -> step(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			step(() -> onPopulateScene(pScene, () -> {
			}));
		}))));
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void step(Step pStep) {
		try {
			pStep.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private class GameEngine extends WallpaperService.Engine implements Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
			onCreateGame();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			_onTouch(pEvent);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mHandler.removeCallbacks(this);
			if (pVisible) {
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(this);
			super.onDestroy();
		}

		/**
		 * Updates run every 33 ms on the main looper, not on a separate update thread as in
		 * AndEngine's engine.
		 */
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrame) / 1000f);
			mLastFrame = now;
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	}
}
