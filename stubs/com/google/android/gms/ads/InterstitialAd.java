/* Stand-in for the Google Mobile Ads SDK: a full-screen ad. With no ad network, loadAd makes it
 * loaded at once; show() opens and closes it, and it must be loaded again to show again. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/**
	 * Closes at once; the SDK calls onAdClosed only when the user dismisses the ad.
	 */
	public void show() {
		if (mLoaded) {
			mLoaded = false;
			if (mAdListener != null) {
				mAdListener.onAdOpened();
				mAdListener.onAdClosed();
			}
		}
	}
}
