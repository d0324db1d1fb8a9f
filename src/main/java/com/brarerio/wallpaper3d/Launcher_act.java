/*
 * Runs the app's front screen: it shows a native express ad, preloads an interstitial, and handles
 * button taps that open a store search, the live wallpaper picker, the preferences screen or the
 * app's store page. The buttons' handlers take a View, so they are bound from the layout rather
 * than called from code here. Pressing back shows a rating dialog until the stored "rate" flag is
 * cleared, and either dialog button then closes the activity.
 */
package com.brarerio.wallpaper3d;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Launcher_act extends Activity {
	/**
	 * Private preferences file whose boolean "rate" decides whether pressing back shows the rating
	 * dialog.
	 */
	public final String SHARED_PREFS_NAME = "BirdsLiveWallpaper";
	private SharedPreferences sharedPref;
	ProgressDialog mProgress;
	private InterstitialAd interstitialAd;
	/**
	 * Set true in onStart and onResume and false in onStop and onDestroy, so it is true while the
	 * activity is started.
	 */
	private boolean mads=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title has to be requested before setContentView, and the header layout can
		// only be installed with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.front);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.header);

		sharedPref = this.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

		NativeExpressAdView adView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder()
		.build();
		adView.loadAd(request);
		
		// The interstitial is loaded here, once per activity creation, so it can be ready by the
		// time the set-wallpaper button is tapped; its ad unit id comes from the app_id string
		// resource.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.app_id));
		
		AdRequest interstitialRequest = new AdRequest.Builder()
		.build();
		interstitialAd.loadAd(interstitialRequest);
		
		interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				interstitialAd.isLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			
		});
	


	}

	
	
	
	public void moreapp(View v)
	{
		// If no app handles the market: scheme, startActivity throws and the exception is
		// swallowed, so the tap does nothing.
		Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {

		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setwallpaper(View v)
	{
		Intent i = new Intent();

		// From API 16 onward the picker can open with this package's LiveWallpaperService
		// preselected; older releases only get the general chooser, so a toast tells the user
		// which entry to pick.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The component's package name is taken from the Java package of the service class.
			String p = LiveWallpaperService.class.getPackage().getName();
			String c =LiveWallpaperService.class.getCanonicalName();
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(p,c));
			startActivityForResult(i, 0);

			// The interstitial appears only if its load has already finished by this tap.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}


		}
		else {
			i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);   
			Toast.makeText(getApplicationContext(), "Select Birds Live Wallpaper", Toast.LENGTH_LONG).show();
			startActivityForResult(i, 0);
		} 


	}

	public void setting(View v)
	{
		Intent i = new Intent(this,WallpaperPreference.class);
		startActivity(i);
	}

	public void rate(View v)
	{
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(gotoMarket);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		mads=false;

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mads=true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		mads=true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		mads=false;
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Leaving the launcher asks for a rating until the user has accepted the prompt.
		if (sharedPref.getBoolean("rate", true)) {
			// The preference defaults to true, so the dialog shows on every back press until the
			// user taps "ok".
			dialogbox();
		} else {
			super.onBackPressed();
		}
	}

	public void dialogbox()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the user must pick a button, and both buttons finish the activity.
		builder.setMessage("  If you like this app\n"+"plz rate us\n")
		.setCancelable(false)
		.setPositiveButton("ok", new DialogInterface.OnClickListener() {



			public void onClick(DialogInterface dialog, int id) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(gotoMarket);
				} catch (Exception e) {

				}

				// Only this button clears the flag, so "Remind me later" brings the dialog back on
				// a later back press; commit writes synchronously before finish.
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate",false);
				editor.commit();
				finish();
			}
		})
		.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


}
