/*
 * Ad listener that keeps the given Context and overrides five AdListener callbacks with empty
 * bodies, so loading, failure, opening, closing and leaving the app cause no reaction.
 */
package com.brarerio.wallpaper3d;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }
    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
    @Override
    public void onAdOpened() {
    }
    @Override
    public void onAdClosed() {
    }
    @Override
    public void onAdLeftApplication() {
    }
}
