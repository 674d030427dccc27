// Stand-in for the AppBrain SDK's entry point (the ad library is not served by any registry here).
// It shows no ad: it only hands out the stand-in ad service.
package com.appbrain;

import android.content.Context;

public final class AppBrain {
	private static final AdService ads = new AdService();

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ads;
	}

	public static void getSettings() {
	}
}
