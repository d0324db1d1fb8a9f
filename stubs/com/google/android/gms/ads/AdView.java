/* Stand-in for the Google Mobile Ads SDK: a banner. With no ad network, a loaded ad is a plain
 * grey box. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// Calls onAdLoaded at once; the SDK loads asynchronously and reports later.
		setBackgroundColor(Color.LTGRAY);
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	public void destroy() {
		setBackground(null);
	}
}
