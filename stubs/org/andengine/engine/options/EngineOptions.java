/* Stand-in for AndEngine: the options an engine is made from; only the camera is used. */
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final SmoothCamera mCamera;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, SmoothCamera pCamera) {
		mCamera = pCamera;
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}
}
