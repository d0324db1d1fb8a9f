/*
 * Robolectric tests that press Launcher_act's buttons and back key, then check the intents it
 * starts, its interstitial and its rating prompt. Started intents are read from the activity's
 * shadow, and the interstitial is read from a private field by reflection. The InterstitialAd used
 * here loads at once and clears isLoaded when shown, so a false flag after a press means the ad
 * was shown.
 */
package com.brarerio.wallpaper3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LauncherActTest {
	/**
	 * JUnit builds a new test instance for each test, so every test starts from a freshly created
	 * and resumed activity.
	 */
	private final Launcher_act activity = Robolectric.setupActivity(Launcher_act.class);

	/**
	 * Returns null when the click started nothing, which the store tests use to check that a
	 * failed launch was swallowed.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Reads the field by name, so renaming interstitialAd in Launcher_act breaks these tests only
	 * at run time.
	 */
	private boolean interstitialLoaded() {
		return ReflectionHelpers.<InterstitialAd>getField(activity, "interstitialAd").isLoaded();
	}

	@Test
	public void opensWithHeaderAndAds() {
		assertNotNull(activity.findViewById(R.id.header));
		assertNotNull(activity.findViewById(R.id.adView).getBackground());
		assertTrue(interstitialLoaded());
	}

	@Test
	public void setWallpaperOpensPickerWithServiceAndShowsInterstitial() {
		Intent intent = click(R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class), intent
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertFalse(interstitialLoaded());
	}

	@Test
	public void settingOpensPreferences() {
		assertEquals(WallpaperPreference.class.getName(),
				click(R.id.setting).getComponent().getClassName());
	}

	@Test
	public void rateOpensStoreAndSwallowsAMissingStore() {
		assertEquals("market://details?id=com.brarerio.wallpaper3d",
				click(R.id.rate).getDataString());
		// From here on, Robolectric throws ActivityNotFoundException for an intent that nothing
		// resolves; the next press must still return normally and record no started activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(click(R.id.rate));
	}

	@Test
	public void moreAppsOpensPublisherSearchAndSwallowsAMissingStore() {
		assertEquals("market://search?q=pub:Example+Studio", click(R.id.moreapp).getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(click(R.id.moreapp));
	}

	@Test
	public void backShowsRatingPromptUntilAccepted() {
		activity.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A dialog button's click reaches its listener through a message on the main looper, so
		// the queue is idled before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.brarerio.wallpaper3d",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.getSharedPreferences("BirdsLiveWallpaper", Context.MODE_PRIVATE)
				.getBoolean("rate", true));
		assertTrue(activity.isFinishing());

		// A second launch after accepting must not prompt again: back finishes at once, and the
		// latest dialog is still the first one.
		Launcher_act again = Robolectric.setupActivity(Launcher_act.class);
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void remindMeLaterLeavesWithoutRating() {
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
