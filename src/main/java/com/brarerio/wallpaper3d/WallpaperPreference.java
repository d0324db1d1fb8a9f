/*
 * Settings screen that binds R.xml.settings to the BirdsLiveWallpaper preferences file and loads a
 * banner ad. It also preloads an interstitial and shows it whenever a setting in that file changes
 * while mads is true; mads is set by onStart and onResume and cleared by onStop and onDestroy.
 * onCreate also decides whether to ask for a rating: the prompt appears while the rate flag in the
 * named file is true and the reminder time in the default preferences has passed. OK clears the
 * flag and opens the store page, while Not now pushes the reminder five minutes ahead.
 */
package com.brarerio.wallpaper3d;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WallpaperPreference extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
	private boolean mads = false;
	private static final String TAG = "DialogActivity";
	Drawable icon;
	Context con;
	Dialog dialog;
	private AlertDialogButtonListener listener;
	private SharedPreferences sharedPref;

	private InterstitialAd interstitialAd;
	public final String SHARED_PREFS_NAME = "BirdsLiveWallpaper";
	ProgressDialog mProgress;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.preference);
		// Must come before addPreferencesFromResource so the preference screen reads and writes
		// BirdsLiveWallpaper rather than the default preferences file.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
		// Only edits to this file reach onSharedPreferenceChanged; the reminder time, kept in the
		// default preferences, does not.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);

		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.app_id));
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
				interstitialAd.isLoaded();
			}

		});

		listener = new AlertDialogButtonListener();

		Calendar c = Calendar.getInstance();
		long currentTimeStamp = c.getTimeInMillis();
		// A reminder that was never stored reads as 0, so on first launch the current time is
		// already past it and the prompt shows.
		long reminderTimeStamp = getReminderTime();
		Log.v(TAG, "currentTimeStamp=" + currentTimeStamp);
		Log.v(TAG, "reminderTimeStamp=" + reminderTimeStamp);
		if (sharedPref.getBoolean("rate", true)) {

			if (currentTimeStamp > reminderTimeStamp)
				showDialog();
		}

		Preference rateus = findPreference("rating");
		rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				final Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					// Without an app that handles market: links, startActivity throws; the
					// exception is swallowed and the click still counts as handled.
					startActivity(intent);
				} catch (Exception ex) {
				}
				return true;

			}
		});

		Preference moreApps = findPreference("moreapp");
		moreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// As with the rating link, a missing handler for market: links is swallowed.
				Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (Exception ex) {
				}
				return true;

			}
		});
	}

	@Override
	protected void onDestroy() {
		mads = false;
		if (mAdView != null) {
			mAdView.destroy();
		}
		// Dismissing here keeps a rating dialog from outliving the activity's window.
		if (dialog != null) {
			dialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mads = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		mads = true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		mads = false;
		super.onStop();
	}

	private class AlertDialogButtonListener implements DialogInterface.OnClickListener {
		/**
		 * OK and Not now map to BUTTON_POSITIVE and BUTTON_NEGATIVE. Cancelling the dialog sends
		 * neither, so the flag and reminder stay unchanged and the prompt returns on the next
		 * onCreate.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:

				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(goToMarket);
				} catch (Exception ex) {
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				// Stores 5 and reads it back as the minute count for remindMeLater, which
				// overwrites it with now plus 5 minutes; a prompt dismissed at time T returns on
				// the first onCreate after T + 5 min.
				setReminderTime(5);
				remindMeLater(getReminderTime());

				break;
			}
		}
	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html
				.fromHtml("If you like this app \n Please rate us!"));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);
		dialog = builder.create();
		// Showing a dialog for an activity that is already finishing can fail with a window error,
		// so the dialog is shown only while the activity is alive.
		if (!this.isFinishing()) {
			dialog.show();
		}
	}

	public Drawable getIcon() {
		if (icon != null) {
			return icon;
		}
		return getDefaultAppIcon();
	}

	private Drawable getDefaultAppIcon() {
		ApplicationInfo applicationInfo = getApplicationInfo();

		return applicationInfo.loadIcon(getPackageManager());

	}

	public void remindMeLater(long reminderTimer) {
		Calendar c = Calendar.getInstance();

		long currentTimeStamp = c.getTimeInMillis();
		// reminderTimer is taken as a number of minutes and cast to int.
		c.add(Calendar.MINUTE, (int) reminderTimer);
		long reminderTimeStamp = c.getTimeInMillis();

		Log.v(TAG, "currentTimeStamp=" + currentTimeStamp);
		Log.v(TAG, "reminderTimeStamp=" + reminderTimeStamp);

		setReminderTime(reminderTimeStamp);
	}

	private void setReminderTime(long reminderTimeStamp) {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		defaultPrefs.edit()
				.putLong("PREF_REMINDER_TIME", reminderTimeStamp)
				.commit();
	}

	public long getReminderTime() {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		return defaultPrefs.getLong("PREF_REMINDER_TIME", 0);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// The interstitial shows only once it has loaded and while mads is true, that is, between
		// onStart and onStop.
		if (interstitialAd.isLoaded() && mads) {
			interstitialAd.show();
		}
	}
}
