/* Stand-in for AndEngine: a camera whose centre eases toward its target at a capped speed and,
 * with bounds enabled, stays inside the bounds box. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {
	private float mCenterX, mCenterY, mTargetX, mTargetY, mWidth, mHeight;
	private final float mMaxVelocityX, mMaxVelocityY;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private HUD mHUD;

	/**
	 * pMaxZoomFactorChange is ignored and no zoom is modelled, while AndEngine's SmoothCamera
	 * eases zoom at that rate.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = mTargetX = pX + pWidth / 2;
		mCenterY = mTargetY = pY + pHeight / 2;
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getXMin() {
		return mCenterX - mWidth / 2;
	}

	public float getYMin() {
		return mCenterY - mHeight / 2;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mTargetX = bound(pCenterX, mBoundsXMin, mBoundsXMax);
		mTargetY = bound(pCenterY, mBoundsYMin, mBoundsYMax);
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		setCenter(pCenterX, pCenterY);
		mCenterX = mTargetX;
		mCenterY = mTargetY;
	}

	/**
	 * Clamps the centre itself to the bounds box, whereas AndEngine's BoundCamera keeps the whole
	 * visible area inside the bounds.
	 */
	private float bound(float pValue, float pMin, float pMax) {
		return mBoundsEnabled ? Math.max(pMin, Math.min(pMax, pValue)) : pValue;
	}

	public void onUpdate(float pSecondsElapsed) {
		mCenterX = approach(mCenterX, mTargetX, mMaxVelocityX * pSecondsElapsed);
		mCenterY = approach(mCenterY, mTargetY, mMaxVelocityY * pSecondsElapsed);
	}

	private static float approach(float pFrom, float pTo, float pStep) {
		return pFrom < pTo ? Math.min(pFrom + pStep, pTo) : Math.max(pFrom - pStep, pTo);
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth,
			int pSurfaceHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			mWidth = pSurfaceWidth;
			mHeight = pSurfaceHeight;
		}
	}
}
