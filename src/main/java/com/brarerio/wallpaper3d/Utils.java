/*
 * Static helpers: random ints, floats and booleans drawn from one Random created on first use,
 * scaling of a size to the screen's smaller side, a network check and error logging.
 */
package com.brarerio.wallpaper3d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {
	public static Random rand = null;

	/**
	 * Returns a value from min inclusive to max exclusive. When max is below min the range becomes
	 * min to min + 10, and when they are equal nextInt(0) throws IllegalArgumentException.
	 */
	public static int RandomFromTo(int min, int max) {
		if (rand == null)
			rand = new Random();

		if (max < min)
			max = min + 10;
		int i = max - min;
		int i2 = rand.nextInt(i);
		return min + i2;
	}

	public static float RandomFromToF(float min, float max) {
		if (rand == null)
			rand = new Random();
		// Working in thousandths gives three decimals of resolution: (0.5, 1.5) becomes a draw
		// from 500 to 1499, returned as 0.5 to 1.499.
		min *= 1000;
		max *= 1000;
		if (max < min)
			max = min + 10;
		int i = (int) (max - min);
		int i2 = rand.nextInt(i);

		return (min + i2) / 1000f;
	}

	public static float proportionalF(float control, float target, float value) {
		if (control == 0)
			return value;
		return target * value / control;
	}

	public static boolean getRandomBoolean() {
		if (rand == null)
			rand = new Random();
		int i = rand.nextInt(2);
		return i == 1;
	}

	public static boolean isOnline(Context con) {
		ConnectivityManager cm = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public static void mLoge(Exception e, String text) {
		String s = " ";
		if (e != null)
			s = s + e.getMessage();
		Log.e("mLoge", text + s);

	}

	/**
	 * Scales a value from width wIn to the smaller screen side, with a floor of 5. For example, a
	 * 1920x1080 screen with wIn 800 and value 40 gives 1080 * 40 / 800 = 54.
	 */
	public static float getProportionalToSmallSide(float screen_w,
			float screen_h, float wIn, float valueForProportionalIn800x600) {
		float outValue;
		float minSide;
		if (screen_w > screen_h) {
			minSide = screen_h;
		} else {
			minSide = screen_w;
		}
		outValue = Utils.proportionalF(wIn, minSide,
				valueForProportionalIn800x600);
		if (outValue < 5)
			outValue = 5;
		return outValue;
	}
}
