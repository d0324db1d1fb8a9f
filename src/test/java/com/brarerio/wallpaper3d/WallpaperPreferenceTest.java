/*
 * Robolectric tests of WallpaperPreference: the settings screen bound to the "BirdsLiveWallpaper"
 * file, the interstitial shown on a setting change, the store links and the rating prompt. The
 * prompt's answer is kept in two places, "rate" in the wallpaper file and a reminder time in the
 * default shared preferences. Later steps reopen the activity to see whether the prompt comes
 * back.
 */
package com.brarerio.wallpaper3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("BirdsLiveWallpaper",
			Context.MODE_PRIVATE);

	private static boolean interstitialLoaded(WallpaperPreference activity) {
		return ReflectionHelpers.<InterstitialAd>getField(activity, "interstitialAd").isLoaded();
	}

	/**
	 * Calls the click listener directly rather than going through the list view, and returns the
	 * data of the intent it started.
	 */
	private static String clickPreference(WallpaperPreference activity, String key) {
		Preference preference = activity.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void showsSettingsBoundToWallpaperFileWithBanner() {
		WallpaperPreference activity = Robolectric.setupActivity(WallpaperPreference.class);
		assertEquals("BirdsLiveWallpaper",
				activity.getPreferenceManager().getSharedPreferencesName());
		assertEquals(11, ((ListPreference) activity.findPreference("backPref")).getEntryValues().length);
		assertEquals(10, ((ListPreference) activity.findPreference("forePref")).getEntryValues().length);
		assertEquals(3, ((ListPreference) activity.findPreference("touchPref")).getEntryValues().length);
		assertNotNull(((ListPreference) activity.findPreference("flowersquantity")).getValue());
		assertTrue(((CheckBoxPreference) activity.findPreference("Flowerpref")).isChecked());
		assertNotNull(activity.findViewById(R.id.adView).getBackground());
		assertTrue(activity.getListView().getAdapter().getCount() >= 7);
	}

	@Test
	public void settingChangeShowsInterstitialOnlyWhileVisible() {
		// The activity is only created and never resumed, so it is not visible; its interstitial
		// must stay loaded, that is, unshown.
		WallpaperPreference hidden = Robolectric.buildActivity(WallpaperPreference.class).create().get();
		prefs.edit().putString("backPref", "3").commit();
		assertTrue(interstitialLoaded(hidden));

		WallpaperPreference visible = Robolectric.setupActivity(WallpaperPreference.class);
		// Set up fully, and so resumed: the same kind of change must now show the ad, which clears
		// isLoaded.
		prefs.edit().putString("backPref", "4").commit();
		assertFalse(interstitialLoaded(visible));
	}

	@Test
	public void ratingAndMoreAppsOpenTheStore() {
		WallpaperPreference activity = Robolectric.setupActivity(WallpaperPreference.class);
		assertEquals("market://details?id=com.brarerio.wallpaper3d",
				clickPreference(activity, "rating"));
		assertEquals("market://search?q=pub:Example+Studio", clickPreference(activity, "moreapp"));
		// With the store unresolvable, the listener must still report the click as handled instead
		// of throwing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Preference moreapp = activity.findPreference("moreapp");
		assertTrue(moreapp.getOnPreferenceClickListener().onPreferenceClick(moreapp));
	}

	@Test
	public void ratePromptWaitsAfterNotNowAndStopsAfterOk() {
		Robolectric.setupActivity(WallpaperPreference.class);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// Not now stores a reminder time in the default preferences, four to five minutes ahead;
		// the window leaves room for the time spent since the click.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		long reminder = PreferenceManager.getDefaultSharedPreferences(context)
				.getLong("PREF_REMINDER_TIME", 0) - System.currentTimeMillis();
		assertTrue(reminder > 4 * 60000 && reminder <= 5 * 60000);
		Robolectric.setupActivity(WallpaperPreference.class);
		// Reopening before the reminder is due shows no new dialog, so the latest dialog is still
		// the first one.
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());

		// A reminder time of 0 is already past, so the next launch prompts again.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putLong("PREF_REMINDER_TIME", 0).commit();
		WallpaperPreference activity = Robolectric.setupActivity(WallpaperPreference.class);
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK stores rate=false in the wallpaper file and opens the store page.
		assertFalse(prefs.getBoolean("rate", true));
		assertEquals("market://details?id=com.brarerio.wallpaper3d",
				shadowOf(activity).getNextStartedActivity().getDataString());
		Robolectric.setupActivity(WallpaperPreference.class);
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());

		// Rate is reset and the store made unresolvable; OK must still store rate=false without
		// the launch failure escaping.
		prefs.edit().putBoolean("rate", true).commit();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Robolectric.setupActivity(WallpaperPreference.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.getBoolean("rate", true));
	}
}
