// Stand-in for Google Mobile Ads' listener (the library is not served by any registry here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
