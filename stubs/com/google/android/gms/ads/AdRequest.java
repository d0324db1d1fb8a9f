/* Stand-in for the Google Mobile Ads SDK: a request for an ad; with no ad network it carries
 * nothing. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
